/*
 * Groups the version-one appearance settings of the full-screen player into one immutable value
 * usable wherever a FullPlayerStyle is expected. Every property is nullable; colors are plain Int
 * values, while text, slider and bottom-menu settings are nested style objects.
 */
package de.fenrevia.audioplayer.styles.v1styles

import de.fenrevia.audioplayer.styles.BottomMenuStyle
import de.fenrevia.audioplayer.styles.FullPlayerStyle
import de.fenrevia.audioplayer.styles.SliderViewStyle
import de.fenrevia.audioplayer.styles.TextViewStyle

/**
 * As a data class, two instances with equal properties compare equal, and copy can change one
 * setting while keeping the rest; note that progressBarColor holds a SliderViewStyle, not an Int.
 */
data class FullPlayerStyleV1(
    val containerViewBackgroundColor: Int?,
    val closeButtonColor: Int?,
    val collapsedButtonColor: Int?,
    val bottomMenuStyle: BottomMenuStyle?,
    val rewindButtonColor: Int?,
    val forwardButtonColor: Int?,
    val playButtonColor: Int?,
    val playerLoadingAnimationColor: Int?,
    val progressBarColor: SliderViewStyle?,
    val currentTimeTextViewStyle: TextViewStyle?,
    val timeRemainingTextViewStyle: TextViewStyle?,
    val titleTextViewStyle: TextViewStyle?,
    val subTitleTextViewStyle: TextViewStyle?,
    val allEpisodesTextViewStyle: TextViewStyle?,
    val allEpisodesButtonColor: Int?,
    val playerSpeedTextViewStyle: TextViewStyle?,
    val playerSpeedButtonColor: Int?,
    val moreButtonTextViewStyle: TextViewStyle?,
    val moreButtonColor: Int?
) : FullPlayerStyle()
