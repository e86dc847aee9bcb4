/*
 * Suspend block that only calls the fragment's loadStory and ignores the scope it receives.
 */
package com.calbedex.android_sdk.ui.slider

import kotlinx.coroutines.CoroutineScope

class FragmentSuspendLambda(val fragment: StoryPageFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.loadStory()
    }
}
