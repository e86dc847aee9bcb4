/*
 * Callback that calls openNextSlide on the fragment's touch-event target, if there is one.
 */
package com.calbedex.android_sdk.ui.slider

class OpenNextSlideLambda(val fragment: StoryPageFragment) : () -> Unit {
    override fun invoke() {
        fragment.touchEvents?.get()?.openNextSlide()
    }
}
