/*
 * Carries MiniPlayerStyleV1's six fields plus time left and time passed text styles and expanded
 * progress bar colors, all nullable, as one MiniPlayerStyle data class.
 */
package de.fenrevia.audioplayer.styles.v2styles

import de.fenrevia.audioplayer.styles.MiniPlayerStyle
import de.fenrevia.audioplayer.styles.TextViewStyle

/**
 * Equality and copy() cover all ten fields, with each pair compared by both colors.
 */
data class MiniPlayerStyleV2( // regarding miniPlayer
        val containerViewBackgroundColor: Int?,
        val playerViewBackgroundColor: Pair<Int?, Int?>?, // normal, highlighted
        val playerPlayButtonColor: Int?,
        val playerLoadingAnimationColor: Int?,
        val playerTitleTextViewStyle: TextViewStyle?,
        val playerSubTitleTextViewStyle: TextViewStyle?,
        val playerTimeLeftTextViewStyle: TextViewStyle?,
        val playerTimePassedTextViewStyle: TextViewStyle?,
        val expandedProgressBarColor: Pair<Int?, Int?>?, // normal, highlighted
        val expandedProgressBarThumbColor: Int?
) : MiniPlayerStyle()
