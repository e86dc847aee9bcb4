package de.dorderia.nwzkompakt.data.api.service;

import de.dorderia.nwzkompakt.data.api.model.ad.ApiStudyplusAds;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Ad slots; the splash and ressort ads come as a raw JSON array that AdCloud parses itself.
 */
public interface AdService {

    @GET("ads/splash")
    Observable<ResponseBody> getSplashAd();

    @GET("ads/ressort/{resortId}")
    Observable<ResponseBody> getResortAd(@Path("resortId") String resortId);

    /**
     * Unlike the two ad calls above, this answer is mapped straight into a model by the converter.
     */
    @GET("ads/studyplus")
    Observable<ApiStudyplusAds> getStudyplusAds();
}
