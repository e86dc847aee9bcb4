/*
 * Holds the last Messages in memory for MoinRepository. get emits the stored value if there is one
 * and then completes, save stores a value and re-emits it, and clearCache drops it.
 */
package de.dorderia.nwzkompakt.data.repository.moin

import de.dorderia.nwzkompakt.data.api.model.moin.Messages

import rx.Observable
import rx.Subscriber

class MoinCache {

    private var messagesCache: Messages? = null

    internal fun get(): Observable<Messages> {
        // When the cache is null, this completes without emitting. MoinRepository's switchIfEmpty
        // relies on that empty completion to fall back to the server.
        return Observable.create { subscriber: Subscriber<in Messages> ->
            messagesCache?.let { messages ->
                subscriber.onNext(messages)
            }
            subscriber.onCompleted()
        }
    }

    internal fun save(messages: Messages): Observable<Messages> {
        // The value is stored only when the returned Observable is subscribed, not when save is
        // called.
        return Observable.create<Messages> { subscriber ->
            messagesCache = messages
            subscriber.onNext(messages)
            subscriber.onCompleted()
        }
    }

    internal fun clearCache() {
        messagesCache = null
    }

}
