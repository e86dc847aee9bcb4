/*
 * Holds optional colors and text styles for the mini player's container, buttons, loading
 * animation and text; each field may be null.
 */
package de.fenrevia.audioplayer.styles

/**
 * As a MiniPlayerStyle subclass, it can be passed wherever that base style is expected.
 */
data class MiniPlayerStyleDefault(
    val containerViewBackgroundColor: Int?,
    val playerViewBackgroundColor: Int?,
    val playerPlayButtonColor: Int?,
    val playerCloseButtonColor: Int?,
    val playerLoadingAnimationColor: Int?,
    val playerTitleTextViewStyle: TextViewStyle?,
    val playerSubTitleTextViewStyle: TextViewStyle?
) : MiniPlayerStyle()
