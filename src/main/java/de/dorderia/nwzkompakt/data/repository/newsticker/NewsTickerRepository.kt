/*
 * Returns the news ticker Resort either from the server or cache-first, and saves every server
 * result in NewsTickerCache. It supplies its own JsonModule to NewsTickerCloud for the conversion.
 */
package de.dorderia.nwzkompakt.data.repository.newsticker

import de.dorderia.nwzkompakt.component.module.JsonModule
import de.dorderia.nwzkompakt.data.model.resort.Resort
import de.dorderia.nwzkompakt.data.repository.DataSourceStrategy

import rx.Observable

import timber.log.Timber

class NewsTickerRepository(private val newsTickerCache: NewsTickerCache,
                           private val newsTickerCloud: NewsTickerCloud,
                           private val jsonModule: JsonModule) {

    fun getNewsTickerRessort(dataSourceStrategy: DataSourceStrategy): Observable<Resort> {
        // Only CLOUD_ONLY skips the cache; all other strategies try the cache first.
        return if (dataSourceStrategy == DataSourceStrategy.CLOUD_ONLY) {
            getNewsTickerRessortFromServerAndCache()
        } else {
            getMessagesFromCacheFirst()
        }
    }

    private fun getNewsTickerRessortFromServerAndCache(): Observable<Resort> {
        Timber.d("NewsTickerRepository - getMessagesFromServerAndCache")
        // The flatMap into save caches the converted Resort and passes the same value on.
        return newsTickerCloud.getNewsTickerRessort(jsonModule).flatMap { newsTickerRessort ->
            newsTickerCache.save(newsTickerRessort)
        }
    }

    private fun getMessagesFromCacheFirst() : Observable<Resort> {
        Timber.d("NewsTickerRepository - getMessagesFromCacheFirst")
        // The server fallback is built here even on a cache hit, so its log line appears either
        // way. It is subscribed only when the cache completes empty.
        return newsTickerCache.get().switchIfEmpty(getNewsTickerRessortFromServerAndCache())
    }


    fun clearCache() {
        newsTickerCache.clear()
    }

}
