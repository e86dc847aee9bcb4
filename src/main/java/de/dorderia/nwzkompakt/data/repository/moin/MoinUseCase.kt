/*
 * Gives callers MoinRepository's message reads. The no-argument getMessages fetches from the
 * server and caches the result, while the strategy overload lets the caller choose cache-first.
 */
package de.dorderia.nwzkompakt.data.repository.moin

import de.dorderia.nwzkompakt.data.api.model.moin.Messages
import de.dorderia.nwzkompakt.data.repository.DataSourceStrategy

import rx.Observable

class MoinUseCase(private val moinRepository: MoinRepository) {

        fun getMessages(): Observable<Messages> {
                return moinRepository.getMessages()
        }

        fun getMessages(dataSourceStrategy: DataSourceStrategy): Observable<Messages> {
                return moinRepository.getMessages(dataSourceStrategy)
        }


        /**
         * Gives callers direct access to the repository, for example to call clearCache.
         */
        fun getMoinRepository(): MoinRepository {
                return moinRepository
        }
}
