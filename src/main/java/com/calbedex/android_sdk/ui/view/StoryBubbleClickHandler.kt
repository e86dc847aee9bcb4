/*
 * Forwards a story bubble click to StoriesView.onStoryBubbleClicked with the story and layout id;
 * the clicked view is ignored.
 */
package com.calbedex.android_sdk.ui.view

import android.view.View
import com.calbedex.android_sdk.db.relation.StoryWithSeen

class StoryBubbleClickHandler(private val storiesView: StoriesView) :
    (StoryWithSeen, Int, View) -> Unit {
    override fun invoke(story: StoryWithSeen, layoutId: Int, button: View) {
        storiesView.onStoryBubbleClicked(story, layoutId)

    }
}
