/*
 * Runs the guarded click on the main thread, waits 500 ms, then clears the adapter's f on the
 * calling dispatcher, so other clicks during the wait are skipped.
 */
package com.calbedex.android_sdk.ui.view

import android.view.View
import com.calbedex.android_sdk.db.relation.StoryWithSeen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class StoryClickResetAfterDelay(
	private val adapter: StoriesAdapter,
	private val story: StoryWithSeen,
	private val position: Int,
	private val itemView: View
) {
	suspend fun reset() {
		withContext(Dispatchers.Main) {
			StoryClickCallback(adapter, story, position, itemView).click()
		}
		delay(500)
		adapter.f.set(false)
	}
}
