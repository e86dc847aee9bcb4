package de.dorderia.nwzkompakt.data.api.service;

import de.dorderia.nwzkompakt.data.api.model.ressort.ApiRootMultipleRessorts;
import de.dorderia.nwzkompakt.data.api.model.ressort.ApiRootRessort;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface RessortService {

    /**
     * A null page leaves the query parameter out.
     */
    @GET("ressort/{id}")
    Observable<ApiRootRessort> getRessort(@Path("id") String id, @Query("page") String page);

    /**
     * One ressort holding the articles of all the given topic ids, joined with ";".
     */
    @GET("metaressorts")
    Observable<ApiRootRessort> getMetaRessorts(@Query("ids") String ids);

    /**
     * The ids are joined with ";"; the answer holds one content port per ressort.
     */
    @GET("multiressorts")
    Observable<ApiRootMultipleRessorts> getMultipleRessorts(@Query("ids") String ids);

    /**
     * Any of the three may be null; Retrofit then leaves that query parameter out.
     */
    @GET("personalnews")
    Observable<ApiRootRessort> getMyPersonalNews(@Query("subscriberType") String subscriberType,
                                                 @Query("subscriberId") String subscriberId,
                                                 @Query("page") String page);
}
