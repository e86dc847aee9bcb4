/*
 * Retrofit interface loading the messages list, mapped to Messages, by a GET without parameters.
 */
package de.dorderia.nwzkompakt.data.api.service;

import de.dorderia.nwzkompakt.data.api.model.moin.Messages;

import retrofit2.http.GET;

import rx.Observable;

public interface MoinService {

    @GET("moin/messages")
    Observable<Messages> getMessages();
}
