package de.fenrevia.audioplayer.ui.lib

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

/**
 * Draws the spanned text with the given opacity, from 0 (clear) to 1 (opaque).
 */
class AlphaSpan(private val alpha: Float) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint) {
        // The alpha is not clamped here. toInt truncates, so 0.5 gives 127 (127.5), and 1 gives
        // 255.
        tp.alpha = (alpha * 255).toInt()
    }
}
