/*
 * Stand-in for the Google Mobile Ads SDK's AdManagerAdView, which no registry here serves: loadAd
 * shows a grey placeholder of the ad size (in dp) at once and tells the listener it loaded. Before
 * a load the view takes no space.
 */
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public class AdManagerAdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean loaded;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** A load finishes within loadAd, so the view is never loading in between. */
    public boolean isLoading() {
        return false;
    }

    public void loadAd(AdManagerAdRequest request) {
        // This stub checks neither ad size nor ad unit id, unlike the SDK, which throws when
        // either is unset.
        loaded = true;
        setBackgroundColor(Color.LTGRAY);
        requestLayout();
        if (adListener != null) adListener.onAdLoaded();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(loaded ? Math.round(adSize.getWidth() * density) : 0,
                loaded ? Math.round(adSize.getHeight() * density) : 0);
    }
}
