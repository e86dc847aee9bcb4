package com.calbedex.android_sdk.ui.view

import android.view.View
import com.calbedex.android_sdk.db.relation.StoryWithSeen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Handles a story click on the main thread and ignores further clicks for 800 ms.
suspend fun storyClickDebounceCoroutine(
    adapter: StoriesAdapter,
    story: StoryWithSeen,
    holder: StoriesAdapter.StoryViewHolder,
    view: View?
) {
    withContext(Dispatchers.Main) {
        // getAndSet makes only the first click through; later clicks are dropped until the flag is
        // reset.
        if (!adapter.clickInProgress.getAndSet(true))
            adapter.onStoryClick(story, holder.adapterPosition, view)
    }

    // The flag stays set for 800 ms after the click is handled.
    delay(800L)
    adapter.clickInProgress.set(false)
}
