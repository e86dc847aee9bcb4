/*
 * Turns raw touch events on a view into swipe and tap callbacks: onTouch feeds each event to a
 * GestureDetector, whose inner GestureListener sorts a fling by its dominant axis and calls one of
 * the open swipe hooks, or forwards a single tap. Subclasses override only the hooks they need,
 * and the rest do nothing.
 */
package de.fenrevia.audioplayer.ui.playerLayouts

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

open class OnSwipeTouchListener(ctx: Context) : View.OnTouchListener {
    private val gestureDetector: GestureDetector

    open fun onSwipeRight() {}
    open fun onSwipeLeft() {}
    open fun onSwipeTop() {}
    open fun onSwipeBottom() {}
    open fun onSingleTapUp() {}

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        println("onTouch called")
        return gestureDetector.onTouchEvent(event)
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Returning true makes onTouch claim the down event, so the view keeps receiving the rest
         * of the gesture and flings can be detected.
         */
        override fun onDown(e: MotionEvent): Boolean {
            println("onDown called")
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            try {
                val diffY = e2.y - e1!!.y
                val diffX = e2.x - e1.x
                // The larger displacement picks the axis. For example, diffX 150, diffY 40 and
                // velocityX 300 pass both strict thresholds and call onSwipeRight.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight()
                        } else {
                            onSwipeLeft()
                        }
                        return true
                    }
                } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        onSwipeBottom()
                    } else {
                        onSwipeTop()
                    }
                    return true
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return false
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            println("onSingleTapUp called")
            // The qualified call reaches the outer hook; an unqualified call would invoke this
            // override again.
            this@OnSwipeTouchListener.onSingleTapUp()
            return true
        }
    }

    init {
        gestureDetector = GestureDetector(ctx, GestureListener())
    }

    companion object {
        const val SWIPE_THRESHOLD = 100
        const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
