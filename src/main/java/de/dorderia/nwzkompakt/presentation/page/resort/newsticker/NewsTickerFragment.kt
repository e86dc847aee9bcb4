/*
 * Shows the news ticker as a pull-to-refresh list of article cards and leaves loading to a
 * presenter, which calls back draw or hideSwipeRefreshLoadingIndicator. onCreateView looks up the
 * views. onViewCreated then sets the presenter as the refresh listener and attaches it, which
 * starts the first load. onDestroyView removes the listener and detaches the presenter, so no
 * callback reaches views that are gone. Each draw builds a new adapter from the resort's combined
 * items, sorted by date.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.newsticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.component.module.CustomisableTracking
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity
import de.dorderia.nwzkompakt.presentation.lib.comparator.ArticleCardDateComparator

import java.util.Collections

class NewsTickerFragment : Fragment(), NewsTickerView {
    companion object {
        val TAG = NewsTickerFragment::class.simpleName

        @JvmStatic
        fun newInstance(): NewsTickerFragment {
            val bundle = Bundle()

            val fragment = NewsTickerFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    private lateinit var newsticker_refresh_layout: SwipeRefreshLayout
    private lateinit var recyclerview: RecyclerView

    /**
     * Created with the fragment rather than the view, so one presenter outlives view recreation;
     * attach and detach bind it to each new view.
     */
    val presenter = NewsTickerPresenter(
            App.component.dataModule.newsTickerUseCase,
            App.component.threadingModule
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_news_ticker, container, false)

        // Get views
        this.newsticker_refresh_layout =  view.findViewById<SwipeRefreshLayout>(R.id.newsticker_swipe_refresh_layout)
        this.recyclerview = view.findViewById(R.id.newsticker_recyclerview) as RecyclerView

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is set before attach, which loads right away, so a pull during that first
        // load already reaches the presenter.
        newsticker_refresh_layout.setOnRefreshListener(presenter)
        presenter.attach(this)
        CustomisableTracking.trackScreenNewsticker()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        newsticker_refresh_layout.setOnRefreshListener(null)
        presenter.detach()
    }

    override fun draw(vm: NewsTickerViewModel) {
        // Every draw, including each refresh result, replaces the adapter and layout manager
        // instead of updating the old ones.
        val adapter = NewsTickerAdapter(presenter)

        setData(vm, adapter)

        recyclerview.layoutManager = LinearLayoutManager(activity)
        recyclerview.adapter = adapter

        // Stops the spinner once new data is shown; errors stop it through
        // hideSwipeRefreshLoadingIndicator instead.
        newsticker_refresh_layout.isRefreshing = false
    }

    override fun hideSwipeRefreshLoadingIndicator() {
        newsticker_refresh_layout.isRefreshing = false
    }

    private fun setData(vm: NewsTickerViewModel, adapter: NewsTickerAdapter) {
        var articles = vm.ressort.allContentPortsItemsCombined

        // Sorts the list in place by the order ArticleCardDateComparator defines, before the
        // adapter receives it.
        Collections.sort(articles, ArticleCardDateComparator())

        adapter.setData(articles)
    }

    /**
     * Requires the host activity to be a BaseActivity, as the cast below also does.
     */
    override fun openArticle(articleId: String) {
        (activity as BaseActivity).openSingleArticleActivity(articleId)
    }

    override fun openArticleActivity(ressortId: String, articleId: String) {
        (activity as BaseActivity).openArticleParentFragment(ressortId, articleId)
    }
}
