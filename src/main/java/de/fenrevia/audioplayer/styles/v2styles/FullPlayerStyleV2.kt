package de.fenrevia.audioplayer.styles.v2styles

import de.fenrevia.audioplayer.styles.FullPlayerStyle

// only for full player
data class FullPlayerStyleV2(
        val containerViewBackgroundColor: Int?,
        val mainMenuButtonColor: Int?,
        val mainTextColor: Int?,
        val secondaryTextColor: Int?
        ) : FullPlayerStyle()
