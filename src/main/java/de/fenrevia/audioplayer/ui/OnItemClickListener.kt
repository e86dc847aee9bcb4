/*
 * Single callback through which BottomSheetListAdapter reports a tapped row by its option id
 * string.
 */
package de.fenrevia.audioplayer.ui

interface OnItemClickListener {
    fun onItemClick(filterId: String)
}
