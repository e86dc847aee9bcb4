/*
 * Declares the callback contract between the player and its host: two queries that decide whether
 * skip-next and skip-previous controls appear in the notification, playback state events, progress
 * reports, and commands issued from notification buttons.
 */
package de.fenrevia.audioplayer.player

import de.fenrevia.audioplayer.ProgressCompletion
import de.fenrevia.audioplayer.models.PlayItem

interface AudioPlayerEventsListener {
    fun isSkipNextAvailableToShowInNotification(): Boolean
    fun isSkipPreviousAvailableToShowInNotification(): Boolean

    // general play events
    fun onPlayerStartedPlaying()
    fun onPlayerPausedPlaying()
    fun onPlayerResumed()
    /**
     * The item is nullable, so implementers must handle an end event that has no PlayItem.
     */
    fun onPlayerEndedPlaying(item: PlayItem?)
    fun onPlayerError(localizedMessage: String)

    fun onProgressUpdated(currentPlaybackTime: Int, currentPlaybackDuration: Int)
    fun onPlayerPlayProgressUpdated(completion: ProgressCompletion)

    // events triggered from player notification
    fun onPlayFromNotification()
    fun onPauseFromNotification()
    fun onRewind15SecFromNotification()
    fun onForward15SecFromNotification()
    fun onRewind10SFromNotification()
    fun onForward10SFromNotification()
    fun onSkipToPreviousFromNotification()
    fun onSkipToNextFromNotification()
}
