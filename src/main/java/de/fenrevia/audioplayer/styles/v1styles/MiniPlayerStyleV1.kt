/*
 * Bundles nullable mini player colors and text styles into one data class usable as a
 * MiniPlayerStyle.
 */
package de.fenrevia.audioplayer.styles.v1styles

import de.fenrevia.audioplayer.styles.MiniPlayerStyle
import de.fenrevia.audioplayer.styles.TextViewStyle

/**
 * The background pair and each color inside it can be null separately.
 */
data class MiniPlayerStyleV1(
        val containerViewBackgroundColor: Int?,
        val playerViewBackgroundColor: Pair<Int?, Int?>?, // normal, highlighted
        val playerPlayButtonColor: Int?,
        val playerLoadingAnimationColor: Int?,
        val playerTitleTextViewStyle: TextViewStyle?,
        val playerSubTitleTextViewStyle: TextViewStyle?

) : MiniPlayerStyle()
