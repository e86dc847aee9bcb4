/*
 * Extracts the id of a story's wrapped record as an untyped key.
 */
package com.calbedex.android_sdk.ui.view

import com.calbedex.android_sdk.db.relation.StoryWithSeen

internal class StoryIdMapper : (StoryWithSeen) -> Any {
    override fun invoke(list: StoryWithSeen): Any = list.story.id
}
