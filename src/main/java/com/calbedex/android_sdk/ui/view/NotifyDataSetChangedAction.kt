/*
 * Wraps a full refresh of the stories view's adapter as a deferred action.
 */
package com.calbedex.android_sdk.ui.view

internal class NotifyDataSetChangedAction(private val view: StoriesView) : () -> Unit {
    override fun invoke() {
        view.storiesAdapter.notifyDataSetChanged()
    }
}
