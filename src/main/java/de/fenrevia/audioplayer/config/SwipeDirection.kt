/*
 * Directions in which a swipe can close the mini player.
 */
package de.fenrevia.audioplayer.config

enum class SwipeDirection {
    RIGHT,
    LEFT,
    UP,
    DOWN
}
