/*
 * Starts a GIF movie on a GifMovieView by resetting its playback state under the view's lock, then
 * showing the view and requesting a redraw on the next animation frame; the stored callback
 * reports true when invoked.
 */
package com.calbedex.android_sdk.ui.view

import android.graphics.Movie
import android.view.View

object GifMovieStartSuspend {
    suspend fun gifMovieStartSuspend(view: GifMovieView?, movie: Movie?, callback: ((Boolean) -> Unit)?) {
        synchronized(view!!.lock!!) {
            view.movie = movie
            view.movieStartTime = System.currentTimeMillis()
            view.elapsedTime = 0L
            view.playing = true
            view.finished = false
            view.successCallback = TrueCallbackLambda(callback)
        }
        view.setVisibility(View.VISIBLE)
        view.postInvalidateOnAnimation()
    }
}
