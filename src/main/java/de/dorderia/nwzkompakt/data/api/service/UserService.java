/*
 * Retrofit interface for the user's stored lists: for each kind there is a GET by user id and a
 * matching form POST. Each POST answers with the same root type as its GET, so the stored state is
 * read the same way after both. Content-Type and Cache-Control are passed per call as header
 * arguments.
 */
package de.dorderia.nwzkompakt.data.api.service;

import de.dorderia.nwzkompakt.data.api.model.user.bookmarks.ApiRootBookmarks;
import de.dorderia.nwzkompakt.data.api.model.user.regions.ApiRootRegions;
import de.dorderia.nwzkompakt.data.api.model.user.ressorts.ApiRootRessorts;
import de.dorderia.nwzkompakt.data.api.model.user.topics.ApiRootTopics;
import de.dorderia.nwzkompakt.data.api.model.user.user.ApiRootUser;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * User data; each post sends its list as one JSON string in a form field and is answered with the
 * stored state.
 */
public interface UserService {

    /**
     * Looked up by the login token; a null token is left out and answered with code 401.
     */
    @GET("user")
    Observable<ApiRootUser> getUser(@Query("token") String token);

    /**
     * Retrofit throws when a path argument such as userId is null, so callers need a logged-in
     * user id before any of these calls.
     */
    @GET("user/{userId}/topics")
    Observable<ApiRootTopics> getTopics(@Path("userId") String userId);

    @GET("user/{userId}/ressorts")
    Observable<ApiRootRessorts> getRessorts(@Path("userId") String userId);

    @GET("user/{userId}/regions")
    Observable<ApiRootRegions> getRegions(@Path("userId") String userId);

    @GET("user/{userId}/bookmarks")
    Observable<ApiRootBookmarks> getBookmarks(@Path("userId") String userId);

    @FormUrlEncoded
    @POST("user/{userId}/topics")
    Observable<ApiRootTopics> postTopics(@Path("userId") String userId, @Header("Content-Type") String contentType,
                                         @Header("Cache-Control") String cacheControl, @Field("topics") String topics);

    /**
     * Same pattern as postTopics; the whole ressort list goes in the single ressorts field.
     */
    @FormUrlEncoded
    @POST("user/{userId}/ressorts")
    Observable<ApiRootRessorts> postRessorts(@Path("userId") String userId, @Header("Content-Type") String contentType,
                                             @Header("Cache-Control") String cacheControl, @Field("ressorts") String ressorts);

    /**
     * Same pattern; the reply's regions and pull time show what the server now holds.
     */
    @FormUrlEncoded
    @POST("user/{userId}/regions")
    Observable<ApiRootRegions> postRegions(@Path("userId") String userId, @Header("Content-Type") String contentType,
                                           @Header("Cache-Control") String cacheControl, @Field("regions") String regions);

    /**
     * Answers like getBookmarks, so the stored pull time can be read straight from the reply.
     */
    @FormUrlEncoded
    @POST("user/{userId}/bookmarks")
    Observable<ApiRootBookmarks> postBookmarks(@Path("userId") String userId, @Header("Content-Type") String contentType,
                                               @Header("Cache-Control") String cacheControl, @Field("bookmarks") String bookmarks);
}
