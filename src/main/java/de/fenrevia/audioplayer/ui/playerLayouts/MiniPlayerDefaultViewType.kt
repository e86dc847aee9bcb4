/*
 * Names the default mini player's controls and swipe close gesture, each under category
 * "MiniPlayer_Default".
 */
package de.fenrevia.audioplayer.ui.playerLayouts

enum class MiniPlayerDefaultViewType(override val type: String): ViewType{
    CLOSE("Close"),
    PLAY("Play"),
    PAUSE("Pause"),
    REPLAY("Replay"),
    SWIPE_CLOSE_GESTURE("Swipe_Close_Gesture");


    override val category: String = "MiniPlayer_Default"
}
