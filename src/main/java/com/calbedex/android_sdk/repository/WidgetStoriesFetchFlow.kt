/*
 * Loads a widget's stories for a flow collector by combining the local database with one network
 * page. With refresh equal to 1, it emits the cached widget first. It may then skip the request
 * because of a per-setup timestamp kept in shared preferences. Otherwise it saves the full
 * response, reloads from the database, and emits the new data only when something changed. Any
 * other refresh value is a pagination request: only stories are saved, and the flow ends with the
 * reloaded widget, EndOfPaginationException or EmptyFlowResultException. Every path emits Loading
 * first.
 */
package com.calbedex.android_sdk.repository

import com.calbedex.android_sdk.CalbedexMe
import com.calbedex.android_sdk.CalbedexMeError
import com.calbedex.android_sdk.db.relation.WidgetWithStories
import com.calbedex.android_sdk.network.RequestStatus
import com.calbedex.android_sdk.repository.exceptions.EmptyFlowResultException
import com.calbedex.android_sdk.repository.exceptions.EndOfPaginationException
import com.calbedex.android_sdk.repository.exceptions.NetworkLoadException
import com.calbedex.android_sdk.shared.CalbedexMeWidgetContentType

import kotlinx.coroutines.flow.FlowCollector

class WidgetStoriesFetchFlow constructor(
    private val refresh: Int,
    private val repository: StoriesRepository,
    private val pageSize: Int
)  {

    suspend operator fun invoke(flowCollector: FlowCollector<Result<WidgetWithStories?>>) {
        // prev is the cached baseline for the change checks below; it stays null when not
        // refreshing, so pagination never emits the cache.
        var prev: WidgetWithStories? = null
        flowCollector.emit(Result.Loading())
        if (this.refresh == 1) {
            prev = this.repository.loadFromDatabase()
        }
        prev?.let { flowCollector.emit(Result.Success(it)) }

        // Throttle full refreshes to one per minute
        val accountId = this.repository.accountId
        val token = this.repository.token
        val widgetId = this.repository.widgetId
        val language = this.repository.language
        val tags = this.repository.tags
        val contentType = repository.contentType().rawValue
        // The key joins account, token, widget, language, tags and content type, so each distinct
        // request setup keeps its own throttle timestamp.
        val sharedPreferenceKey = "calbedex_me_${accountId}_${token}_${widgetId}_${language}_${tags}_${contentType}"
        // Seconds, matching the 60-second window and the value stored after a successful refresh.
        val currentTimestamp = System.currentTimeMillis() / 1000
        // Only ALL-content refreshes are throttled, and a missing key reads as 0, so the first
        // refresh goes ahead. Example: stored 1000, now 1045 gives 45 < 60, so the collector gets
        // EmptyFlowResultException right after the cached widget.
        if (repository.contentType() == CalbedexMeWidgetContentType.ALL && (this.refresh == 1) && (currentTimestamp - CalbedexMe.instance.sharedPrefs.getLong(
                sharedPreferenceKey,
                0L
            )) < 60L
        ) {
            flowCollector.emit(Result.Error(EmptyFlowResultException()))
            return
        }

        // Fetch from network
        val network = this.repository.httpService.getStories(
            this.repository.widgetId,
            this.repository.config,
            this.refresh,
            this.pageSize
        )
        when (network.status) {
            RequestStatus.SUCCESS -> {
                if (this.refresh == 1) {
                    // Refresh saves the whole response and falls through to the comparison below;
                    // this is the only path that reaches it.
                    this.repository.parseAndSaveResponse(network.data)
                } else {
                    val arePresentedFetchedStories =
                        this.repository.parseResponseAndSaveOnlyStories(network.data)
                    // Pagination: when the page brings no stories, a base template with hasNext
                    // false marks the end; otherwise the page is reported as empty.
                    if (!arePresentedFetchedStories) {
                        if ((network.data?.widgetBaseTemplate != null && !network.data.widgetBaseTemplate.hasNext)) {
                            flowCollector.emit(
                                Result.Error(EndOfPaginationException())
                            )
                        } else {
                            flowCollector.emit(Result.Error(EmptyFlowResultException()))
                        }
                        return
                    } else {
                        val saved = this.repository.loadFromDatabase()
                        flowCollector.emit(Result.Success(saved))
                        return
                    }
                }
            }
            RequestStatus.FAILED -> {
                // With cached data already emitted, a failed request ends without an error, and
                // the cache stays the last value.
                if (prev == null) {
                    flowCollector.emit(
                        Result.Error(
                            network.error ?: NetworkLoadException()
                        )
                    )
                }
                return
            }
            RequestStatus.LOADING -> {
                flowCollector.emit(Result.Loading())
                return
            }
        }

        // Emit differences
        val saved = this.repository.loadFromDatabase()
        // Neither cache nor fresh data exists, so the failure goes both to the SDK event listener,
        // when one is set, and to the collector.
        if (prev == null && saved == null) {
            CalbedexMe.instance.eventListener?.onFail(
                error = CalbedexMeError(
                    CalbedexMeError.ErrorType.STORY_LOAD_FAILED,
                    CalbedexMeError.ObjectType.WIDGET,
                    this.repository.widgetId,
                    "Failed to load stories",
                    network.error
                )
            )
            flowCollector.emit(Result.Error(network.error ?: NetworkLoadException()))
        } else if (saved != null) {
            // The throttle timestamp is written only here, after a successful refresh produced
            // stored data.
            CalbedexMe.instance.sharedPrefs.edit().putLong(sharedPreferenceKey, currentTimestamp).apply()
            // A non-null saved template hash that differs from the cached one triggers a base HTML
            // template fetch, even when there was no cache.
            if (saved.widgetBaseTemplate != null && saved.widgetBaseTemplate.baseTemplateLastHash !== null && prev?.widgetBaseTemplate?.baseTemplateLastHash != saved.widgetBaseTemplate.baseTemplateLastHash) {
                CalbedexMe.instance.fetchBaseHtmlTemplateIfNeeded()
            }
            // Checks run in order: a changed widget updatedAt, then checkArrayOrder reporting a
            // different story order, then a per-story comparison.
            if (saved.widgetWithConfig?.widget?.updatedAt != prev?.widgetWithConfig?.widget?.updatedAt) {
                flowCollector.emit(Result.Success(saved))
            } else if (prev?.stories != null && !this.repository.checkArrayOrder(
                    prev.stories.toList(),
                    saved.stories
                )
            ) {
                flowCollector.emit(Result.Success(saved))
            } else {
                val prevStories = prev?.stories?.toList()
                // Reached when the cache or its stories are absent and the widget timestamps
                // matched; this is reported as empty instead of emitting saved.
                if (prevStories == null) {
                    flowCollector.emit(Result.Error(EmptyFlowResultException()))
                    return
                }
                // An empty cached story list ends the flow with no further emission.
                if (prevStories.isEmpty()) {
                    return
                }
                val storiesSaved = saved.stories
                // saved is emitted at most once. The loop stops at the first cached story for
                // which the updated-predicate check passes or the id-predicate check fails.
                for (prevStory in prevStories) {
                    if ((storiesSaved.contains(StorySeenUpdatedPredicate(prevStory)) || !storiesSaved.contains(
                            StorySeenIdPredicate(prevStory)
                        ))
                    ) {
                        flowCollector.emit(Result.Success(saved))
                        break
                    }
                }
            }
        } else {
            // No saved data, but the cache was emitted, so the flow ends on the cached value.
            return
        }
    }
}
