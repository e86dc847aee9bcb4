package de.fenrevia.audioplayer

import de.fenrevia.audioplayer.models.PlayItem

/**
 * Interface to listen to events coming from the player
 */
interface AudioPlayerListener {
    /**
     * Handles / broadcasts player started playing
     */
    fun onPlayerStartedPlaying()

    /**
     * Handles / broadcasts player paused
     */
    fun onPlayerPaused()

    /**
     * Handles / broadcasts player resumed
     */
    fun onPlayerResumed()

    /**
     * Handles / broadcasts player ended
     * receives the current playing [PlayItem]
     */
    fun onPlayerEndedPlaying(item: PlayItem?)

    /**
     * Handles / broadcasts player error
     * receives the error message
     */
    fun onPlayerError(localizedMessage: String?)

    /**
     * Handles / broadcasts progress position and duration
     *
     * @param currentPlaybackTime current position
     * @param currentPlaybackDuration total duration
     */
    fun onProgressUpdated(currentPlaybackTime: Int, currentPlaybackDuration: Int)

    /**
     * Handles / broadcasts progress completion percentage
     *
     * @param completion is a [ProgressCompletion] object holding all completion information
     */
    fun onProgressCompletion(completion: ProgressCompletion)

    /**
     * Handles / broadcasts when skipping to next item is triggered from Notification
     */
    fun onSkipToNextFromNotification()

    /**
     * Handles / broadcasts when skipping to previous item is triggered from Notification
     */
    fun onSkipToPreviousFromNotification()

    /**
     * Determines whether to enable the next button in the notification
     *
     * @return True to enable next skip button and False to disable it
     */
    fun isSkipNextAvailableToShowInNotification(): Boolean

    /**
     * Determines whether to enable the previous button in the notification
     *
     * @return True to enable previous skip button and False to disable it
     */
    fun isSkipPreviousAvailableToShowInNotification(): Boolean

    /**
     * User has clicked next button in the play list but we don't have any available items to play
     */
    fun onNextPlayListItemNotAvailableToPlayError()

    /**
     * User has clicked previous button in the play list but we don't have any available items to play
     */
    fun onPreviousPlayListItemNotAvailableToPlayError()

    /**
     * Handles / broadcasts when onPlay is triggered from Notification
     */
    fun onPlayFromNotification()

    /**
     * Handles / broadcasts when onPause is triggered from Notification
     */
    fun onPauseFromNotification()

    /**
     * Handles / broadcasts when onForward10S is triggered from Notification
     */
    fun onForward10SFromNotification()

    /**
     * Handles / broadcasts when onRewind10S is triggered from Notification
     */
    fun onRewind10SFromNotification()
}
