/*
 * A single play list entry, pairing a play item with its index in the list.
 */
package de.fenrevia.audioplayer.ui.playlist

import de.fenrevia.audioplayer.models.PlayItem

data class PlayListModel(
    val playItem: PlayItem,
    val listItemIndex: Int
)
