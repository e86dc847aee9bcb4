/*
 * Shows the messages as a list grouped by date, with pull-to-refresh and a floating button that
 * fades while the list scrolls. onCreateView binds the views, and onViewCreated wires the
 * listeners and then attaches the presenter, which starts a load. Each loaded result comes back
 * through draw, which builds a fresh adapter. Navigation requests from the presenter are forwarded
 * to the host activity. onDestroyView unhooks the listeners and detaches the presenter, so results
 * that arrive later are not drawn.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.moin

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
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity
import de.dorderia.nwzkompakt.presentation.lib.ui.FadingFloatingImageView

import java.util.ArrayList

class MoinFragment : Fragment(), MoinView {
    private lateinit var recyclerview: RecyclerView
    private lateinit var floatingButton: FadingFloatingImageView

    private lateinit var moin_swipe_refresh_layout: SwipeRefreshLayout

    /**
     * Built once when the fragment is constructed, so one presenter serves every view the fragment
     * re-creates and is attached and detached with each.
     */
    val presenter: MoinPresenter = MoinPresenter(App.getComponent().dataModule.getMoinUseCase(), App.getComponent().threadingModule)

    /**
     * Every result replaces the previous adapter and layout manager instead of updating them, then
     * hides the button and stops the refresh spinner. This covers both the first load and each
     * refresh.
     */
    override fun draw(vm: MoinViewModel) {
        val adapter = RecyclerAdapter(this.presenter)
        setData(vm, adapter)
        val llm = LinearLayoutManager(activity)
        recyclerview.setLayoutManager(llm)
        recyclerview.setAdapter(adapter as RecyclerView.Adapter<*>)
        floatingButton.setVisibility(View.GONE)
        // Unlike the scroll listener, which passes dy, this passes only a non-zero last argument.
        floatingButton.onScrollChange(null, 0, 0, 0, 1)
        moin_swipe_refresh_layout.setRefreshing(false)
    }

    override fun hideSwipeRefreshLoadingIndicator() {
        moin_swipe_refresh_layout.setRefreshing(false)
    }

    /**
     * The lateinit view fields are only valid after this runs; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_moin, container, false)
        moin_swipe_refresh_layout = view.findViewById(R.id.moin_swipe_refresh_layout)
        recyclerview = view.findViewById(R.id.recyclerview)
        floatingButton = view.findViewById(R.id.push_settings_button)
        floatingButton.setAnimationOn(true)
        return view
    }

    /**
     * Detaching nulls the presenter's view so a fetch still in flight cannot draw into destroyed
     * views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        floatingButton.setOnClickListener(null)
        moin_swipe_refresh_layout.setOnRefreshListener(null)
        presenter.detach()
    }

    /**
     * Listeners are set before attach because attach immediately starts a load that may call draw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRecyclerViewScrollListener()
        floatingButton.setOnClickListener(this.presenter)
        moin_swipe_refresh_layout.setOnRefreshListener(this.presenter)
        presenter.attach(this)
    }

    /**
     * Requires the host activity to be a BaseActivity; otherwise the cast throws.
     */
    override fun openArticle(articleId: String) {
        (getActivity() as BaseActivity).openSingleArticleActivity(articleId)
    }

    override fun openArticleActivity(ressortId: String, articleId: String) {
        (getActivity() as BaseActivity).openArticleParentFragment(ressortId, articleId)
    }

    /**
     * Does nothing when the fragment is detached or the host is not a BaseActivity.
     */
    override fun openPushSettingsFragment() {
        if (getActivity() !== null && getActivity() is BaseActivity) {
            (getActivity() as BaseActivity).openPushSettingsFragment()
        }
    }

    /**
     * Checks only for null; the cast still assumes a BaseActivity.
     */
    override fun openWebsiteFragmentOutsideThePager(url: String) {
        if (getActivity() !== null) {
            (getActivity() as BaseActivity?)!!.openWebviewFragment(url, "")
        }
    }

    /**
     * Adds a first section with no items and a type-1 header, then one type-2 header per message
     * entry carrying its date and sections. For example, two entries with 3 and 1 sections give
     * three setHeaderAndData calls with 0, 3 and 1 items.
     */
    private fun setData(vm: MoinViewModel, adapter: RecyclerAdapter) {
        val flexibleList = ArrayList<SectionData>()
        adapter.setHeaderAndData(flexibleList, HeaderDataImpl(1, R.layout.moin_header1_item))
        for (messages in vm.messages.messages) {
            val flexibleList2 = ArrayList<SectionData>()
            for (section in messages.sections) {
                flexibleList2.add(SectionData(section))
            }
            adapter.setHeaderAndData(flexibleList2, HeaderDataImpl(messages.date, 2, R.layout.moin_header2_item))
        }
    }

    // Lets the floating button fade in and out while the list scrolls.
    private fun setRecyclerViewScrollListener() {
        recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only the vertical delta reaches the button.
                floatingButton.onScrollChange(null, 0, dy, 0, 0)
            }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(): MoinFragment {
            // Arguments are an empty bundle; nothing is read from them.
            val args = Bundle()
            val fragment = MoinFragment()
            fragment.arguments = args
            return fragment as MoinFragment
        }
    }
}
