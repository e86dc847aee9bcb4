/*
 * Callback that asks the fragment's touch-event target to close stories for the current widget and
 * story.
 */
package com.calbedex.android_sdk.ui.slider

class CloseStoriesLambda(val fragment: StoryPageFragment) : () -> Unit {
    override fun invoke() {
        // A missing story sends 0 for both ids.
        val storyId = fragment.storyWithSeen?.story?.id ?: 0L
        val widgetId = fragment.storyWithSeen?.story?.widgetId ?: 0L
        fragment.touchEvents?.get()?.closeStories(widgetId, storyId)
    }
}
