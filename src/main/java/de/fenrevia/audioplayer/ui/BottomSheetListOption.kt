/*
 * Holds one list row's title, click id, icon visibility flag and icon drawable resource.
 */
package de.fenrevia.audioplayer.ui

data class BottomSheetListOption(
    val optionTitle: String,
    val optionId: String, val showIcon: Boolean, val iconId: Int
)
