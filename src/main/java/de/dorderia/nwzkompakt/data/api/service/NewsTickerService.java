/*
 * The news ticker is fetched as a ressort, so it shares ApiRootRessort with ressort pages.
 */
package de.dorderia.nwzkompakt.data.api.service;

import de.dorderia.nwzkompakt.data.api.model.ressort.ApiRootRessort;

import retrofit2.http.GET;

import rx.Observable;

public interface NewsTickerService {

    @GET("newsticker")
    Observable<ApiRootRessort> getNewsTickerRessort();
}
