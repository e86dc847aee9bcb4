/*
 * Forwards news ticker reads, with the caller's DataSourceStrategy, to NewsTickerRepository. It
 * also exposes that repository so callers can reach members such as clearCache.
 */
package de.dorderia.nwzkompakt.data.repository.newsticker

import de.dorderia.nwzkompakt.data.model.resort.Resort
import de.dorderia.nwzkompakt.data.repository.DataSourceStrategy

import rx.Observable

class NewsTickerUseCase(private val newsTickerRepository: NewsTickerRepository) {

    fun getNewsTickerRessort(dataSourceStrategy: DataSourceStrategy): Observable<Resort> {
        return newsTickerRepository.getNewsTickerRessort(dataSourceStrategy)
    }


    fun getNewsTickerRepository(): NewsTickerRepository {
        return newsTickerRepository
    }
}
