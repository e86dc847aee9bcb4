/*
 * Stores only a successful result's data on the view as the ads response; other results keep the
 * previous value.
 */
package com.calbedex.android_sdk.ui.view

import com.calbedex.android_sdk.network.model.AdsResponse
import com.calbedex.android_sdk.repository.Result

suspend fun storeAdsResponseCoroutine(result: Result<*>, view: StoriesView) {
    if (result is Result.Success) view.adsResponse = result.data as AdsResponse
}
