/*
 * Shows notification channels grouped by section, lets the user pick them, and saves the picks
 * through the presenter. It can also subscribe the device with CleverPush. An argument chooses
 * between two modes. In onboarding, save subscribes first and then opens login or resorts. In
 * settings, save stores the topics and closes, while close asks first if the selection changed.
 * The controller holds the channel items and the map of checked items, and initialCheckedItems
 * snapshots that map so later changes can be detected. Boolean flags stop subscribe, save and
 * close from running twice.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.notificationV2

import android.graphics.Typeface.BOLD
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.cleverpush.listener.SubscribedCallbackListener

import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.audio_player.util.PlayerVisibilityManager
import de.dorderia.nwzkompakt.component.module.CustomisableTracking
import de.dorderia.nwzkompakt.data.model.notification.SectionInfo
import de.dorderia.nwzkompakt.databinding.FragmentNotificationSelectionBinding
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment
import de.dorderia.nwzkompakt.presentation.page.onboarding.OnboardingActivity
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity
import de.dorderia.nwzkompakt.util.LayoutUtils
import de.dorderia.nwzkompakt.util.PushUtils

import timber.log.Timber

class NotificationFragment : BaseFragment(), NotificationView,
    NotificationSelectionControllerView {
    private lateinit var mBinding: FragmentNotificationSelectionBinding
    private lateinit var mPresenter: NotificationPresenter
    private lateinit var controller: NotificationController
    /**
     * Read once in onCreate and kept for the fragment's life; it chooses onboarding or settings
     * behaviour in every branch below.
     */
    private var isOpenedByOnboarding: Boolean = false
    /**
     * Set when a subscribe request starts, so repeated calls return early; it is only reset in the
     * settings branch of saveTopicsAndShowLogin.
     */
    private var cleverPushSubscribed: Boolean = false
    /**
     * Shared guard for both save paths, so topics are saved once per flow.
     */
    private var saveTopics: Boolean = false
    /**
     * Stays set for the life of this instance, so later close clicks return at once.
     */
    private var closeClicked: Boolean = false
    /**
     * Copy of the controller's checked entries taken right after the channels load;
     * closeButtonClicked compares its keys with the current ones.
     */
    var initialCheckedItems: MutableMap<String, NotificationModel> = linkedMapOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the flag stays false, which means settings mode.
        arguments?.run {
            isOpenedByOnboarding = getBoolean(ARG_OPENED_BY_ONBOARDING, false)
        }

        // Controller and presenter are built before any view exists; the presenter gets the mode
        // flag.
        controller = NotificationController(this)
        mPresenter = NotificationPresenter(
            App.getComponent().dataModule.sharedPreferencesRepository,
            App.getComponent().threadingModule,
            isOpenedByOnboarding
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentNotificationSelectionBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tells the player visibility manager that the push settings screen is showing.
        PlayerVisibilityManager.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.PUSH_SETTINGS)

        val subTitle = getString(R.string.onboarding_push_subtitle)
        val spannedSubTitle = SpannableString(subTitle)
        val boldStyle = StyleSpan(BOLD)
        val largeStyle = RelativeSizeSpan(1.15f)
        // Bold and 1.15x size cover the first occurrence of the literal phrase; the end is
        // exclusive. For example, a match starting at index 10 gives a span from 10 to 25, since
        // the phrase has 15 characters.
        spannedSubTitle.setSpan(boldStyle, subTitle.indexOf("Push-Mitteilung"), subTitle.indexOf("Push-Mitteilung") + "Push-Mitteilung".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannedSubTitle.setSpan(largeStyle, subTitle.indexOf("Push-Mitteilung"), subTitle.indexOf("Push-Mitteilung") + "Push-Mitteilung".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        LayoutUtils.setProgressColor(mBinding.progressLayout.progressbar)
        // The progress overlay stays hidden until a subscription starts.
        hideProgress()
        mBinding.subheadline.text = spannedSubTitle

        // In onboarding there is no close button; in settings it is shown and the save button gets
        // a different label.
        if (isOpenedByOnboarding) {
            mBinding.closeContainer.visibility = View.GONE
        } else {
            mBinding.closeContainer.visibility = View.VISIBLE
            mBinding.saveButton.text = getString(R.string.save_button_notification_fragment)
        }

        if (isOpenedByOnboarding) {
            CustomisableTracking.trackScreenOnboardingPush()
        }
    }

    /**
     * Returns true only when the CleverPush manager is not subscribed but the OS allows
     * notifications. In that case it marks every channel whose id occurs in the saved selection
     * text, ignoring case, as subscribed. It changes the list in place before the controller
     * receives it.
     */
    private fun isSubscriptionToCleverPushRequired(channelList:List<SectionInfo>):Boolean{
        if(!App.pushManager.isSubscribed && PushUtils.areNotificationsEnabledInOS(requireActivity())){
            val savedUserSelection = App.pushManager.savedUserNotificationSelection
            Timber.d("Notifications are permitted and App is not subscribed in CleverPush. savedUserSelection %s",savedUserSelection)

            for (sectionInfo in channelList){
                for(channel in sectionInfo.channels){
                    if(savedUserSelection.contains(channel.id,true)){
                        channel.isSubscribed = true
                    }
                }
            }
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Click listeners are set only while resumed and removed in onPause, so clicks reach the
        // presenter only while the fragment is in the foreground.
        mBinding.saveButton.setOnClickListener(mPresenter)
        mBinding.closeContainer.setOnClickListener(mPresenter)
    }

    override fun onPause() {
        super.onPause()
        mBinding.saveButton.setOnClickListener(null)
        mBinding.closeContainer.setOnClickListener(null)
    }

    override fun onStart() {
        super.onStart()
        // Attached in onStart and detached in onStop before super, so the presenter only talks to
        // a started view.
        mPresenter.attach(this)
    }

    override fun onStop() {
        mPresenter.detach()
        super.onStop()
    }

    /**
     * Order matters: the subscription state is worked out first, the list goes to the controller,
     * checked items are added, the snapshot is taken, and only then is a subscription triggered.
     */
    override fun onNotificationChannelsReceived(channelList:List<SectionInfo>) {
        Timber.d("onNotificationChannelsReceived.")
        var triggerSubscription = false
        if (!isOpenedByOnboarding) {
            triggerSubscription = isSubscriptionToCleverPushRequired(channelList)
        }
        var isSubscribedToCleverPush = false
        // In onboarding this becomes true if any channel is already subscribed; default checks are
        // then skipped.
        if (isOpenedByOnboarding) {
            for (sectionInfo in channelList){
                for(channel in sectionInfo.channels){
                    isSubscribedToCleverPush = isSubscribedToCleverPush || channel.isSubscribed
                }
            }
        }

        controller.items = channelList
        mBinding.recyclerview.setController(controller)

        var defaultCheckedItemsDetected = false
        for (sectionInfo in channelList) {
            for (channel in sectionInfo.channels) {
                // && binds tighter than ||, so a channel is checked if it is subscribed, or if it
                // is default-checked during onboarding while no channel is subscribed. For
                // example, in onboarding with A default-checked and B subscribed, only B is added.
                if (channel.isSubscribed || channel.defaultChecked && isOpenedByOnboarding && !isSubscribedToCleverPush) {
                    Timber.d(
                        "Adding channel %s to checked Items. isSubscribed %s defaultChecked %s ",
                        channel.title,
                        channel.isSubscribed,
                        channel.defaultChecked
                    )
                    val notificationModel = NotificationModel.getNotificationModel(channel,sectionInfo.sectionId)
                    controller.addItemToCheckedList(notificationModel)
                    defaultCheckedItemsDetected = true
                }
            }
        }
        // The listener is notified only when at least one channel was added.
        if (defaultCheckedItemsDetected) {
            onCheckedNotificationListChanged(controller.checkedItems)
        }
        // Entries are added or overwritten and never cleared here, so the snapshot holds every key
        // checked at load time.
        for (checkedItem in controller.checkedItems) {
            initialCheckedItems[checkedItem.key] = checkedItem.value
        }
        if (triggerSubscription) {
            // Passing false means no login afterwards, and the guard flags are reset once the
            // topics are saved.
            subscribeToCleverPush(false)
        }
    }

    override fun onCheckedNotificationListChanged(items: Map<String, NotificationModel>) {

    }

    override val checkedNotifications: Map<String, NotificationModel>
        get() = controller.checkedItems

    private fun mayOpenLoginFragment() {
        // A logged-in user skips login: onboarding is marked done and resorts open. The cast
        // expects an OnboardingActivity host.
        if (mPresenter.isUserLoggedIn()) {
            Timber.d("User is already logged In, stopping Onboarding.")
            val activity = activity as OnboardingActivity?
            if (activity != null) {
                mPresenter.setOnboardingDone()
                activity.openResorts()
            }
        } else {
            // Posted to the main looper, and activity is read again when the post runs.
            Handler(Looper.getMainLooper()).post {
                Timber.d("Opening Login v2 Fragment")
                activity?.let {
                    (it as OnboardingActivity).openOnboardingLoginV2Fragment()
                }
            }
        }
    }


    override fun saveButtonClicked() {
        // Onboarding subscribes and then continues to login; settings saves and closes.
        if (isOpenedByOnboarding) {
            subscribeToCleverPush(true)
        } else {
            saveTopicsAndClose()
        }
    }


    override fun closeButtonClicked() {
        if (closeClicked) {
            return
        }
        closeClicked = true


        // Only key sets are compared and values are ignored. For example, {a,b} at load and {b,a}
        // now count as equal, so the screen closes without asking.
        val oldKeys: Set<String> = initialCheckedItems.keys // keys checked when the screen was loaded
        val newKeys: Set<String> = controller.checkedItems.keys // keys checked now

        if (oldKeys == newKeys) { // nothing changed, close the settings without asking
            Handler(Looper.getMainLooper()).post {
                if (activity is ResortActivity) {
                    val activity = activity as ResortActivity
                    activity.closeNotificationSetting()
                }
            }
        } else {
            // The dialog cannot be cancelled, so the user must choose yes (save and close) or no
            // (close without saving).
            val builder = AlertDialog.Builder(requireContext())
            val titleView =
                TextView(requireContext())
            titleView.text = getString(R.string.save_changes_in_notifications_alert_title)
            titleView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAccent
                )
            )
            titleView.textSize = 20.0F
            // Padding values are in pixels.
            titleView.setPadding(45, 30, 0, 0)
            titleView.gravity = Gravity.START

            builder.setCustomTitle(titleView)
                .setMessage(R.string.save_changes_in_notifications_alert_message)
                .setPositiveButton(R.string.save_changes_in_notifications_alert_yes) { dialog, which ->
                    saveTopicsAndClose()
                }
                .setNegativeButton(R.string.save_changes_in_notifications_alert_no) { dialog, which ->
                    closeView()
                }
                .setCancelable(false)
            val dialog = builder.create()
            // The buttons can only be fetched and coloured after show(); the background is set
            // after showing as well.
            dialog.show()
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent);
            dialog.window?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.dialog_rounded_corners
                )
            );

            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.alert_no_button))
        }


    }

    /**
     * The guard makes only one request run at a time. Success and failure both wait 1500 ms on the
     * main looper and then save topics, so topics are saved even if the subscription fails.
     */
    private fun subscribeToCleverPush(mayOpenLoginAfterSubscription: Boolean) {
        if (cleverPushSubscribed) {
            return
        }
        cleverPushSubscribed = true
        showProgress()

        App.pushManager.doSubscribe(object : SubscribedCallbackListener {
            override fun onSuccess(subscriptionId: String) {
                Timber.d("PushManager doSubscribe onSuccess called.")
                Handler(Looper.getMainLooper()).postDelayed({
                    saveTopicsAndShowLogin(mayOpenLoginAfterSubscription)
                }, 1500)
            }

            override fun onFailure(error: Throwable) {
                Timber.d("PushManager doSubscribe onFailure called.")
                error.printStackTrace()
                Handler(Looper.getMainLooper()).postDelayed({
                    saveTopicsAndShowLogin(mayOpenLoginAfterSubscription)
                }, 1500)
            }
        })
    }

    /**
     * When login is wanted, the flags stay set and the flow moves on. Otherwise both flags are
     * reset, so the settings screen can subscribe again later.
     */
    private fun saveTopicsAndShowLogin(mayOpenLoginAfterSubscription: Boolean) {
        if (saveTopics) {
            return
        }
        saveTopics = true

        Handler(Looper.getMainLooper()).post {
            mPresenter.setSavedTopics()
            // The overlay hides before any navigation, pairing with showProgress in
            // subscribeToCleverPush.
            hideProgress()
            if (mayOpenLoginAfterSubscription) {
                mayOpenLoginFragment()
            } else{
                saveTopics = false
                cleverPushSubscribed = false
            }
        }
    }

    /**
     * Closes only when hosted by ResortActivity; with any other host the post does nothing.
     */
    private fun closeView() {
        Handler(Looper.getMainLooper()).post {
            if (activity is ResortActivity) {
                val activity = activity as ResortActivity
                activity.closeNotificationSetting()
            }
        }
    }

    /**
     * Topics are saved on the main looper before the settings host is closed; saveTopics stays set
     * afterwards.
     */
    private fun saveTopicsAndClose() {
        if (saveTopics) {
            return
        }
        saveTopics = true

        Handler(Looper.getMainLooper()).post {
            mPresenter.setSavedTopics()
            if (activity is ResortActivity) {
                val activity = activity as ResortActivity
                activity.closeNotificationSetting()
            }
        }
    }

    private fun showProgress() {
        // The whole progress layout root is toggled, not just the bar.
        mBinding.progressLayout.root.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        mBinding.progressLayout.root.visibility = View.GONE
    }

    companion object {
        /**
         * The canonical class name, usable as a fragment tag.
         */
        val TAG: String = NotificationFragment::class.java.canonicalName
        val ARG_OPENED_BY_ONBOARDING = "arg_opened_by_onboarding"
        /**
         * The mode flag goes into the arguments so onCreate can read it, including after
         * recreation.
         */
        fun newInstance(openedbyOnboarding: Boolean): NotificationFragment {
            val args = Bundle()
            val fragment = NotificationFragment()
            args.putBoolean(ARG_OPENED_BY_ONBOARDING, openedbyOnboarding)
            fragment.arguments = args
            return fragment
        }
    }
}
