/*
 * Asks the loader to fetch a result for the key and, when it is non-null, hands it to the loader's
 * setImage on the main thread; a null result leaves the view unchanged.
 */
package com.calbedex.android_sdk.util

import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadBitmapTask(
    private val loader: CalbedexMeImageLoader,
    private val key: String,
    private val headers: Map<String, String>,
    private val imageView: ImageView
) {

    suspend fun execute() {
        loader.fetchBitmap(key, headers)?.let { result ->
            withContext(Dispatchers.Main) {
                loader.setImage(key, imageView, result)
            }
        }
    }
}
