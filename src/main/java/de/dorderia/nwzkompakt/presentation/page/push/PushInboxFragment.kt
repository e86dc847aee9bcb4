/*
 * Shows the push notification inbox: the fragment inflates its layout, binds its views, attaches a
 * vertical list backed by PushInboxAdapter and observes two LiveData values on a
 * PushInboxViewModel shared at activity scope. Each new notifications list refills the adapter and
 * switches between the list with its delete-all button and the empty-state text. It then marks the
 * items seen and posts the unseen count. The view model is told when the fragment is visible
 * through onResume and onPause. Header taps call into the hosting activity, and a tapped item
 * opens either in a browser or as an in-app article.
 */
package de.dorderia.nwzkompakt.presentation.page.push

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.audio_player.util.PlayerVisibilityManager
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment
import de.dorderia.nwzkompakt.presentation.page.push.model.PushInboxItem
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity
import de.dorderia.nwzkompakt.util.LayoutUtils
import de.dorderia.nwzkompakt.util.PushUtils

class PushInboxFragment : BaseFragment(), View.OnClickListener,
    PushInboxAdapter.ItemClickListener {
    private lateinit var pushInboxViewModel: PushInboxViewModel

    private var progressBar: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    private var inboxEmptyTextView: TextView? = null
    private var backArrow: ImageView? = null
    private var settingsIcon: ImageView? = null
    private var headerTitle: TextView? = null
    private var pushHeaderContainer: RelativeLayout? = null
    private var pushHeaderContainerHeaderSeparator: View? = null
    private var deleteAllButton: TextView? = null

    private var pushAdapter: PushInboxAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the activity, so the same view model instance and its lists survive recreation
        // of this fragment's view and are shared with anything else that obtains it from that
        // activity.
        pushInboxViewModel = ViewModelProvider(requireActivity()).get(
            PushInboxViewModel::class.java
        )
        val rootView = inflater.inflate(R.layout.fragment_push_inbox, container, false)
        recyclerView = rootView.findViewById(R.id.push_inbox_recycler_view)
        inboxEmptyTextView = rootView.findViewById(R.id.push_inbox_no_pushes_text)
        progressBar = rootView.findViewById(R.id.progressbar)
        backArrow = rootView.findViewById(R.id.push_back_arrow)
        settingsIcon = rootView.findViewById(R.id.push_header_settings)
        LayoutUtils.setProgressColor(progressBar)
        deleteAllButton = rootView.findViewById(R.id.push_inbox_delete_all_btn)
        pushHeaderContainer = rootView.findViewById(R.id.push_header_container)
        pushHeaderContainerHeaderSeparator =
            rootView.findViewById(R.id.push_header_container_header_separator)
        backArrow?.setOnClickListener(this)
        deleteAllButton?.setOnClickListener(this)
        settingsIcon?.setOnClickListener(this)
        headerTitle = rootView.findViewById(R.id.push_header_text)
        if (headerTitle != null) {
            headerTitle!!.text = pushInboxViewModel.getHeaderTitleText()
        }

        rootView.setBackgroundColor(Color.TRANSPARENT)
        rootView.findViewById<View>(R.id.content_view).setBackgroundColor(Color.TRANSPARENT)
        // initAdapter must run before createObservers, because the observer writes through
        // pushAdapter with safe calls and would silently do nothing while it is still null.
        initAdapter()
        createObservers()
        // Marks as seen whatever list the view model already holds, before initPushInbox loads
        // again; LiveData.value is null if nothing has been set yet.
        pushInboxViewModel.setSeenForAllInboxItems(pushInboxViewModel.cleverpushNotificationsList.value)
        activity?.let {
            pushInboxViewModel.initPushInbox(it)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PlayerVisibilityManager.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.PUSH_INBOX)
    }

    override fun onResume() {
        super.onResume()
        if (activity is ResortActivity) {
            (activity as ResortActivity).trackScreen(TAG_TRACKING)
        }
        // The shown flag is true only between onResume and onPause; onPause clears it before
        // calling super.
        pushInboxViewModel.setIsPushFragmentShown(true)
    }

    override fun onPause() {
        pushInboxViewModel.setIsPushFragmentShown(false)
        super.onPause()
    }

    private fun initAdapter() {
        pushAdapter = PushInboxAdapter(this)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            it.adapter = pushAdapter
        }
    }

    private fun createObservers() {
        // Using viewLifecycleOwner ties the observer to this view, so it is removed when the view
        // is destroyed and is not stacked again when onCreateView runs later.
        pushInboxViewModel.cleverpushNotificationsList?.observe(viewLifecycleOwner) {
            pushAdapter?.setPushInboxItems(it)
            // The whole list is redrawn on every emission, with no per-item diffing.
            pushAdapter?.notifyDataSetChanged()
            if (it.isNotEmpty()) {
                recyclerView?.visibility = View.VISIBLE
                deleteAllButton?.visibility = View.VISIBLE
                deleteAllButton?.text = pushInboxViewModel.getClearAllText()
                inboxEmptyTextView?.visibility = View.GONE
            } else {
                recyclerView?.visibility = View.GONE
                deleteAllButton?.visibility = View.GONE
                inboxEmptyTextView?.let {
                    it.visibility = View.VISIBLE
                    it.text = pushInboxViewModel.getNoPushesText()
                }
            }

            // Runs for every emission, empty lists included: items are marked seen first, and the
            // unseen count is then computed from that same list. postValue delivers the count
            // asynchronously on the main thread.
            pushInboxViewModel?.setSeenForAllInboxItems(it)
            pushInboxViewModel?.unseenItemsCount?.postValue(
                pushInboxViewModel!!.getUnseenPushInboxItems(it)
            )
        }
        // Delivers a View visibility constant straight to the progress bar.
        pushInboxViewModel?.loadingStatus?.observe(viewLifecycleOwner) {
            setLoaderVisibility(it)
        }
    }

    private fun setLoaderVisibility(visibility: Int){
        progressBar?.visibility = visibility
    }

    override fun onDestroy() {
        super.onDestroy()
        // After the fragment is destroyed, a ResortActivity host gets this fragment's TAG so it
        // can adjust the player's visibility.
        activity?.let {
            if (it is ResortActivity) {
                (it as ResortActivity).managePlayerVisibility(TAG)
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.push_back_arrow -> {
                // goBack runs only under a BaseActivity host; under any other host the back arrow
                // does nothing.
                if (activity != null && activity is BaseActivity) {
                    (activity as BaseActivity).goBack()
                }
            }
            R.id.push_inbox_delete_all_btn -> pushInboxViewModel.clearAllMessages(requireContext())
            R.id.push_header_settings -> if (activity is ResortActivity) {
                (activity as ResortActivity).openNotificationSetting()
            }
            else -> {}
        }
    }

    override fun onPushItemClicked(pushItem: PushInboxItem?) {
        if (pushItem != null) {
            // The click is reported by item id before any checks, so it is recorded even when the
            // item turns out to have no URL.
            pushInboxViewModel!!.doPushMessageClick(requireContext(), pushItem.id)
            val customData: Map<Any, Any> = pushItem.customData
            var premium = false
            // A flag is set only when its value equals the String "true"; a Boolean true or "TRUE"
            // leaves it false. Example: isPremium mapped to "true" gives premium = true.
            if (customData.containsKey("isPremium")) {
                val premiumValue = customData["isPremium"]
                premium = premiumValue != null && premiumValue == "true"
            }
            var external = false
            if (customData.containsKey("isExternal")) {
                val externalValue = customData["isExternal"]
                external = externalValue != null && externalValue == "true"
            }
            var url = pushItem.url
            if (customData.containsKey("shareUrl")) {
                // A missing or null shareUrl keeps the item's own url.
                val shareValue = customData["shareUrl"] as String?
                if (shareValue != null) {
                    url = shareValue
                }
            }
            var mediaUrl = pushItem.imageUrl
            if (customData.containsKey("mediaUrl")) {
                val mediaValue = customData["mediaUrl"] as String?
                if (mediaValue != null) {
                    mediaUrl = mediaValue
                }
            }
            // Navigation always uses the item's own url, not the shareUrl override; an empty url
            // ends the click handling here.
            val clickActionUrl = pushItem.url
            if (clickActionUrl.isEmpty()) {
                return
            }
            url = PushUtils.refineShareUrl(url)

            if (activity is BaseActivity) {
                // isExternal "true" opens the URL in a browser; otherwise the article opens in the
                // app, with the premium flag passed along.
                if (external) {
                    (activity as BaseActivity).openUrlInBrowser(clickActionUrl)
                } else {
                    (activity as BaseActivity)
                        .openArticleParentFragment(clickActionUrl, premium, true, false, true)
                }
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = PushInboxFragment::class.java.simpleName
        /**
         * Screen name sent to trackScreen from onResume.
         */
        const val TAG_TRACKING = "PushInbox"
        const val PUSH_INBOX_SHARED_PREFS_INBOX_SEEN_IDS = "pushInbox_sharedPrefs_seen_ids"
    }
}
