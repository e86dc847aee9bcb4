/*
 * Matches any StoryWithSeen whose story id equals the id of the one given at construction.
 */
package com.calbedex.android_sdk.repository

import com.calbedex.android_sdk.db.relation.StoryWithSeen

class StorySeenIdPredicate(private val seen: StoryWithSeen) : (StoryWithSeen) -> Boolean  {
    override fun invoke(item: StoryWithSeen): Boolean {
        return this.seen.story.id == item.story.id
    }
}
