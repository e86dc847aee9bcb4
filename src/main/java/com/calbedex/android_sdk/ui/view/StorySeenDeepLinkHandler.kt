/*
 * Forwards a story marked as seen through a deep link to
 * StoriesView.handleStorySeenThroughDeepLink unchanged.
 */
package com.calbedex.android_sdk.ui.view

import com.calbedex.android_sdk.db.relation.StoryWithSeen

class StorySeenDeepLinkHandler(private val storiesView: StoriesView) :
    (StoryWithSeen) -> Unit {
    override fun invoke(storyWithSeen: StoryWithSeen) {
        storiesView.handleStorySeenThroughDeepLink(storyWithSeen)
    }
}
