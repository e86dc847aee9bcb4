/*
 * Retrofit posts the credentials as username and password form fields and maps the answer to
 * ApiRootLogin.
 */
package de.dorderia.nwzkompakt.data.api.service;

import de.dorderia.nwzkompakt.data.api.model.login.ApiRootLogin;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginService {

    @FormUrlEncoded
    @POST("login")
    Observable<ApiRootLogin> login(@Field("username") String username, @Field("password") String password);
}
