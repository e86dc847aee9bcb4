/*
 * Records that a story was presented by storing a presentation entity for the story id in the
 * viewer's repository, then publishing that same entity on the event bus.
 */
package com.calbedex.android_sdk.ui.slider

import com.calbedex.android_sdk.db.entity.PresentationEntity
import com.calbedex.android_sdk.ui.event.EventBus
import kotlinx.coroutines.CoroutineScope

class InsertPresentationCoroutine(
    val storyId: Long,
    val viewer: StoryViewer
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val presentation = PresentationEntity(storyId)
        viewer.storiesRepository.insertPresentation(presentation)
        EventBus.notifyStoryPresented(presentation)
    }
}
