/*
 * Applies one loading result for a widget to a StoriesView. A loading result sets LOADING status,
 * an error result updates the status and pagination flags, and a data result configures the theme,
 * submits stories to the adapter and remeasures the list. When refreshMode is 1, the adapter list
 * is replaced outright. Any other value merges the new stories into the current list using a
 * DiffUtil diff that keeps the existing order. refreshMode is written to currentPage after a
 * successful page or at the end of pagination, and both the error and data paths clear
 * loadingInProgress.
 */
package com.calbedex.android_sdk.ui.view

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import com.calbedex.android_sdk.CalbedexMe
import com.calbedex.android_sdk.db.relation.WidgetWithStories
import com.calbedex.android_sdk.extensions.preserveOrderFrom
import com.calbedex.android_sdk.network.RequestStatus
import com.calbedex.android_sdk.repository.Result
import com.calbedex.android_sdk.repository.exceptions.EmptyFlowResultException
import com.calbedex.android_sdk.repository.exceptions.EndOfPaginationException
import com.calbedex.android_sdk.shared.AdsConfigProvider
import com.calbedex.android_sdk.ui.event.PaginationEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.StorifyMeLogger

/**
 * refreshMode is compared with 1 to choose between full replacement and merging, and is stored as
 * currentPage. widgetId is only passed to the event listener.
 */
