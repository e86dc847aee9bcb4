/*
 * Fetches messages through the use case, wraps them in a view model and hands them to the attached
 * view. It also handles the fragment's clicks and pull-to-refresh. attach stores the view and
 * starts a cloud-only load, and onRefresh repeats that load. detach drops the view and cancels
 * pending loads. Calls on the view are null-safe, so nothing is rendered while detached.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.moin

import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.component.module.ThreadingModule
import de.dorderia.nwzkompakt.data.api.model.moin.Messages
import de.dorderia.nwzkompakt.data.repository.DataSourceStrategy
import de.dorderia.nwzkompakt.data.repository.moin.MoinUseCase
import de.dorderia.nwzkompakt.presentation.mvp.Presenter
import de.dorderia.nwzkompakt.presentation.util.addTo
import de.dorderia.nwzkompakt.presentation.util.subscribeBy

import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class MoinPresenter(private val moinUseCase: MoinUseCase, private val threadingModule: ThreadingModule) : Presenter<MoinView>, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * A view tag that onClick turns into an article navigation request.
     */
    data class PArticleId(val articleId: String)

    /**
     * A view tag that onClick turns into a web page request.
     */
    data class PUrl(val url: String)

    /**
     * Null between detach and the next attach.
     */
    private var view: MoinView? = null

    /**
     * clear() unsubscribes the held loads but keeps the composite usable, so a later attach can
     * add to it again.
     */
    private val compositeSubscription = CompositeSubscription()

    override fun attach(view: MoinView) {
        this.view = view
        loadMessages(DataSourceStrategy.CLOUD_ONLY)
    }

    /**
     * A null emission fails the !! in map, which reaches onError and ends the refresh indicator.
     */
    private fun loadMessages(dataSourceStrategy: DataSourceStrategy) {
        // The fetch runs on the IO scheduler and draws on the main thread; an error is logged and
        // ends the refresh spinner.
        moinUseCase.getMessages(dataSourceStrategy)
                .map { mapMoinToViewModel(it!!) }
                .subscribeOn(threadingModule.getIoScheduler())
                .observeOn(threadingModule.getMainScheduler())
                .subscribeBy(
                        onNext = { view?.draw(it) },
                        onError = {
                            Timber.e(it)
                            view?.hideSwipeRefreshLoadingIndicator()
                        }
                ).addTo(compositeSubscription)
    }

    private fun mapMoinToViewModel(messages: Messages): MoinViewModel {
        return MoinViewModel(messages)
    }

    override fun detach() {
        this.view = null
        compositeSubscription.clear()
    }

    /**
     * The button-id check and the tag checks are independent, so both can fire for one view.
     * Articles always open under the "wk-update" ressort id.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.push_settings_button) {
            view?.openPushSettingsFragment()
        }

        val tag = v?.getTag()
        if (tag is PUrl) {
            Timber.d("onClick PUrl: %s", tag.url)
            view?.openWebsiteFragmentOutsideThePager(tag.url)
        } else if (tag is PArticleId) {
            Timber.d("onClick PArticleId: %s", tag.articleId)
            view?.openArticleActivity("wk-update", tag.articleId)
        }
    }

    /**
     * Each refresh adds a new subscription without cancelling an earlier one that is still
     * running.
     */
    override fun onRefresh() {
        loadMessages(DataSourceStrategy.CLOUD_ONLY)
    }
}
