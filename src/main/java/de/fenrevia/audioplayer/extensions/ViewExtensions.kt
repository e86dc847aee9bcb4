/*
 * Animates a view's alpha to show or hide it, switching visibility around the animation.
 */
package de.fenrevia.audioplayer.extensions

import android.view.View

internal fun View.fadeIn(duration : Long = 250) {
    // Visibility is set before animating; alpha is not reset, so the view should start at 0.
    visibility = View.VISIBLE
    animate()
            .alpha(1f)
            .setDuration(duration)
            .start()
}

internal fun View.fadeOut(duration: Long = 250, onCompleted: () -> Unit) {
    animate()
            .alpha(0f)
            .setDuration(duration)
            .withEndAction {
                // GONE is set only once the fade ends, then onCompleted runs.
                visibility = View.GONE
                onCompleted.invoke()
            }.start()
}
