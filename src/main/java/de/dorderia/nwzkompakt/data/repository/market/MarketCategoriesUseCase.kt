/*
 * Passes market requests for categories, image uploads and orders straight to MarketRepository. It
 * returns the repository's Observables unchanged, so callers decide when to subscribe and on which
 * threads.
 */
package de.dorderia.nwzkompakt.data.repository.market

import de.dorderia.nwzkompakt.data.api.model.market.Categories
import de.dorderia.nwzkompakt.data.api.model.market.SendOrderBody
import de.dorderia.nwzkompakt.data.api.model.market.SendOrderResponse
import de.dorderia.nwzkompakt.data.api.model.market.UploadImageResponse

import rx.Observable

class MarketCategoriesUseCase(val marketRepository: MarketRepository) {

    fun getCategories() : Observable<Categories> {
        return marketRepository.getCategories()
    }

    /**
     * The image string is passed on as is; MarketCloud wraps it in an upload body together with
     * the client secret.
     */
    fun uploadImage(image: String) : Observable<UploadImageResponse> {
        return marketRepository.uploadImage(image)
    }

    fun sendOrder(sendOrderBody: SendOrderBody): Observable<SendOrderResponse> {
        return marketRepository.sendOrder(sendOrderBody)
    }

}
