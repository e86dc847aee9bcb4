/*
 * Groups optional colors for a slider's thumb and for its active and inactive track.
 */
package de.fenrevia.audioplayer.styles

data class SliderViewStyle (
    val thumbColor: Int?,
    val trackActive: Int?,
    val trackInActive: Int?
)
