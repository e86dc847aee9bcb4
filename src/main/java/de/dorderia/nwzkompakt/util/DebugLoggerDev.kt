/*
 * Writes debug-level logcat lines under one master tag, with a category subtag prefixed to each
 * message, but only while DebugLogger's flag is set; with that flag at false, calls write nothing.
 */
package de.dorderia.nwzkompakt.util

import android.util.Log

object DebugLoggerDev {
    fun log(tag: LogTag, msg: String) {
        if (DebugLogger.enabledLocalDebugLogs) {
            // Each subtag ends in a space, so it joins msg directly.
            Log.d(MASTER_TAG, tag.tag + msg)
        }
    }

    private const val MASTER_TAG = "# PP_LOGGER #"

    // Subtags for different kind of function / event
    enum class LogTag(val tag: String) {
        TRACKING("#TRACKING: "),
        USER("#USER: "),
        CONSENT_MANAGER("#CONSENT_MANAGER: "),
        LINKED_ARTICLES("#LINKED_ARTICLES: "),
        COOKIES("#COOKIES: "),
        QUICKMENU("#QUICKMENU: "),
        GET_RESSORT_V2("#GET_RESSORT_V2: "),
        IN_APP_PURCHASES("#IN_APP_PURCHASES: "),
        CLEVERPUSH("#CLEVERPUSH: "),
        JS_BRIDGE("#JS_BRIDGE: "),
        AUDIO_PLAYER("#AUDIO_PLAYER: ")
    }
}
