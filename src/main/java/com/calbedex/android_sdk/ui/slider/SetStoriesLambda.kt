/*
 * Callback that hands a new story list to the shared slider data bridge, then refreshes the
 * viewer's slides with manual updates allowed.
 */
package com.calbedex.android_sdk.ui.slider

import com.calbedex.android_sdk.db.entity.StoryEntity

class SetStoriesLambda(val viewer: StoryViewer) : (ArrayList<StoryEntity>) -> Unit {
    override fun invoke(stories: ArrayList<StoryEntity>) {
        SliderActivityDataBridge.getInstance().setStories(stories = stories)
        viewer.updateSlides(isManualUpdateAllowed = true)
    }
}
