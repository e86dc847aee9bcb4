/*
 * Names the three contents that BottomSheetFragment can host.
 */
package de.fenrevia.audioplayer.sheets

enum class BottomSheetType {
    SpeedMenu,
    MoreMenu,
    AudioPlayer
}
