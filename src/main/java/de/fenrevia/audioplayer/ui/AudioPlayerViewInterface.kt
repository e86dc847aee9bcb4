/*
 * Declares callbacks, all returning Unit, for playback state changes, progress, errors, view
 * toggling, closing and user interactions; it holds no state itself.
 */
package de.fenrevia.audioplayer.ui

import de.fenrevia.audioplayer.config.BottomMenuOption
import de.fenrevia.audioplayer.models.PlayItem
import de.fenrevia.audioplayer.ui.playerLayouts.ViewType

interface AudioPlayerViewInterface {
    fun onBottomMenuOptionSelected(item: PlayItem?, option: BottomMenuOption)
    fun onPlayerViewToggled(isFullPlayerShown: Boolean)
    fun onPlayerStartedPlaying()
    fun onPlayerResumed()
    fun onProgressUpdated(currentPlaybackTime: Int, currentPlaybackDuration: Int)
    fun onPlayerPaused()
    fun onPlayerViewClosed()
    /**
     * The item is nullable, so implementers must handle a missing item.
     */
    fun onPlayerEndedPlaying(item: PlayItem?)
    fun onPlayerError(localizedMessage: String?)
    fun onViewItemInteracted(itemType: ViewType)
}
