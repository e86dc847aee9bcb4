/*
 * Loads the news ticker resort and passes it to whichever view is attached. attach stores the view
 * and starts a cloud-only load, and each swipe refresh repeats that load. Subscriptions are
 * gathered in one composite. detach nulls the view and clears them, so late results are dropped.
 * Article clicks open the article under the fixed resort id "newsTicker".
 */
package de.dorderia.nwzkompakt.presentation.page.resort.newsticker

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import de.dorderia.nwzkompakt.component.module.ThreadingModule
import de.dorderia.nwzkompakt.data.model.resort.ArticleCard
import de.dorderia.nwzkompakt.data.model.resort.Resort
import de.dorderia.nwzkompakt.data.repository.DataSourceStrategy
import de.dorderia.nwzkompakt.data.repository.newsticker.NewsTickerUseCase
import de.dorderia.nwzkompakt.presentation.mvp.Presenter
import de.dorderia.nwzkompakt.presentation.util.addTo
import de.dorderia.nwzkompakt.presentation.util.subscribeBy

import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class NewsTickerPresenter(
        private val newsTickerUseCase: NewsTickerUseCase,
        private val threadingModule: ThreadingModule
): Presenter<NewsTickerView>, NewsTickerAdapter.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private var view: NewsTickerView? = null
    private val compositeSubscription = CompositeSubscription()

    override fun attach(view: NewsTickerView) {
        this.view = view

        loadMessages(DataSourceStrategy.CLOUD_ONLY)
    }

    /**
     * Each call adds one subscription. Fetch and mapping run on the io scheduler and view calls on
     * the main one. An error is logged and only stops the spinner, so the list already shown
     * stays.
     */
    private fun loadMessages(dataSourceStrategy: DataSourceStrategy) {
        newsTickerUseCase.getNewsTickerRessort(dataSourceStrategy)
                .map { mapNewsTickerToViewModel(it) }
                .subscribeOn(threadingModule.ioScheduler)
                .observeOn(threadingModule.mainScheduler)
                .subscribeBy(
                        onError = {
                            Timber.e(it)
                            view?.hideSwipeRefreshLoadingIndicator()
                        },
                        onNext = { view?.draw(it) }
                )
                .addTo(compositeSubscription)
    }

    private fun mapNewsTickerToViewModel(ressort: Resort): NewsTickerViewModel {
        return NewsTickerViewModel(ressort)
    }

    /**
     * clear, unlike unsubscribe, leaves the composite usable, so a later attach can add new
     * subscriptions to it.
     */
    override fun detach() {
        this.view = null
        compositeSubscription.clear()
    }

    override fun onRefresh() {
        loadMessages(DataSourceStrategy.CLOUD_ONLY)
    }

    override fun onArticleClicked(articleCard: ArticleCard) {
        view?.openArticleActivity(
                "newsTicker",
                articleCard.id
        )
    }
}
