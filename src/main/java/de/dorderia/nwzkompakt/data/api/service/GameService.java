package de.dorderia.nwzkompakt.data.api.service;

import com.google.gson.JsonElement;

import retrofit2.http.GET;

import rx.Observable;

/**
 * Contests come as raw JSON, an object with a "res" list, which GameTransformer reads.
 */
public interface GameService {

    /**
     * Kept as a JsonElement, so no model class fixes the shape.
     */
    @GET("promotion/contests")
    Observable<JsonElement> getContests();
}
