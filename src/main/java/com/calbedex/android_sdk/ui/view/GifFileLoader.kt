/*
 * Decodes a GIF file into a Movie on the caller's dispatcher and reports the outcome to onLoaded
 * through one of several helpers run on the main thread. The file is deleted before the failure
 * helper runs if decoding returns null, yields an unusable Movie, or throws.
 */
package com.calbedex.android_sdk.ui.view

import android.graphics.Movie
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GifFileLoader(
	private val file: File,
	private val onLoaded: (Movie?) -> Unit,
	private val gifMovieView: GifMovieView
) {
	internal suspend fun load() {
		try {
			file.inputStream().use { inputStream ->
				inputStream.buffered().use { bufferedInputStream ->
					val movie = Movie.decodeStream(bufferedInputStream)
					if (movie == null) {
						file.delete()
						withContext(Dispatchers.Main) { PlaybackStopSuspendAlt(onLoaded) }
					} else {
						// A Movie with any dimension or duration of 0 counts as unusable; for
						// example, duration 0 at 100x100 takes the delete branch.
						if (movie.duration() > 0 && movie.width() > 0 && movie.height() > 0)
							withContext(Dispatchers.Main) {
								GifMovieStartSuspend(gifMovieView, movie, onLoaded)
							}
						else {
							// decoded but unusable: drop the cached file
							file.delete()
							withContext(Dispatchers.Main) { PlaybackStopSuspend(onLoaded) }
						}
					}
				}
			}
		} catch (e: Exception) {
			// Exceptions thrown inside the main-thread helpers are also caught here.
			file.delete()
			e.printStackTrace()
			withContext(Dispatchers.Main) { PlaybackStopSuspendFallback(onLoaded) }
		}
	}
}
