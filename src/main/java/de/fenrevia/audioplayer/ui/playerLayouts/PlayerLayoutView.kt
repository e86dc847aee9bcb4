/*
 * Declares what a player layout must handle: playback state and progress changes, playing an item,
 * notification controls such as play, pause and 10-second skips, expanding or collapsing,
 * reporting the current item, and space for bottom navigation.
 */
package de.fenrevia.audioplayer.ui.playerLayouts

import de.fenrevia.audioplayer.models.PlayItem
import de.fenrevia.audioplayer.ui.AudioPlayerViewInterface

interface PlayerLayoutView {
    fun getCurrentlyPlayingItem(): PlayItem?
    fun initPlayerView()
    fun onPlayerPaused()
    fun onPlayerResumed()
    fun onPlayerStartedPlaying()
    fun onPlayerEndedPlaying(item: PlayItem?)
    fun onProgressUpdated(currentPlaybackTime: Int, currentPlaybackDuration: Int)
    fun playItem(item: PlayItem)
    fun onPlayFromNotification()
    fun onPauseFromNotification()
    fun onRewind10SFromNotification()
    fun onForward10SFromNotification()
    fun expandLayout()
    fun collapseLayout()
    fun setBottomMenuListener(listener: AudioPlayerViewInterface?)
    fun addSpaceForBottomNavigation()
    fun removeSpaceForBottomNavigation()
}
