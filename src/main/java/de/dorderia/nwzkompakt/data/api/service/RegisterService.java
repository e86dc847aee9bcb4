/*
 * Retrofit interface for signing up: the benefits list is fetched by GET, while both registration
 * forms are posted form-encoded, each with its own set of fields.
 */
package de.dorderia.nwzkompakt.data.api.service;

import de.dorderia.nwzkompakt.data.api.model.login.ApiRootLogin;
import de.dorderia.nwzkompakt.data.model.register.Benefits;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Registration answers like a login, so a successful one carries user id and token.
 */
public interface RegisterService {

    @GET("register/benefits")
    Observable<Benefits> getAdvantages();

    /**
     * A null acceptDRE is left out of the form by Retrofit; true or false are sent as the text
     * "true" or "false".
     */
    @FormUrlEncoded
    @POST("register/nwz")
    Observable<ApiRootLogin> registerNwz(@Field("userName") String userName, @Field("userSurname") String userSurname,
                                         @Field("userEmail") String userEmail, @Field("acceptDRE") Boolean acceptDRE);

    /**
     * Unlike the nwz form, this one takes a password and no name fields.
     */
    @FormUrlEncoded
    @POST("register/wk")
    Observable<ApiRootLogin> registerWk(@Field("userEmail") String userEmail, @Field("password") String password,
                                        @Field("acceptDRE") Boolean acceptDRE);
}
