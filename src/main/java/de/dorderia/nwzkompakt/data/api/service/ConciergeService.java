/*
 * Retrofit interface fetching one concierge entry; the int id goes into the path, e.g. 7 gives
 * concierge/7.
 */
package de.dorderia.nwzkompakt.data.api.service;

import de.dorderia.nwzkompakt.data.api.model.concierge.ApiRootConcierge;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface ConciergeService {

    @GET("concierge/{id}")
    Observable<ApiRootConcierge> getConcierge(@Path("id") int id);
}
