/*
 * Calls MarketService for the market endpoints and attaches client-secret values to each request.
 * Categories get a ClientSecret built on each call, image uploads get a new UploadImageBody, and
 * orders get the secret written into the caller's own body before sending.
 */
package de.dorderia.nwzkompakt.data.repository.market

import de.dorderia.nwzkompakt.data.api.model.market.Categories
import de.dorderia.nwzkompakt.data.api.model.market.ClientSecret
import de.dorderia.nwzkompakt.data.api.model.market.SendOrderBody
import de.dorderia.nwzkompakt.data.api.model.market.SendOrderResponse
import de.dorderia.nwzkompakt.data.api.model.market.UploadImageBody
import de.dorderia.nwzkompakt.data.api.model.market.UploadImageResponse
import de.dorderia.nwzkompakt.data.api.service.MarketService

import rx.Observable

class MarketCloud(private val marketService: MarketService) {

    fun getCategories() : Observable<Categories> {
        return marketService.getCategories(clientSecret())
    }

    /**
     * Builds a new ClientSecret on every call, pairing the correct value with the test value.
     */
    private fun clientSecret(): ClientSecret {
        val correctSecret = ""
        val testSecret = ""

        return ClientSecret(correctSecret, testSecret)
    }

    fun uploadImage(img: String) : Observable<UploadImageResponse> {
        return marketService.uploadImage(uploadImageBody(img))
    }

    /**
     * Creates a fresh body for each upload, placing the secret next to the image string.
     */
    private fun uploadImageBody(img: String): UploadImageBody {
        val correctSecret = ""

        return UploadImageBody(correctSecret, img)
    }

    fun sendOrder(sendOrderBody: SendOrderBody): Observable<SendOrderResponse> {
        // Mutates the passed body in place, so after this call the caller's SendOrderBody holds
        // the overwritten clientSecret.
        sendOrderBody.clientSecret = ""
        return marketService.sendOrder(sendOrderBody)
    }
}
