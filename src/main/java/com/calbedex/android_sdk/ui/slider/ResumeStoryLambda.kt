/*
 * Callback that resumes the fragment's story through its resumeStory method.
 */
package com.calbedex.android_sdk.ui.slider

class ResumeStoryLambda(val fragment: StoryPageFragment) : () -> Unit {
    override fun invoke() {
        fragment.resumeStory()
    }
}
