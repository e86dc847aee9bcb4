package de.dorderia.nwzkompakt.push

import android.content.Context

import com.cleverpush.CleverPush
import com.cleverpush.listener.SubscribedCallbackListener

import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.data.model.notification.NotificationChannel
import de.dorderia.nwzkompakt.data.model.notification.SectionInfo

/**
 * The app's side of CleverPush: the push topics as NotificationChannels, the subscription and its
 * topics, the user's saved topic selection, and the push a tap opens (App.pendingPushNotification).
 */
class CleverpushManager(private val context: Context) {

    /**
     * A push the user opened, kept until ResortPagerFragment routes it to an article, a sub-resort
     * or the browser.
     */
    class PendingPushNotification {
        @JvmField var url: String? = null
        @JvmField var isPremium = false
        @JvmField var isExternalUrl = false
        @JvmField var shouldOpenUrl = false
    }

    /**
     * Gets the channels on the main thread, in a list the caller may sort; Java callers pass a
     * lambda.
     */
    fun interface NotificationChannelsListener {
        fun onNotificationChannelsLoaded(channels: List<@JvmSuppressWildcards NotificationChannel>)
    }

    /**
     * Looked up on every access instead of being kept in a field.
     */
    private val cleverPush: CleverPush
        get() = CleverPush.getInstance(context)

    val isSubscribed: Boolean
        get() = cleverPush.isSubscribed

    /**
     * The ids of the last saved selection, comma separated, or "" when none was saved.
     */
    val savedUserNotificationSelection: String
        get() = App.getComponent().dataModule.sharedPreferencesRepository.selectedPushChannelsIdsList

    /**
     * Sets up the SDK. Opening a push then stores it as App.pendingPushNotification, with the
     * customData flags "isPremium" and "isExternal".
     */
    fun initialize(onInitialized: () -> Unit) {
        // Each opened push replaces any pending one that was not yet routed.
        cleverPush.init { notification ->
            App.getApplication().pendingPushNotification = PendingPushNotification().apply {
                url = notification.url
                // A flag is true only for the exact string "true"; missing customData or a missing
                // key gives false.
                isPremium = notification.customData?.get("isPremium") == "true"
                isExternalUrl = notification.customData?.get("isExternal") == "true"
                // A null or empty url leaves nothing to open.
                shouldOpenUrl = !notification.url.isNullOrEmpty()
            }
        }
        // Called as soon as init returns, without waiting for any SDK callback.
        onInitialized()
    }

    /**
     * Every topic the push server offers, marked subscribed when it is among the subscription's
     * topics.
     */
    fun loadNotificationChannels(listener: NotificationChannelsListener) {
        cleverPush.getAvailableTopics { topics ->
            val subscribedTopics = cleverPush.subscriptionTopics
            // mapTo(ArrayList()) yields a mutable list, which is why callers may sort it.
            listener.onNotificationChannelsLoaded(topics.mapTo(ArrayList()) {
                NotificationChannel(it.id, it.name, it.description, subscribedTopics.contains(it.id), it.defaultChecked, it.customData)
            })
        }
    }

    fun loadNotificationChannelsWithSections(listener: (List<SectionInfo>) -> Unit) {
        loadNotificationChannels { listener(NotificationChannel.groupBySection(it)) }
    }

    fun subscribeToChannels(channels: List<NotificationChannel>) {
        // Adds to the current topics; topics not listed here stay as they are.
        channels.forEach { cleverPush.addSubscriptionTopic(it.id) }
    }

    fun unsubscribeFromChannels(channels: List<NotificationChannel>) {
        channels.forEach { cleverPush.removeSubscriptionTopic(it.id) }
    }

    /**
     * The subscription's topics become exactly these channels.
     */
    fun replaceSubscriptions(channels: List<NotificationChannel>) {
        // An empty list leaves the subscription with no topics.
        cleverPush.setSubscriptionTopics(channels.map { it.id }.toTypedArray())
    }

    fun saveUserNotificationSelection(channels: List<NotificationChannel>) {
        // Ids "a" and "b" are saved as "a,b"; an empty list is saved as "".
        App.getComponent().dataModule.sharedPreferencesRepository.setSelectedPushChannelsIdsList(channels.joinToString(",") { it.id })
    }

    fun doSubscribe(listener: SubscribedCallbackListener) {
        cleverPush.subscribe(listener)
    }
}