class StoriesLoadResultHandler(
    private val refreshMode: Int,
    private val storiesView: StoriesView,
    private val widgetId: Long
) {

    suspend operator fun invoke(result: Result<WidgetWithStories>) {
        when (result) {
            is Result.Loading -> {
                // LOADING is shown only when refreshMode is 1; other values load without changing
                // the visible status.
                if (refreshMode == 1) {
                    storiesView.updateStatus(RequestStatus.LOADING)
                }
            }

            is Result.Error -> {
                val error = result.error
                when (error) {
                    is EndOfPaginationException -> {
                        // Reaching the end of pagination counts as success: the page is recorded
                        // and endReached is set so the view knows there are no further pages.
                        storiesView.updateStatus(RequestStatus.SUCCESS)
                        storiesView.currentPage = refreshMode
                        storiesView.endReached = true
                    }

                    is EmptyFlowResultException -> {
                        // Do nothing
                    }

                    else -> {
                        // Other errors become FAILED only when refreshMode is 1; for any other
                        // value the current list and status stay as they are.
                        if (refreshMode == 1) {
                            storiesView.updateStatus(RequestStatus.FAILED)
                        }
                    }
                }
                // Cleared for every error type, including the ignored empty-flow case, so
                // loadingInProgress never stays true after an error.
                storiesView.loadingInProgress = false
            }

            else -> {
                storiesView.updateStatus(RequestStatus.SUCCESS)
                val widgetWithConfig = result.data?.widgetWithConfig
                val stories = result.data?.stories ?: emptyList()
                // Once endReached is true it stays true. Otherwise it becomes true only when the
                // template reports hasNext as false, and a missing template leaves it false.
                if (!storiesView.endReached) {
                    storiesView.endReached =
                        result.data?.widgetBaseTemplate?.let { data ->
                            !data.hasNext
                        } ?: false
                }
                // Theme setup runs only when configuration came with the data; without it the
                // previous theme stays and the stories keep their own altCdnUrls.
                widgetWithConfig?.let { wc ->
                    storiesView.widgetTheme.apply {
                        setRemoteConfiguration(wc.configuration)
                        setWidget(wc.widget)
                        setFonts(wc.fonts)
                    }
                    storiesView.setupWidgetSize(stories = stories)
                    // A dynamic layout first shown at a cached height switches to WRAP_CONTENT so
                    // it follows the real content.
                    if (storiesView.layoutType == WidgetLayout.DYNAMIC && storiesView.useCachedHeightForInitialViewDisplaying) {
                        storiesView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    if (refreshMode == 1) {
                        storiesView.applyTheme(stories.size)
                    }
                    stories.forEach {
                        // Each story takes the widget's alternate CDN URLs only when the widget
                        // defines them.
                        wc.widget.altCdnUrls?.let { altCdnUrls ->
                            it.story.altCdnUrls = altCdnUrls
                        }
                    }
                }
                StorifyMeLogger.calbedexMeLogDebug(
                    "STORIES - widgetId: ${widgetWithConfig?.widget?.id} : STORIES: ${
                        stories.filter {
                            it.seenAt != null
                        }
                    }\n\n"
                )
                // Check if need to filter out stories items from current list
                val max = storiesView.widgetTheme.widgetMaxItem
                // A null widgetMaxItem becomes -1, which means no limit. For example, a max of 5
                // with 8 stories keeps the first 5, while a max of 5 with 3 stories keeps all 3.
                val itemMax = max ?: -1
                val storiesFilteredByMaxItem =
                    if (itemMax != -1 && stories.size > itemMax) {
                        stories.subList(0, itemMax)
                    } else stories
                // The ids and fullList come from all stories, not from the capped list, so the
                // adapter receives both views of the data.
                val storiesIds = stories.map { it.story.id }.toLongArray()
                if (refreshMode == 1) {
                    storiesView.storiesAdapter.submitList(
                        ids = storiesIds,
                        list = storiesFilteredByMaxItem,
                        fullList = stories,
                        action = NotifyDataSetChangedAction(storiesView)
                    )
                } else {
                    // Stories already in the adapter keep their current positions, matched by
                    // StoryIdMapper, so the diff below only reflects insertions, removals and
                    // changes.
                    val preservedOrderList =
                        preserveOrderFrom(
                            storiesView.storiesAdapter.storiesList,
                            storiesFilteredByMaxItem,
                            idMapper = StoryIdMapper.instance
                        )
                    val callback = StoryDiffUtil(
                        storiesView.storiesAdapter.storiesList,
                        preservedOrderList
                    )
                    // The diff is computed synchronously on the calling thread, and its result is
                    // dispatched by DispatchDiffUpdatesAction.
                    val diffResult = DiffUtil.calculateDiff(callback)
                    storiesView.storiesAdapter.submitList(
                        ids = storiesIds,
                        list = preservedOrderList,
                        fullList = stories,
                        DispatchDiffUpdatesAction(diffResult, storiesView)
                    )
                }
                CalbedexMe.instance.eventListener?.onLoad(stories)
                CalbedexMe.instance.eventListener?.onLoad(widgetId, stories)
                val adsConf = widgetWithConfig?.adsConfig
                // Ads load only when they are enabled and the provider is not CUSTOM. Responses
                // are collected in the view's lifecycle scope while it is at least CREATED, and
                // consecutive duplicates are dropped.
                if (adsConf?.enabled == true && adsConf.provider != AdsConfigProvider.CUSTOM) {
                    storiesView.storyRepository.loadAds(adsConf)
                        .flowWithLifecycle(
                            storiesView.lifecycle,
                            Lifecycle.State.CREATED
                        )
                        .distinctUntilChanged()
                        .flowOn(Dispatchers.IO)
                        .onEach(StoreAdsResponseCoroutine(storiesView))
                        .launchIn(storiesView.lifecycleScope)
                }
                // Check if is needed to recalculate height
                storiesView.recycler.run {
                    // Measuring with the current width as EXACTLY and an UNSPECIFIED height gives
                    // the list's natural content height, which is then reported to sizeListener.
                    val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                    val heightSpec = View.MeasureSpec.UNSPECIFIED
                    measure(widthSpec, heightSpec)
                    storiesView.sizeListener?.onContentHeightChange(measuredHeight)
                }
                storiesView.notifyLayoutChanged()
                if (PaginationEventBus.isActive()) {
                    // While pagination is active, the layout manager state is saved before the
                    // unfiltered stories are sent as a fresh ArrayList copy.
                    storiesView.layoutState =
                        storiesView.recycler.layoutManager?.onSaveInstanceState()
                    storiesView.updateWidgetWhenIsVisible()
                    PaginationEventBus.sendResult(ArrayList(storiesView.storiesAdapter.unfilteredStories))
                }
                // currentPage and loadingInProgress are set before finishLoading is called.
                storiesView.currentPage = refreshMode
                storiesView.loadingInProgress = false
                storiesView.finishLoading()
            }
        }
    }

}
