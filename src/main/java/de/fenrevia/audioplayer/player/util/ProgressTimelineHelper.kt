/*
 * Formats seconds as zero-padded minutes:seconds with no hour field, so 3725 gives 62:05.
 */
package de.fenrevia.audioplayer.player.util

object ProgressTimelineHelper {

    fun formatTimeFromSeconds(seconds: Int): String {
        val minutes: Int = seconds / 60
        val remainingSeconds = seconds % 60
        return "%02d:%02d".format(minutes, remainingSeconds)
    }
}
