/*
 * Turns ad service responses into app ad models. Splash and resort ads arrive as raw response
 * bodies, which are parsed into ApiAd lists and passed to AdTransformer. Studyplus ads arrive
 * already typed and are flattened into one StudyplusAd per campaign rectangle.
 */
package de.dorderia.nwzkompakt.data.repository.ad

import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

import de.dorderia.nwzkompakt.component.module.JsonModule
import de.dorderia.nwzkompakt.data.api.model.ad.ApiAd
import de.dorderia.nwzkompakt.data.api.model.ad.ApiStudyplusAds
import de.dorderia.nwzkompakt.data.api.service.AdService
import de.dorderia.nwzkompakt.data.model.ad.Ad
import de.dorderia.nwzkompakt.data.model.ad.StudyplusAd
import de.dorderia.nwzkompakt.data.model.ad.StudyplusAds
import de.dorderia.nwzkompakt.data.transformer.AdTransformer

import okhttp3.ResponseBody

import rx.Observable

class AdCloud(
    private val jsonModule: JsonModule,
    private val adService: AdService,
) {
    fun getSplashAd(): Observable<Ad> = adService.splashAd.map { transform(it) }

    fun getResortAd(resortId: String?): Observable<Ad> =
        adService.getResortAd(resortId).map { transform(it) }

    private fun transform(responseBody: ResponseBody): Ad =
        try {
            val responseString = responseBody.string()
            val json = JsonParser().parse(responseString).asJsonArray
            // Serialises the parsed array back to text and deserialises it as List<ApiAd> through
            // jsonModule; the anonymous TypeToken subclass keeps the generic element type at
            // runtime.
            val ads: List<ApiAd> =
                jsonModule.fromJson(
                    jsonModule.toJson(json),
                    object : TypeToken<List<ApiAd>>() {}.type,
                )
            // Only the first ad is used; an empty array throws here and the catch turns that into
            // the empty ad, as it does for a body that is not an array.
            AdTransformer.transform(jsonModule, ads[0])
        } catch (e: Exception) {
            // Any unreadable response yields an empty ad
            Ad(null, null, null)
        }

    val studiplusAds: Observable<StudyplusAds>
        get() =
            adService.studyplusAds
                .map { apiStudyplusAds: ApiStudyplusAds -> transformStudyplusAds(apiStudyplusAds) }

    private fun transformStudyplusAds(apiStudyplusAds: ApiStudyplusAds): StudyplusAds =
        transform(apiStudyplusAds)

    /**
     * Each campaign adds exactly one entry, in campaign order; no campaigns gives an empty
     * StudyplusAds.
     */
    fun transform(apiStudiplusAds: ApiStudyplusAds): StudyplusAds {
        val ads: MutableList<StudyplusAd> = ArrayList()
        for (campaign in apiStudiplusAds.studiPlus.campaigns) {
            val (content) = campaign
            // Destructuring goes by position through component1 to component5, not by name, so the
            // values land in StudyplusAd's order: path, url, width, height, html.
            val (path, url, width, height, html) = content.rectangle
            ads.add(StudyplusAd(path, url, width, height, html))
        }
        return StudyplusAds(ads)
    }
}
