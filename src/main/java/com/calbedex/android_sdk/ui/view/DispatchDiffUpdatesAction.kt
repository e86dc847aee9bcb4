/*
 * Applies a precomputed DiffUtil result to the stories view's adapter as a deferred action.
 */
package com.calbedex.android_sdk.ui.view

import androidx.recyclerview.widget.DiffUtil

internal class DispatchDiffUpdatesAction(
    private val diffResult: DiffUtil.DiffResult,
    private val view: StoriesView
) : () -> Unit {
    override fun invoke() {
        diffResult.dispatchUpdatesTo(view.storiesAdapter)
    }
}
