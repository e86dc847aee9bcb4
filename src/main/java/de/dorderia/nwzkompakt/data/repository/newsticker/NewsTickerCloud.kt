/*
 * Loads the news ticker from NewsTickerService and turns the ApiRootRessort it returns into a
 * Resort with ResortTransformer. The JsonModule used for that conversion is supplied with each
 * call and kept in a field.
 */
package de.dorderia.nwzkompakt.data.repository.newsticker

import de.dorderia.nwzkompakt.component.module.JsonModule
import de.dorderia.nwzkompakt.data.api.model.ressort.ApiRessort
import de.dorderia.nwzkompakt.data.api.model.ressort.ApiRootRessort
import de.dorderia.nwzkompakt.data.api.service.NewsTickerService
import de.dorderia.nwzkompakt.data.model.resort.Resort
import de.dorderia.nwzkompakt.data.transformer.ResortTransformer

import rx.Observable

class NewsTickerCloud (private val newsTickerService: NewsTickerService) {

    /**
     * Shared between getNewsTickerRessort and toResort. Each call overwrites it, so any mapping
     * that runs afterwards uses the latest module passed.
     */
    private lateinit var jsonModule: JsonModule

    fun getNewsTickerRessort(jsonModule: JsonModule) : Observable<Resort> {
        // This must be set before the map runs, because toResort reads this lateinit field.
        this.jsonModule = jsonModule
        return newsTickerService.getNewsTickerRessort().map { ressort ->  toResort(ressort)}
    }

    private fun toResort(apiRootRessort: ApiRootRessort): Resort {
        val apiRessort: ApiRessort = apiRootRessort.ressort
        val ressort: Resort = ResortTransformer.transform(jsonModule, apiRessort)

        return ressort
    }
}
