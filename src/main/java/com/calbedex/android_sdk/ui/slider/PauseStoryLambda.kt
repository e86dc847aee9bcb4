/*
 * Callback that pauses the fragment's story through its pauseStory method.
 */
package com.calbedex.android_sdk.ui.slider

class PauseStoryLambda(val fragment: StoryPageFragment) : () -> Unit {
    override fun invoke() {
        fragment.pauseStory()
    }
}
