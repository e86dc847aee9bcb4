/*
 * Retrofit interface for the classified ads market: it loads categories, uploads an image and
 * sends an order. Each is a POST whose body object Retrofit's converter serializes, so the client
 * secret travels inside that body rather than in the URL.
 */
package de.dorderia.nwzkompakt.data.api.service;

import de.dorderia.nwzkompakt.data.api.model.market.Categories;
import de.dorderia.nwzkompakt.data.api.model.market.ClientSecret;
import de.dorderia.nwzkompakt.data.api.model.market.SendOrderBody;
import de.dorderia.nwzkompakt.data.api.model.market.SendOrderResponse;
import de.dorderia.nwzkompakt.data.api.model.market.UploadImageBody;
import de.dorderia.nwzkompakt.data.api.model.market.UploadImageResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Classified ads: every request carries its client secret in the JSON body.
 */
public interface MarketService {

    @POST("market/categories")
    Observable<Categories> getCategories(@Body ClientSecret clientSecret);

    @POST("market/images")
    Observable<UploadImageResponse> uploadImage(@Body UploadImageBody uploadImageBody);

    @POST("market/orders")
    Observable<SendOrderResponse> sendOrder(@Body SendOrderBody sendOrderBody);
}
