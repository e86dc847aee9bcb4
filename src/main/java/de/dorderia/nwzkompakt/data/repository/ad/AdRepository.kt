/*
 * Passes the AdCloud ad streams through unchanged; each property read calls AdCloud again and gets
 * a newly mapped Observable.
 */
package de.dorderia.nwzkompakt.data.repository.ad

import de.dorderia.nwzkompakt.data.model.ad.Ad
import de.dorderia.nwzkompakt.data.model.ad.StudyplusAds

import rx.Observable

class AdRepository(private val adsCloud: AdCloud) {
    val splashAd: Observable<Ad>
        get() = adsCloud.getSplashAd()

    fun getResortAd(resortId: String?): Observable<Ad> = adsCloud.getResortAd(resortId)

    val studyplusAds: Observable<StudyplusAds>
        get() = adsCloud.studiplusAds

}
