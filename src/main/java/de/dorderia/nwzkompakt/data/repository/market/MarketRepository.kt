/*
 * Sits between MarketCategoriesUseCase and MarketCloud and forwards each market call to the cloud
 * source. No market data is stored here, so each call reaches MarketCloud.
 */
package de.dorderia.nwzkompakt.data.repository.market

import de.dorderia.nwzkompakt.data.api.model.market.Categories
import de.dorderia.nwzkompakt.data.api.model.market.SendOrderBody
import de.dorderia.nwzkompakt.data.api.model.market.SendOrderResponse
import de.dorderia.nwzkompakt.data.api.model.market.UploadImageResponse

import rx.Observable

class MarketRepository(private val marketCloud: MarketCloud) {

    fun getCategories(): Observable<Categories> {
        return marketCloud.getCategories()
    }
    
    fun uploadImage(image: String): Observable<UploadImageResponse> {
        return marketCloud.uploadImage(image)
    }


    /**
     * The body is passed on unchanged here; MarketCloud sets its clientSecret before sending.
     */
    fun sendOrder(sendOrderBody: SendOrderBody): Observable<SendOrderResponse> {
        return marketCloud.sendOrder(sendOrderBody)
    }
}
