/*
 * Flags choosing which optional transport buttons the media notification shows.
 */
package de.fenrevia.audioplayer.notification

 data class NotificationButtonConfig(
     val isSkipPreviousAllowed: Boolean,
     val isSkipNextAllowed: Boolean,
     val isForward10SecondsAllowed: Boolean,
     val isRewind10SecondsAllowed: Boolean
 )
