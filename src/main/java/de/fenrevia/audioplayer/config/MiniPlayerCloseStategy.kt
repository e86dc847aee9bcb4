package de.fenrevia.audioplayer.config

/**
 * MiniPlayerCloseStategy: enable or disable mini player close button.
 * The argument "closeDirection" allows to determine the swipe direction in which the player can be closed.
 */
class MiniPlayerCloseStategy(val closeDirection: SwipeDirection?, val enableCloseButton: Boolean) : java.io.Serializable
