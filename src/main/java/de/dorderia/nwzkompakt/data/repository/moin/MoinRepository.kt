/*
 * Serves Messages either straight from the server or cache-first. Every server result passes
 * through MoinCache.save, so a later cache-first read can reuse it. clearCache empties the single
 * cached value, which sends the next cache-first read back to the server.
 */
package de.dorderia.nwzkompakt.data.repository.moin

import de.dorderia.nwzkompakt.data.api.model.moin.Messages
import de.dorderia.nwzkompakt.data.repository.DataSourceStrategy

import rx.Observable

import timber.log.Timber

class MoinRepository(private val moinCache: MoinCache,
                     private val moinCloud: MoinCloud) {

        fun getMessages(): Observable<Messages> {
                return moinCloud.getMessages().flatMap { messages ->
                        moinCache.save(messages)
                }
        }

        fun getMessages(dataSourceStrategy: DataSourceStrategy): Observable<Messages> {
                // Only CLOUD_ONLY bypasses the cache; any other strategy value reads the cache
                // first.
                return if (dataSourceStrategy == DataSourceStrategy.CLOUD_ONLY) {
                        getMessagesFromServerAndCache()
                } else {
                        getMessagesFromCacheFirst()
                }
        }

        fun getMessagesFromServerAndCache(): Observable<Messages> {
                Timber.d("getMessagesFromServerAndCache")
                // The flatMap into save stores the fetched Messages and emits the same value
                // downstream.
                return moinCloud.getMessages().flatMap { messages ->
                        moinCache.save(messages)
                }
        }

        private fun getMessagesFromCacheFirst() : Observable<Messages> {
                Timber.d("getMessagesFromCacheFirst")
                // The fallback is built when this chain is assembled, so the server-and-cache log
                // line is written even when the cache answers. The fallback is subscribed only if
                // the cache completes empty.
                return moinCache.get().switchIfEmpty(getMessagesFromServerAndCache())
        }

        fun clearCache() {
                moinCache.clearCache()
        }
}
