/*
 * Names the notification's playback and skip buttons under category "Notification_View". Unlike in
 * the player enums, every type string here ends in _Notification_Button.
 */
package de.fenrevia.audioplayer.ui.playerLayouts

enum class NotificationViewType(override val type: String) : ViewType {
    PLAY_NOTIFICATION_BUTTON("Play_Notification_Button"),
    PAUSE_NOTIFICATION_BUTTON("Pause_Notification_Button"),

    FORWARD_10S_NOTIFICATION_BUTTON("Forward_10S_Notification_Button"),
    REWIND_10S_NOTIFICATION_BUTTON("Rewind_10S_Notification_Button"),
    SKIP_NEXT_NOTIFICATION_BUTTON("Skip_Next_Notification_Button"),
    SKIP_PREVIOUS_NOTIFICATION_BUTTON("Skip_Previous_Notification_Button");

    override val category: String = "Notification_View"
}
