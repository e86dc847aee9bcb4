/*
 * Provides a data-binding adapter for the imageUrl attribute. It loads a URL into an ImageView
 * through Picasso and falls back to a bundled drawable when the URL is null or empty, or when
 * starting the load throws.
 */
package de.fenrevia.audioplayer.ui

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.squareup.picasso.Picasso
import de.fenrevia.audioplayer.R
import kotlin.jvm.JvmStatic

class BindingAdapters() {

    companion object {
        @BindingAdapter("imageUrl")
        @JvmStatic
        fun imageUrl(view: ImageView, url: String?) {
            if (url.isNullOrEmpty()) {
                fallbackImage(view)
            } else {
                try {
                    // error() only covers failures Picasso reports later. The catch handles
                    // exceptions thrown while the request is being set up.
                    Picasso.get().load(url).error(R.drawable.ic_audioplayer_fallback).into(view)
                } catch (e: Exception) {
                    // Fail silently and show only the fallback image to prevent crashes
                    fallbackImage(view)
                }

            }
        }

        private fun fallbackImage(view: ImageView) {
            try {
                // Forces the view visible so the fallback shows even if the view was hidden
                // before.
                view.visibility = View.VISIBLE
                Picasso.get().load(R.drawable.ic_audioplayer_fallback)
                    .error(R.drawable.ic_audioplayer_fallback)
                    .into(view)
            } catch (e: Exception) {
                // Ignored, the image simply stays unchanged
            }
        }
    }

}
