/*
 * Reruns refreshStoryViewer with the given flag each time the viewer's lifecycle reaches CREATED.
 */
package com.calbedex.android_sdk.ui.slider

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun StoryViewer.observeLifecycle(refresh: Boolean) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        refreshStoryViewer(refresh)
    }
}
