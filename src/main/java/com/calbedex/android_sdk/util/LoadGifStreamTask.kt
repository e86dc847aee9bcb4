/*
 * Gets a GIF file for a URL, either a non-empty cached copy or a freshly downloaded one, then
 * shows it on the main thread. On API 28 and above, unless the view is movie-compatible,
 * loadGifFromFile shows it; otherwise the GifMovieView plays it.
 */
package com.calbedex.android_sdk.util

import android.os.Build
import android.widget.ImageView
import com.calbedex.android_sdk.ui.view.CircleImageView
import com.calbedex.android_sdk.ui.view.GifMovieView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadGifStreamTask(
    private val loader: CalbedexMeImageLoader,
    private val url: String,
    private val headers: Map<String, String>,
    private val isMovieCompatible: Boolean,
    private val imageView: ImageView,
    private val movieView: GifMovieView
) {

    suspend fun execute() {
        // use the cached file if present, otherwise fetch the stream and cache it
        val cachedFile = loader.getCachedFile(url, ".gif")
        // A zero-length cached file counts as a miss and is fetched again.
        val file: File? = if (cachedFile != null && cachedFile.length() > 0) {
            cachedFile
        } else {
            // use closes the fetched stream after caching. A null stream or a failed write leaves
            // file null, and then nothing is shown.
            loader.fetchStream(url, headers)?.use { stream ->
                loader.cacheFileToDisk(url, stream, ".gif")
            }
        }
        if (file != null) {
            withContext(Dispatchers.Main) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !isMovieCompatible) {
                    loadGifFromFile(imageView, file)
                } else {
                    // Once the movie loads, a CircleImageView stops drawing its bitmap.
                    movieView.setGifStreamFromFile(file) { isLoaded ->
                        if (isLoaded) {
                            (imageView as? CircleImageView)?.disableDrawingBitmap()
                        }
                    }
                }
            }
        }
    }
}
