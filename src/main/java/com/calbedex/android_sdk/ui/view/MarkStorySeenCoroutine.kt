/*
 * Marks a story as seen by storing a seen row for its id and broadcasting it, then reports the
 * story's list position to the event listener.
 */
package com.calbedex.android_sdk.ui.view

import com.calbedex.android_sdk.CalbedexMe
import com.calbedex.android_sdk.db.relation.StoryWithSeen
import com.calbedex.android_sdk.ui.event.EventBus

suspend fun markStorySeenCoroutine(
    story: StoryWithSeen,
    storiesView: StoriesView
) {
    val seenEntity = com.calbedex.android_sdk.db.entity.SeenEntity(story.story.id)

    storiesView.storyRepository.insertSeen(seenEntity)

    EventBus.notifyStorySeen(seenEntity)

    // If the story is no longer in the list, the position is -1.
    val position = storiesView.storiesAdapter.storiesList.indexOf(story)

    CalbedexMe.instance.eventListener?.onStoryFinished(story, position)
}
