/*
 * Turns drags on a story web view into dismiss gestures: a rightward drag on the first page, a
 * leftward drag on a page the listener reports as last, or a downward drag moves the view by a
 * damped offset and pauses the story. On release, a drag past its threshold that was still growing
 * calls finishActivity, and any other drag animates back and resumes the story. Movement of at
 * most 3 pixels counts as a tap and is handed to the web view. Gesture state lives in fields reset
 * on each accepted ACTION_DOWN, so one instance tracks one gesture at a time.
 */
package com.calbedex.android_sdk.ui.slider

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.calbedex.android_sdk.ui.view.StorifymeWebView
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.max

@SuppressLint("ClickableViewAccessibility")
class StoriesTouchRecognizerAnimator : PrimaryTouchRecognizerAnimator {
    /**
     * Private copy of the last accepted ACTION_DOWN, recycled here before it is replaced; it is
     * replayed to the web view when a release counts as a tap.
     */
    private var downEvent: MotionEvent? = null
    private var downRawX: Float = 0f
    private var downRawY: Float = 0f
    /**
     * Distance fields hold raw finger travel clamped at zero, and offset fields hold the damped
     * translation applied to the view.
     */
    private var horizontalOffset: Float = 0f
    private var horizontalDistance: Float = 0f
    private var verticalOffset: Float = 0f
    private var verticalDistance: Float = 0f
    /**
     * Ensures pauseStory and didStartDraggingStoryPage fire at most once per gesture.
     */
    private var dragPauseSent: Boolean = false
    /**
     * The MovedFurther flags record whether the latest move increased the distance, so a finger
     * pulled back before release does not dismiss.
     */
    private var verticalMovedFurther: Boolean = false
    /**
     * The Dragging flags mark which direction has claimed the gesture and stay set until the next
     * ACTION_DOWN.
     */
    private var verticalDragging: Boolean = false
    private var rightMovedFurther: Boolean = false
    private var rightDragging: Boolean = false
    private var leftMovedFurther: Boolean = false
    private var leftDragging: Boolean = false
    /**
     * Set when a gesture starts within 20 pixels of the view's top, so the whole gesture is
     * skipped until it ends.
     */
    private var edgeSwipeIgnored: Boolean = false

    private var _enabled = true
    override var isEnabled: Boolean
        get() = _enabled
        set(value) {
            _enabled = value
        }

    override fun setupOnTouchListener(
        webView: StorifymeWebView,
        index: Int,
        viewWidth: Float,
        viewHeight: Float,
        storyPageTouchEvents: WeakReference<StoryPageTouchEvents>?,
        pauseStory: () -> Unit,
        resumeStory: () -> Unit,
        finishActivity: () -> Unit,
    ) {
        // index and the view size are captured now, so the listener keeps these values even if the
        // view is later resized.
        webView.setOnTouchListener { v, event ->
            handleTouch(
                index,
                viewWidth,
                webView,
                pauseStory,
                storyPageTouchEvents,
                viewHeight,
                finishActivity,
                resumeStory,
                v,
                event
            )
        }
    }

