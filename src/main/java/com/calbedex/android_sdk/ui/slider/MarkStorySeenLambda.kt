/*
 * Stores and broadcasts a seen marker for the current story when marking is enabled, then reports
 * the finished story and its index to any event listener.
 */
package com.calbedex.android_sdk.ui.slider

import com.calbedex.android_sdk.CalbedexMe
import com.calbedex.android_sdk.db.entity.SeenEntity
import com.calbedex.android_sdk.ui.event.EventBus

internal suspend fun StoryViewer.markStorySeen(storyId: Long?) {
    if (markItemsAsSeen) {
        // Ids other than the current story are not stored, but the listener call below still runs.
        if (storyId != null && storyId == currentStoryId) {
            SeenEntity(storyId).also {
                storiesRepository.insertSeen(it)
                EventBus.notifyStorySeen(it)
            }
        }
    }

    val stories = sliderAdapter.stories

    stories
        .find { storyId != null && it.story.id == storyId }
        ?.let {
            CalbedexMe.instance.eventListener?.onStoryFinished(it, sliderAdapter.stories.indexOf(it))
        }

}
