/*
 * Wraps StoriesView.loadMore as a no-argument function for callers.
 */
package com.calbedex.android_sdk.ui.view

class LoadMoreAction(private val storiesView: StoriesView) : Function0<Unit> {
    override fun invoke() {
        storiesView.loadMore()
    }

}
