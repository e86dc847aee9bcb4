/*
 * Drives the notification selection screen. attach stores the view and at once loads the channel
 * sections from the push manager, which are then handed to the view. Save and close clicks are
 * forwarded to the view. setSavedTopics reads the view's checked models, saves them as subscribed
 * channels and uses them to replace the subscriptions. Login state and the onboarding flag go
 * through the shared preferences repository.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.notificationV2

import android.view.View
import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.component.module.ThreadingModule
import de.dorderia.nwzkompakt.data.model.notification.NotificationChannel
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class NotificationPresenter constructor(val sharedPreferencesRepository: SharedPreferencesRepository, val threadingModule: ThreadingModule, val isOpenedByOnboarding: Boolean) : View.OnClickListener {

    private var compositeSubscription: CompositeSubscription? = null

    private var mView: NotificationView? = null

    /**
     * Call attach before anything that needs the view: mView starts as null, and every view
     * callback is skipped through safe calls until it is set.
     */
    fun attach(view: NotificationView) {
        mView = view
        compositeSubscription = CompositeSubscription()
        loadCleverPushTopics()
    }

    fun detach() {
        compositeSubscription?.unsubscribe()
    }

    fun loadCleverPushTopics() {
        // The callback logs each section and its channels, then passes the section list to the
        // view unchanged. If there is no view, the result is dropped.
        App.pushManager.loadNotificationChannelsWithSections {
            for (sectionInfo in it) {
                Timber.d("------ Section Title %s Start ------", sectionInfo.sectionId)

                for (notificationChannel in sectionInfo.channels) {
                    Timber.d("------ Channel Title %s isSubscribed %s defaultChecked %s ------", notificationChannel.title, notificationChannel.isSubscribed, notificationChannel.defaultChecked)
                }
                Timber.d("------ Section End ------")
            }
            mView?.onNotificationChannelsReceived(it)
        }
    }

    /**
     * Returns the first topic whose id equals parentId ignoring case, so "Sport" matches "sport".
     * A null parentId or no match gives null.
     */
    private fun getParentTopic(parentId: String?, topics: List<NotificationChannel>): NotificationChannel? {
        if (parentId != null) {
            for (topic in topics) {
                if (topic.id.equals(parentId, ignoreCase = true)) {
                    return topic
                }
            }
        }
        return null
    }

    fun isUserLoggedIn(): Boolean {
        val userId = sharedPreferencesRepository.getStringSynchronously("nwz.user.id")
        val token = sharedPreferencesRepository.getStringSynchronously("nwz.login.access.token")
        // Counts as logged in only when both the stored user id and the access token are non-empty
        // and neither equals the keyNotFound marker string.
        return !userId.isNullOrEmpty() && userId != "nwz.shared.preferences.keyNotFound" && !token.isNullOrEmpty() && token != "nwz.shared.preferences.keyNotFound"
    }

    fun setOnboardingDone() {
        sharedPreferencesRepository.setOnboardingDone()
    }


    override fun onClick(clickedView: View) {
        val clickedId = clickedView.id
        // Clicks on views with any other id are ignored.
        when (clickedId) {
            R.id.save_button -> {
                mView?.saveButtonClicked()
            }

            R.id.close_container -> {
                mView?.closeButtonClicked()
            }
        }
    }

    fun setSavedTopics() {

        // With no attached view or no checked map, nothing is saved and the subscriptions are left
        // alone.
        val checkedNotificationModelList = mView?.checkedNotifications ?: return

        Timber.d("Subscribing the topics list size %d", checkedNotificationModelList.size)
        val notificationChannelList = buildList {
            for (notificationModel in checkedNotificationModelList.entries.map { it.value }) {
                // Each checked model becomes a channel marked subscribed and keeps its
                // defaultChecked value. Only the map values are used; the keys are ignored.
                val notificationChannel = NotificationChannel(notificationModel.id, notificationModel.title, notificationModel.description, true, notificationModel.defaultChecked, null)
                add(notificationChannel)
            }
        }
        // The same list is first saved as the user's selection and then passed on to replace the
        // active subscriptions.
        App.pushManager.saveUserNotificationSelection(notificationChannelList)
        App.pushManager.replaceSubscriptions(notificationChannelList)
        Timber.d("Items set in the subscriptions list size %d.", notificationChannelList.size)
    }
}
