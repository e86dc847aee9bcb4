/*
 * Exposes the Studyplus ad stream directly, and the repository itself for the splash and resort
 * ads.
 */
package de.dorderia.nwzkompakt.data.repository.ad

import de.dorderia.nwzkompakt.data.model.ad.StudyplusAds

import rx.Observable

class AdUseCase(private val adRepository: AdRepository) {
    fun getStudyplusAds(): Observable<StudyplusAds> = adRepository.studyplusAds

    fun getAdRepository(): AdRepository = adRepository
}
