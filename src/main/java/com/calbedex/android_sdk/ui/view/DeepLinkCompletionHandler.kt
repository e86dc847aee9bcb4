/*
 * Turns a deep-link trigger's completion choice into an adapter action for one story and its
 * holder: either open the story by default or report the presentation as ignored; any other value
 * does nothing.
 */
package com.calbedex.android_sdk.ui.view

import android.view.View
import com.calbedex.android_sdk.db.relation.StoryWithSeen
import com.calbedex.android_sdk.shared.CalbedexMeStoryDeeplinkTriggerCompletion

internal class DeepLinkCompletionHandler(
    private val adapter: StoriesAdapter,
    private val view: View,
    private val story: StoryWithSeen,
    private val holder: StoriesAdapter.StoryViewHolder
) : (CalbedexMeStoryDeeplinkTriggerCompletion) -> Unit {
    override fun invoke(completion: CalbedexMeStoryDeeplinkTriggerCompletion) {
        when (completion) {
            CalbedexMeStoryDeeplinkTriggerCompletion.OPEN_STORY_BY_DEFAULT -> {
                adapter.openStoryByDefault(view, story, holder)
            }

            CalbedexMeStoryDeeplinkTriggerCompletion.IGNORE_PRESENTING_STORY -> {
                // This branch requires the view to be a StoryItem, since the cast throws
                // otherwise.
                adapter.handleDeepLinkPresentingIgnored(view as StoryItem, story)
            }

            else -> Unit
        }
    }
}
