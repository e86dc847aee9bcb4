/*
 * Matches a StoryWithSeen with the same story id as the one given at construction but a different
 * updatedAt.
 */
package com.calbedex.android_sdk.repository

import com.calbedex.android_sdk.db.relation.StoryWithSeen

class StorySeenUpdatedPredicate(private val seen: StoryWithSeen) : (StoryWithSeen) -> Boolean  {
    override fun invoke(item: StoryWithSeen): Boolean {
        return this.seen.story.id == item.story.id && this.seen.story.updatedAt != item.story.updatedAt
    }
}
