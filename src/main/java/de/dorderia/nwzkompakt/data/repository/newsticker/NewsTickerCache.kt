/*
 * Keeps one news ticker Resort in memory. get emits it if it is set and then completes, save
 * stores and re-emits a value once subscribed, and clear resets it.
 */
package de.dorderia.nwzkompakt.data.repository.newsticker

import de.dorderia.nwzkompakt.data.model.resort.Resort

import rx.Observable
import rx.Subscriber

class NewsTickerCache {

    private var newsTickerRessort: Resort? = null

    internal fun get(): Observable<Resort> {
        // Completes without emitting when nothing is stored, so the switchIfEmpty in
        // NewsTickerRepository fetches from the server.
        return Observable.create { subscriber: Subscriber<in Resort> ->
            newsTickerRessort?.let { resort ->
                subscriber.onNext(resort)
            }
            subscriber.onCompleted()
        }
    }

    internal fun save(newsTickerRessort: Resort): Observable<Resort> {
        return Observable.create<Resort> { subscriber ->
            this.newsTickerRessort = newsTickerRessort
            subscriber.onNext(newsTickerRessort)
            subscriber.onCompleted()
        }
    }

    internal fun clear() {
        newsTickerRessort = null
    }
}
