/*
 * A swipe callback uses this to ask its host whether swiping is currently permitted.
 */
package de.fenrevia.audioplayer.ui.playlist

interface SwipeToDeleteCallbackView {
    fun allowedToSwipe(): Boolean
}
