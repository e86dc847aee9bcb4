/*
 * The host implements this callback to learn when a swipe has removed a play list item.
 */
package de.fenrevia.audioplayer.ui.playlist

interface PlayListControllerView {
    fun itemSwipedToBeRemoved(item: PlayListModel)
}
