package de.dorderia.nwzkompakt.presentation.util.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.webkit.WebView
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A custom WebView that intercepts touch events to differentiate between
 * horizontal and vertical scrolling, preventing conflicts with parent views.
 *
 */
class EmbedWebview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    //region CONFIG
    /**
     * How much stricter should the vertical threshold be
     * compared to the horizontal one. A value of 1.5f means the vertical
     * movement must be 1.5 times greater than the horizontal movement to be
     * considered a vertical scroll.
     */
    private val verticalBias = 1.5f

    /**
     * A multiplier for the touch slop threshold.
     * We use 1.0f, keeping the system's default touch slop.
     */
    private val slopMultiplier = 1.0f
    //endregion CONFIG

    private val touchSlop: Int
    /**
     * startX/startY are the anchor the deltas are measured from; they move whenever the tracked
     * pointer changes so a finger switch never looks like a jump.
     */
    private var startX = 0f
    private var startY = 0f
    private var isScrollingVertically = false
    private var isScrollingHorizontally = false
    /**
     * INVALID_POINTER_ID means no finger is tracked, and ACTION_MOVE then skips the direction
     * decision.
     */
    private var activePointerId = MotionEvent.INVALID_POINTER_ID

    /**
     * The slop is read once here, so the multiplier only applies at construction time.
     */
    init {
        // Store the calculated slop in a member variable.
        touchSlop = (ViewConfiguration.get(context).scaledTouchSlop * slopMultiplier).roundToInt()
    }

    /**
     * Every branch falls through to super.onTouchEvent, so the WebView still scrolls, zooms and
     * follows links; this method only steers the parent's interception.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.actionMasked
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Store the primary pointer's information
                activePointerId = ev.getPointerId(0)
                // The helpers fall back to the event's first pointer if the id is not found, so a
                // missing id never throws.
                startX = getXForPointer(ev, activePointerId)
                startY = getYForPointer(ev, activePointerId)
                
                // Reset scrolling flags
                isScrollingHorizontally = false
                isScrollingVertically = false
                
                // Don't request disallow, we haven't decided yet
                parent.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // A new finger has been placed
                val newPointerIndex = ev.actionIndex
                // The newest finger becomes the tracked one, and the direction is decided again
                // from its position.
                activePointerId = ev.getPointerId(newPointerIndex)
                
                // Regard this new touch point as the new anchor
                startX = ev.getX(newPointerIndex)
                startY = ev.getY(newPointerIndex)
                
                // Reset state and let the parent intercept again until a
                // new scroll direction has been decided.
                isScrollingHorizontally = false
                isScrollingVertically = false
                parent.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_MOVE -> {
                // No tracked pointer; just pass the event on.
                if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                    return super.onTouchEvent(ev)
                }

                // Use a safe method to get the coordinates for our tracked pointer.
                val currentX = getXForPointer(ev, activePointerId)
                val currentY = getYForPointer(ev, activePointerId)
                // Deltas are absolute distances from the anchor, so direction sign does not
                // matter.
                val deltaX = abs(currentX - startX)
                val deltaY = abs(currentY - startY)

                // Only make a decision if no decision has been made yet.
                if (!isScrollingHorizontally && !isScrollingVertically) {
                    // Horizontal wins as soon as it passes slop and beats vertical; vertical must
                    // beat horizontal by verticalBias. With slop 8, dx 10 and dy 12 decide
                    // horizontal neither way: dy 12 is not above 15, so the choice waits for more
                    // movement.
                    if (deltaX > touchSlop && deltaX > deltaY) {
                        // User is intentionally scrolling horizontally.
                        isScrollingHorizontally = true
                        // Prevent the parent from intercepting.
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else if (deltaY > touchSlop && deltaY > deltaX * verticalBias) {
                        // User is intentionally scrolling vertically.
                        isScrollingVertically = true
                        // Allow the parent to intercept.
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                    // If neither movement is decisive yet, we do nothing and wait for more movement.
                } else {
                    // Keep enforcing the decision based on what has been decided before
                    if (isScrollingHorizontally) {
                        // The request is repeated on every move because the parent may reset the
                        // disallow flag during the gesture.
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else if (isScrollingVertically) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // One finger has been lifted
                val pointerIndex = ev.actionIndex
                // Only lifting the tracked finger changes tracking; lifting any other finger
                // leaves the anchor as it is.
                if (ev.getPointerId(pointerIndex) == activePointerId) {
                    // This was our active finger, find a new one to track.
                    // If we have another finger on the screen, switch to it.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    if (newPointerIndex < ev.pointerCount) {
                        activePointerId = ev.getPointerId(newPointerIndex)
                        startX = ev.getX(newPointerIndex)
                        startY = ev.getY(newPointerIndex)
                    } else {
                        // No other pointers
                        activePointerId = MotionEvent.INVALID_POINTER_ID
                    }
                }
            }

            // The parent gets interception back for the next gesture even if a horizontal scroll
            // was locked.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // The gesture is over. Reset the state for the next one.
                parent.requestDisallowInterceptTouchEvent(false)
                isScrollingHorizontally = false
                isScrollingVertically = false
                activePointerId = MotionEvent.INVALID_POINTER_ID
            }
        }
        // Let the superclass handle the event for zooming, scrolling, links, etc.
        return super.onTouchEvent(ev)
    }

    //region Safe Helper Functions

    private fun getXForPointer(ev: MotionEvent, pointerId: Int): Float {
        // findPointerIndex returns -1 when the id is absent from this event.
        val index = ev.findPointerIndex(pointerId)
        return if (index == -1) ev.x else ev.getX(index)
    }

    private fun getYForPointer(ev: MotionEvent, pointerId: Int): Float {
        val index = ev.findPointerIndex(pointerId)
        return if (index == -1) ev.y else ev.getY(index)
    }

    //endregion
}
