/*
 * Suspend block run for a story page: it copies the page position and query parameters from the
 * fragment arguments into the fragment, then runs touch setup whenever the view lifecycle is at
 * least CREATED.
 */
package com.calbedex.android_sdk.ui.slider

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.calbedex.android_sdk.util.Keys
import kotlinx.coroutines.CoroutineScope

class ArgumentsLoadCoroutine(
    val fragment: StoryPageFragment,
    val view: View
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no arguments bundle, the position and the query parameters keep their current
        // values.
        fragment.arguments?.let { arguments ->
            val queryParams = arguments.getString(Keys.QUERY_PARAMS)
            fragment.position = arguments.getInt(Keys.POSITION)
            fragment.storyWithSeen?.queryParams = queryParams
        }
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.CREATED,
            TouchRecognizerSetupCoroutine(fragment, view)
        )
    }
}
