/*
 * Invokes b only if getAndSet on the adapter's f returns false, and leaves f true, which blocks
 * further clicks until something resets it.
 */
package com.calbedex.android_sdk.ui.view

import android.view.View
import com.calbedex.android_sdk.db.relation.StoryWithSeen

class StoryClickCallbackOnce(
	private val adapter: StoriesAdapter,
	private val story: StoryWithSeen,
	private val position: Int,
	private val itemView: View
) {
	fun click() {
		if (!adapter.f.getAndSet(true))
			adapter.b(story, position, itemView)
	}
}
