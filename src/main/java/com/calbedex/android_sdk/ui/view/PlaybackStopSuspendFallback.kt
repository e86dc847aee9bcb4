/*
 * Passes false to the callback, or returns null when none is given.
 */
package com.calbedex.android_sdk.ui.view

object PlaybackStopSuspendFallback {
    suspend fun playbackStopSuspendFallback(callback: ((Boolean) -> Unit)?): Unit? {
        return callback?.invoke(false)
    }
}
