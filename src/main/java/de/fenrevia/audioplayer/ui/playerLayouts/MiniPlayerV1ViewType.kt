/*
 * Names the V1 mini player's playback controls and swipe close gesture under category
 * "MiniPlayer_V1".
 */
package de.fenrevia.audioplayer.ui.playerLayouts

enum class MiniPlayerV1ViewType(override val type: String) : ViewType{
    PLAY("Play"),
    PAUSE("Pause"),
    REPLAY("Replay"),
    SWIPE_CLOSE_GESTURE("Swipe_Close_Gesture"),;

    override val category: String = "MiniPlayer_V1"
}