    private fun handleTouch(
        index: Int,
        widthFloat: Float,
        webView: StorifymeWebView,
        pauseStory: () -> Unit,
        storyPageTouchEventsRef: WeakReference<StoryPageTouchEvents>?,
        heightFloat: Float,
        finishActivity: () -> Unit,
        resumeStory: () -> Unit,
        v: View,
        event: MotionEvent
    ): Boolean {
        // While disabled, the basic gesture actions are passed through and everything else is consumed
        if (!isEnabled) return event.action !in listOf(
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE
        )

        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (edgeSwipeIgnored) return true
                if (!verticalDragging) {
                    val previousHorizontalDistance = horizontalDistance
                    val yDistance = event.rawY - downRawY
                    val absYDistance = abs(yDistance)

                    // Horizontal drag is offered only on the first page (rightward) and the last
                    // page (leftward); other pages fall through to the vertical check.
                    if (index == 0) {
                        val xDistance = event.rawX - downRawX
                        horizontalDistance = max(xDistance, 0f)
                        rightMovedFurther = horizontalDistance > previousHorizontalDistance
                        // Damped offset 0.4 * d * e^(-1.5 * d / width): with a width of 1000, a
                        // 100 px drag moves the view about 34 px and a 500 px drag about 94 px.
                        horizontalOffset = 0.4f * horizontalDistance * exp(-1.5f * (horizontalDistance / widthFloat))
                        val horizontalOffsetTemp = horizontalOffset

                        // The direction is claimed when vertical travel is under 0.7 of horizontal
                        // travel, for example 60 px down against 100 px right gives 0.6; with no
                        // horizontal travel the ratio is infinite or NaN and the test fails.
                        if (rightDragging || absYDistance / horizontalDistance < 0.7) {
                            rightDragging = true
                            webView.translationX = horizontalOffsetTemp
                            if (!dragPauseSent && horizontalOffset > 0) {
                                dragPauseSent = true
                                pauseStory()
                                storyPageTouchEventsRef?.get()?.didStartDraggingStoryPage()
                            }
                            // The event is consumed only once the view has actually moved, so a
                            // zero offset lets the web view receive it.
                            return horizontalOffset > 0
                        }
                    } else {
                        // This is null when the listener reference is absent or cleared, which
                        // skips the leftward drag.
                        val isLastStory = storyPageTouchEventsRef?.get()?.isLastStory(index)
                        if (isLastStory == true) {
                            val xDistance = downRawX - event.rawX
                            horizontalDistance = max(xDistance, 0f)
                            leftMovedFurther = horizontalDistance > previousHorizontalDistance
                            horizontalOffset = 0.4f * horizontalDistance * exp(-1.5f * (horizontalDistance / widthFloat))
                            val horizontalOffsetTemp = horizontalOffset

                            if (leftDragging || absYDistance / horizontalDistance < 0.7) {
                                leftDragging = true
                                webView.translationX = -horizontalOffsetTemp
                                if (!dragPauseSent && horizontalOffset > 0) {
                                    dragPauseSent = true
                                    pauseStory()
                                    storyPageTouchEventsRef?.get()?.didStartDraggingStoryPage()
                                }
                                return horizontalOffset > 0
                            }
                        }
                    }
                }

                // Only downward travel counts here, and the check is skipped once a rightward drag
                // owns the gesture.
                if (!rightDragging) {
                    val previousVerticalDistance = verticalDistance
                    val yDistance = event.rawY - downRawY
                    verticalDistance = max(yDistance, 0f)
                    verticalMovedFurther = verticalDistance > previousVerticalDistance
                    verticalOffset = 0.4f * verticalDistance * exp(-1.5f * (verticalDistance / heightFloat))
                    val verticalOffsetTemp = verticalOffset
                    val xDistance = event.rawX - downRawX
                    val absXDistance = abs(xDistance)

                    if (verticalDragging || absXDistance / verticalDistance < 0.7) {
                        verticalDragging = true
                        webView.translationY = verticalOffsetTemp
                        if (!dragPauseSent && verticalOffset > 0) {
                            dragPauseSent = true
                            pauseStory()
                            storyPageTouchEventsRef?.get()?.didStartDraggingStoryPage()
                        }
                        return verticalOffset > 0
                    }
                }

                // Neither direction claimed this move, so it goes to the listener's gesture
                // handling and on to the web view.
                storyPageTouchEventsRef?.get()
                    ?.handleGestureMotionEvent(event)
                return false
            }
            MotionEvent.ACTION_DOWN -> {
                // event.y is relative to the view, so this catches touches that start in its top
                // 20 pixels.
                if (event.y < 20) {
                    edgeSwipeIgnored = true
                    return true
                } else {
                    downRawX = event.rawX
                    downRawY = event.rawY
                    downEvent?.recycle()
                    // A copy is kept because the framework may reuse the original event after
                    // dispatch.
                    downEvent = MotionEvent.obtain(event)
                    horizontalDistance = 0f
                    verticalDistance = 0f
                    verticalOffset = 0f
                    horizontalOffset = 0f
                    dragPauseSent = false
                    verticalMovedFurther = false
                    verticalDragging = false
                    rightMovedFurther = false
                    rightDragging = false
                    leftMovedFurther = false
                    leftDragging = false
                }
            }
            // Cancel snaps the view back instantly and clears the edge flag.
            MotionEvent.ACTION_CANCEL -> {
                edgeSwipeIgnored = false
                webView.translationY = 0f
                webView.translationX = 0f
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE -> {
                if (edgeSwipeIgnored) {
                    edgeSwipeIgnored = false
                    return true
                }
                // Every release that is not an ignored edge gesture reports the end of dragging,
                // taps included.
                storyPageTouchEventsRef?.get()?.didEndDraggingStoryPage()
                if (!rightDragging && !leftDragging) {
                    // With no horizontal drag, downward travel of at most 3 px counts as a tap.
                    if (downRawY == event.rawY || abs(verticalDistance) <= 3) {
                        // If there was no substantial difference in y values,
                        // we will assume that the user has done a "click"
                        webView.translationY = 0f
                        if (dragPauseSent) runResumeStory(resumeStory)
                        downEvent?.let {
                            // Feeding the stored down event and then returning false gives the web
                            // view a down followed by this up, so it can act on the tap.
                            webView.onTouchEvent(it)
                        }
                        return false
                    }
                } else if (!verticalDragging) {
                    // A horizontal drag that ends within 3 px of its start is also a tap.
                    if (downRawX == event.rawX || abs(horizontalDistance) <= 3) {
                        // If there was no substantial difference in x values,
                        // we will assume that the user has done a "click"
                        webView.translationX = 0f
                        if (dragPauseSent) runResumeStory(resumeStory)
                        downEvent?.let {
                            webView.onTouchEvent(it)
                        }
                        return false
                    }
                }

                // Dismissing needs more than 50 px horizontally or more than 400 px down, with the
                // last move still growing; dragging to 120 px and back to 100 px leaves
                // rightMovedFurther false, so the view snaps back instead.
                if (horizontalDistance > 50 && rightMovedFurther || horizontalDistance > 50 && leftMovedFurther || verticalDistance > 400 && verticalMovedFurther) {
                    finishActivity()
                    return true
                }
                if (verticalDragging) {
                    // Returns the view to rest over 75 ms, then resumes the story 100 ms after the
                    // animation ends, on the main thread.
                    val translationAnimator = ObjectAnimator.ofFloat(
                        webView,
                        "translationY",
                        verticalOffset,
                        0f
                    )
                    translationAnimator.duration = 75
                    translationAnimator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            Handler(Looper.getMainLooper()).postDelayed(
                                { runResumeStory(resumeStory) },
                                100
                            )
                        }
                    })
                    translationAnimator.start()
                } else if (rightDragging || leftDragging) {
                    val translationAnimator = ObjectAnimator.ofFloat(
                        webView,
                        "translationX",
                        if (rightDragging) horizontalOffset else -horizontalOffset,
                        0f
                    )
                    translationAnimator.duration = 75
                    translationAnimator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            Handler(Looper.getMainLooper()).postDelayed(
                                { runResumeStory(resumeStory) },
                                100
                            )
                        }
                    })
                    translationAnimator.start()
                }
                return true
            }
        }
        // ACTION_DOWN and unlisted actions return false so the web view still receives them.
        return false
    }

    private fun runResumeStory(resumeStory: () -> Unit) {
        resumeStory()
    }
}
