package de.fenrevia.audioplayer

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Rekursive Extension Function um eine Activity auf einem Kontext zu bekommen.
 *
 * @return Die aktuelle Activity aus dem Kontext zurückgeben.
 */
fun Context.getActivity(): Activity? {
    // Unwraps ContextWrapper layers until an Activity is found; returns null for application or
    // other non-activity contexts.
    return when (this) {
        is Activity -> this
        is ContextWrapper -> this.baseContext.getActivity()
        else -> null
    }
}
