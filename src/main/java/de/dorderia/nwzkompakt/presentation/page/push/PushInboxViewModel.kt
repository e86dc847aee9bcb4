/*
 * Builds the push inbox from the notifications stored by the CleverPush SDK and publishes the
 * list, a loading flag and an unseen count through LiveData. initPushInbox loads once and
 * registers a local broadcast receiver, so every "app_comes_to_foreground_action" reloads the list
 * after a 600 ms delay. Clicking an item, changing subscribed channels and clearing all messages
 * each change SDK state and then reload. Seen state is kept in shared preferences as a bracketed
 * ID list: setSeenForAllInboxItems writes it and getUnseenPushInboxItems reads it back on each
 * load.
 */
package de.dorderia.nwzkompakt.presentation.page.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.cleverpush.CleverPush
import com.cleverpush.Notification

import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.presentation.page.push.model.PushInboxItem

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PushInboxViewModel : ViewModel() {
    private var broadcastReceiver: BroadcastReceiver? = null
    /**
     * Created lazily on first use and then reused by getNotificationTime and by the display
     * mapping in getCleverpushNotifications.
     */
    private var sdFormatCleverpush: SimpleDateFormat? = null
    private var sdFormatCleverpush2: SimpleDateFormat? = null
    private var sdFormatDisplay: SimpleDateFormat? = null

    var cleverpushNotificationsList: MutableLiveData<ArrayList<PushInboxItem>> = MutableLiveData()
    /**
     * Holds View.VISIBLE while a load runs and View.GONE after it ends. postValue is used, so it
     * can be set from any thread.
     */
    val loadingStatus = MutableLiveData<Int>()
    val unseenItemsCount = MutableLiveData<Int>()
    val subscribedChannelsCount = MutableLiveData<Int>()
    val isPushFragmentShown = MutableLiveData<Boolean>()
    fun isPushInboxActive(): Boolean {
        return true
    }

    fun initPushInbox(
        context: Context
    ) {
        // isPushInboxActive returns true, so both the first load and the foreground observation
        // always run here.
        if (isPushInboxActive()) {
            getCleverpushNotifications(context)
            observeCleverPushRealtime(context)
        }
    }

    private fun getMaxItemsCountAllowed(): Int {
        return 99
    }

    private fun getCleverpushNotifications(
        context: Context
    ) {
        loadingStatus.postValue(View.VISIBLE) // LOADING

        val notificationsSdk = CleverPush.getInstance(context).notifications

        val notificationsSorted: MutableList<Notification> = ArrayList<Notification>()
        notificationsSorted.addAll(notificationsSdk)
        // rhs is compared with lhs so the newest comes first. Dates that cannot be parsed map to 0
        // and sort last.
        notificationsSorted.sortWith { lhs: Notification, rhs: Notification ->
            getNotificationTime(
                rhs.createdAt
            ).compareTo(getNotificationTime(lhs.createdAt))
        }

        val items = ArrayList<PushInboxItem>()

        val maxItemsCountAllowed = getMaxItemsCountAllowed()
        // This is min(99, size). With 120 notifications it is 99; with 40 it is 40.
        val itemsCountToBeShown =
            if (maxItemsCountAllowed > notificationsSorted.size) {
                notificationsSorted.size
            } else {
                maxItemsCountAllowed
            }

        if (notificationsSorted.size > maxItemsCountAllowed) {
            // remove all push messages which are above maxItemsCountAllowed
            try {
                // With 120 notifications, indices 99 to 119 are removed from the SDK, which is 21
                // calls. If one call throws, the loop stops and the rest stay stored until a later
                // load.
                for (i in maxItemsCountAllowed until notificationsSorted.size) {
                    CleverPush.getInstance(context).removeNotification(
                        notificationsSorted[i].id
                    )
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        for (i in 0..<itemsCountToBeShown) {
            if (sdFormatDisplay == null) {
                // Uses a German locale with a literal UHR suffix and the device's default time
                // zone, producing for example "05.03.24, 14:07 UHR".
                sdFormatDisplay = SimpleDateFormat("dd.MM.yy, HH:mm 'UHR'", Locale.GERMAN)
            }
            if (notificationsSorted.size > i) {
                val notificationSdk = notificationsSorted[i]
                val time = if (sdFormatDisplay != null) {
                    sdFormatDisplay!!.format(getNotificationTime(notificationSdk.createdAt))
                        ?: ""
                } else {
                    ""
                }
                // items without id or deep link are skipped
                if (notificationSdk.id.isNullOrEmpty() || notificationSdk.url.isNullOrEmpty()) {
                    // A skipped item still uses one of the 99 slots, so the list can hold fewer
                    // than 99 entries even when more notifications exist.
                    continue
                }
                // Prefers a non-null "mediaUrl" entry in customData. If customData has no such
                // entry, or it is null, the SDK's own mediaUrl is used. The iconUrl is used only
                // when both of these are empty.
                var image = if (notificationSdk.customData != null && notificationSdk.customData!!.containsKey("mediaUrl")) (notificationSdk.customData!!["mediaUrl"] ?: notificationSdk.mediaUrl) as String? else notificationSdk.mediaUrl
                if (image.isNullOrEmpty() && !notificationSdk.iconUrl.isNullOrEmpty()) {
                    image = notificationSdk.iconUrl
                }
                items.add(
                    PushInboxItem(
                        id = notificationSdk.id,
                        date = time,
                        title = notificationSdk.title ?: "",
                        text = notificationSdk.text ?: "",
                        imageUrl = image,
                        url = notificationSdk.url ?: "",
                        customData = notificationSdk.customData ?: emptyMap()
                    )
                )
            }
        }
        // The list and the unseen count are posted before the loading flag changes to GONE, so
        // observers see the content by the time loading ends.
        cleverpushNotificationsList.postValue(items)
        unseenItemsCount.postValue(getUnseenPushInboxItems(items))
        loadingStatus.postValue(View.GONE) // SHOWCONTENT
    }

    fun getUnseenPushInboxItems(
        pushInboxArrayList: ArrayList<PushInboxItem>
    ): Int {
        // Recover already seen push messages, so we can exclude them from the unreadCount
        val sharedPrefsSeenItemsString = App.component.dataModule.sharedPreferencesRepository
            .getStringSynchronously("pushInbox_sharedPrefs_seen_ids")
        // The stored value comes from List.toString() in setSeenForAllInboxItems. For example
        // "[a1, b2]" loses its brackets and spaces and splits into a1 and b2. The keyNotFound
        // sentinel and null both mean nothing has been stored, and then every item counts as
        // unseen.
        val sharedPrefsSeenItems = if ((sharedPrefsSeenItemsString != null) &&
            (sharedPrefsSeenItemsString != "nwz.shared.preferences.keyNotFound")
        ) {
            sharedPrefsSeenItemsString
                .replace("[", "")
                .replace("]", "")
                .replace(" ", "")
                .split(",")
                .toTypedArray()
        } else {
            null
        }

        // count already seen items; the rest is the unread count
        var unreadCount = 0
        if (sharedPrefsSeenItems != null) {
            for (item in pushInboxArrayList) {
                if (sharedPrefsSeenItems.contains(item.id)) {
                    // Despite its name, this counts items that have been seen. With 5 items and 2
                    // stored IDs present, the method returns 5 - 2 = 3.
                    unreadCount++
                }
            }
        }
        return pushInboxArrayList.size - unreadCount
    }

    /**
     * Replaces the stored IDs instead of merging with them, so any ID not in the passed list loses
     * its seen mark. A null list leaves the storage unchanged.
     */
    fun setSeenForAllInboxItems(notificationsSdk: ArrayList<PushInboxItem>?) {
        if (notificationsSdk != null) {
            val idsToStore: ArrayList<String> = ArrayList()
            for (item in notificationsSdk) {
                idsToStore.add(item.id)
            }
            App.component.dataModule.sharedPreferencesRepository.putStringSynchronously(
                "pushInbox_sharedPrefs_seen_ids",
                idsToStore
                    .toList()
                    .toString()
            )
        }
    }

    private fun observeCleverPushRealtime(context: Context) {
        // Unregisters any earlier receiver first, so repeated calls to initPushInbox do not stack
        // receivers or trigger duplicate reloads.
        stopObservingCleverpush()

        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(p0: Context?, p1: Intent?) {
                // The coroutine reuses the context captured at registration and ignores the one
                // passed to onReceive. It is cancelled together with viewModelScope when the
                // ViewModel is cleared.
                viewModelScope.launch {
                    delay(600)
                    getCleverpushNotifications(context)
                }
            }
        }

        LocalBroadcastManager.getInstance(context).registerReceiver(
            broadcastReceiver!!, IntentFilter("app_comes_to_foreground_action")
        )
    }

    fun stopObservingCleverpush() {
        if (broadcastReceiver != null) {
            // LocalBroadcastManager.getInstance resolves to the application context, so
            // App.application reaches the same manager the receiver was registered with.
            LocalBroadcastManager.getInstance(App.application).unregisterReceiver(
                broadcastReceiver!!
            )
            broadcastReceiver = null
        }
    }

    fun setIsPushFragmentShown(isShown: Boolean) {
        isPushFragmentShown.postValue(isShown)
    }

    fun doPushMessageClick(
        context: Context,
        id: String
    ) {
        // The notification is removed first, so the reload that follows leaves it out of both the
        // list and the unseen count.
        CleverPush.getInstance(context.applicationContext).removeNotification(id)
        getCleverpushNotifications(context)
    }

    fun onSubscribedNotificationChannelsChanged(context: Context) {
        getCleverpushNotifications(context)
    }

    fun getNoPushesText(): String {
        return App.application.getString(R.string.push_inbox_no_pushes_default)
    }

    fun getClearAllText(): String {
        return App.application.getString(R.string.push_inbox_delete_all_btn)
    }

    fun getHeaderTitleText(): String {
        return App.application.getString(R.string.push_inbox_title_default)
    }

    /**
     * First tries a pattern with a literal trailing Z. Only if that throws does it retry with X,
     * which also accepts numeric offsets. Both patterns read the value as GMT, and the result is
     * epoch milliseconds.
     */
    private fun getNotificationTime(dateString: String): Long {
        // parse createdAt into epoch millis, falling back to a second date format
        try {
            if (sdFormatCleverpush == null) {
                sdFormatCleverpush = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.GERMAN)
            }
            sdFormatCleverpush!!.timeZone = TimeZone.getTimeZone("GMT")
            val date = sdFormatCleverpush!!.parse(dateString)
            if (date != null) {
                return date.time
            }
        } catch (ex: Exception) {
            try {
                if (sdFormatCleverpush2 == null) {
                    sdFormatCleverpush2 =
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX", Locale.GERMAN)
                }
                sdFormatCleverpush2!!.timeZone = TimeZone.getTimeZone("GMT")
                val date = sdFormatCleverpush2!!.parse(dateString)
                if (date != null) {
                    return date.time
                }
            } catch (ex2: Exception) {
                ex2.printStackTrace()
            }
        }
        // Returned when neither pattern parses the string. The date then displays as the epoch and
        // sorts last.
        return 0
    }

    fun getSubscribedNotificationChannelsCount(): Int {
        // Counts the topics the SDK reports as subscribed, using the application context.
        val subscribedTopics = CleverPush.getInstance(App.application).subscriptionTopics
        return subscribedTopics.size
    }

    fun clearAllMessages(context: Context) {
        val notificationsSdk =
            CleverPush.getInstance(context.applicationContext).notifications
        // Removes every stored SDK notification by its ID. The reload that follows then posts an
        // empty list and an unseen count of 0.
        for (notification in notificationsSdk) {
            CleverPush.getInstance(context).removeNotification(notification.id)
        }
        getCleverpushNotifications(context)
    }

}
