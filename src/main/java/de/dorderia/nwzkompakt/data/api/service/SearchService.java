/*
 * Search hits come back as a ressort; Retrofit URL-encodes the term, so spaces and umlauts can be
 * passed as they are.
 */
package de.dorderia.nwzkompakt.data.api.service;

import de.dorderia.nwzkompakt.data.api.model.ressort.ApiRootRessort;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface SearchService {

    @GET("search")
    Observable<ApiRootRessort> getSearchResults(@Query("q") String term);
}
