/*
 * Companion-only helpers for the player UI: RxJava scheduler accessors, text styling from a
 * TextViewStyle, clock-style time formatting, a playback speed change that also relabels a button,
 * and a rounded two-layer seek bar drawable. None of these helpers keeps state between calls.
 */
package de.fenrevia.audioplayer.extras

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.content.res.Resources
import android.util.TypedValue
import android.widget.TextView

import de.fenrevia.audioplayer.AudioPlayerModule
import de.fenrevia.audioplayer.R
import de.fenrevia.audioplayer.styles.TextViewStyle

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class Utils {
    companion object {
        /**
         * Both getters look up the scheduler on every access rather than caching it.
         */
        val mainScheduler: Scheduler
            get() = AndroidSchedulers.mainThread()

        val ioScheduler: Scheduler
            get() = Schedulers.io()

        fun applyTextView(textViewStyle: TextViewStyle, textView: TextView) {
            // Each style property is optional, and a null leaves the view's current value
            // untouched. The font size is applied in scaled pixels.
            textViewStyle.textViewFontSize?.let { textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
            textViewStyle.textViewFont?.let { textView.typeface = it.typeface }
            textViewStyle.textViewTextColor?.let { textView.setTextColor(it) }
        }

        fun formatTime(seconds: Int, prefix: String?): String {
            // Zero or negative input returns 00:00:00 without the prefix.
            if (seconds <= 0) {
                return "00:00:00"
            } else {
                // Example: 3725 gives 1 hour, (3725 % 3600) / 60 = 2 minutes and 3725 % 60 = 5
                // seconds, so the result is 01:02:05. Hours are not wrapped, so 90000 gives
                // 25:00:00.
                val hours   = seconds / 3600
                val minutes = (seconds % 3600) / 60
                val remainingSeconds = seconds % 60

                return if (prefix != null) String.format("$prefix%02d:%02d:%02d", hours, minutes, remainingSeconds)
                else String.format("%02d:%02d:%02d",  hours, minutes, remainingSeconds)
            }
        }

        fun setPlaybackAudioSpeed(
            speed: String,
            audioModule: AudioPlayerModule,
            audioPlayerSpeedButton: TextView?
        ) {
            // The speed must parse as a float; otherwise toFloat throws before the label is
            // touched.
            audioModule.setPlayerSpeed(speed.toFloat())
            // The label is the raw speed string followed by "x " and the localized suffix, so
            // "1.5" produces a label starting with "1.5x ".
            audioPlayerSpeedButton?.text = speed + "x " + audioPlayerSpeedButton?.context?.getString(R.string.speed_suffix)
        }

        fun dpToPx(dp: Float): Int {
            // Uses the system display density rather than a context's, and truncates toward zero.
            return (dp * Resources.getSystem().displayMetrics.density).toInt()
        }

        fun createSeekBarDrawable(context: Context, backgroundColor: Int, progressColor: Int): Drawable {
            val density = context.resources.displayMetrics.density
            val radiusPx = 2 * density
            val heightPx = (4 * density).toInt()

            // Eight equal values give every corner the same x and y radius.
            val radii = FloatArray(8) { radiusPx }

            // Background
            val bg = ShapeDrawable(RoundRectShape(radii, null, null)).apply {
                paint.color = backgroundColor
                intrinsicHeight = heightPx
            }

            // Progress
            val progress = ClipDrawable(
                ShapeDrawable(RoundRectShape(radii, null, null)).apply {
                    paint.color = progressColor
                    intrinsicHeight = heightPx
                },
                android.view.Gravity.START,
                ClipDrawable.HORIZONTAL
            )

            return LayerDrawable(arrayOf(bg, progress)).apply {
                // The progress bar finds its layers by these two ids, so the layer order and ids
                // must stay paired.
                setId(0, android.R.id.background)
                setId(1, android.R.id.progress)
            }
        }
    }
}
