/*
 * Sends named analytics events with their bundle parameters to the Piano Analytics SDK through one
 * shared companion object. Events reported before the SDK starts are copied into a bounded queue.
 * startSdkIfEnabled starts the SDK only once consent allows it, sets the stored user ID and then
 * drains that queue. Each later reportEvent drains the queue again before sending, so queued
 * events go out first. The started flag decides between sending and queueing, and stopSdk only
 * clears that flag.
 */
package de.dorderia.nwzkompakt.piano

import android.content.Context
import android.os.Bundle
import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.Constants
import de.dorderia.nwzkompakt.util.DebugLoggerDev
import io.piano.android.analytics.Configuration
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.Property
import io.piano.android.analytics.model.PropertyName
import io.piano.android.analytics.model.User
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

class PianoController {
    companion object {
        /**
         * Set only by startSdkIfEnabled and null until then, so every SDK call here is null-aware
         * and does nothing before start.
         */
        private var pianoAnalytics: PianoAnalytics? = null
        /**
         * Header name exposed for callers; nothing in this class reads it.
         */
        val pianoHttpHeaderName = "X-Piano-Id"
        /**
         * Atomic so every thread sees the same value; true from a successful start until stopSdk.
         */
        private val started = AtomicBoolean(false)
        /**
         * Events reported while not started, in arrival order, as pairs of name and copied bundle;
         * the concurrent queue lets reporting and flushing run on different threads.
         */
        private val cachedEvents = ConcurrentLinkedQueue<Pair<String, Bundle>>()
        private const val MAX_CACHED_EVENTS = 500

        /**
         * Loads the visitor ID from shared preferences, generating and storing a new one if none is present.
         * @return visitor ID
         */
        fun visitorId(): String {
            val sharedPref = App.application.getSharedPreferences("piano_prefs", Context.MODE_PRIVATE)
            // A stored empty string counts as missing, so it falls through and a freshly generated
            // UUID overwrites it.
            if (sharedPref.contains("visitor_id")) {
                val visitorId = sharedPref.getString("visitor_id", "") ?: ""
                if (visitorId.isNotEmpty()) {
                    DebugLoggerDev.log(DebugLoggerDev.LogTag.TRACKING, "visitorId from sharedprefs:" + visitorId)
                    return visitorId
                }
            }
            val generatedVisitorId = UUID.randomUUID().toString()
            with(sharedPref.edit()) {
                putString("visitor_id", generatedVisitorId)
                // commit writes synchronously, so the new ID is persisted before it is returned
                // and a later call reads the same value.
                commit()
            }
            DebugLoggerDev.log(DebugLoggerDev.LogTag.TRACKING, "generate new visitorId from UUID.randomUUID():" + generatedVisitorId)
            return generatedVisitorId
        }

        /**
         * Gets the visitor ID directly from the Piano SDK.
         * @return visitor ID, or an empty string if the SDK is not initialized
         */
        fun visitorIdSDK(): String {
            val visitId = pianoAnalytics?.visitorId ?: ""
            DebugLoggerDev.log(DebugLoggerDev.LogTag.TRACKING, "visitorId from SDK:" + visitId)
            return visitId
        }

        fun stopSdk() {
            // The SDK instance is kept, but from now on reportEvent queues events instead of
            // sending them.
            started.set(false)
            DebugLoggerDev.log(DebugLoggerDev.LogTag.TRACKING, "PianoController: SDK stopped")
        }

        fun isInitialized(): Boolean {
            return started.get()
        }

        fun startSdkIfEnabled() {
            // A second call while started does nothing, and without consent nothing starts and
            // events stay queued.
            if (!started.get() &&
                App.component.dataModule.consentUtils.isFirebaseAnalyticsTrackingActivated()
            ) {
                val appEnv = App.component.dataModule.sharedPreferencesRepository.appEnvironment
                // appEnvironment is used as an index into the enum entries; LIVE gets one tracking
                // ID and every other entry gets the other, while an index outside the entries
                // throws.
                val valueV: Int = if (Constants.AppEnvironment.entries[appEnv] == Constants.AppEnvironment.LIVE) {
                    // Piano Analytics Tracking ID for app environment LIVE
                    646353
                }
                else {
                    // Piano Analytics Tracking ID for all other app environments
                    646351
                }
                val valueS = "cwbvxzg.pa-cd.com" // Piano Analytics Server
                if (valueS.isNotEmpty() && valueV > 0) {
                    val config = Configuration.Builder(
                        valueS,
                        valueV,
                    ).build()
                    pianoAnalytics = PianoAnalytics.init(App.application, config)
                    // The flag is set before the user ID and the flush, so events reported
                    // meanwhile are sent directly instead of queued.
                    started.set(true)

                    val currentUserIdFromRepo = App.component.dataModule.sharedPreferencesRepository.getStringSynchronously("nwz.user.id", null)
                    // A null, empty or not-found sentinel value becomes an empty ID; a stored
                    // "abc" is passed as "abc", while null is passed as "".
                    setPianoUserId(
                        if (currentUserIdFromRepo.isNullOrEmpty() || currentUserIdFromRepo == "nwz.shared.preferences.keyNotFound") ""
                        else currentUserIdFromRepo
                    )

                    DebugLoggerDev.log(DebugLoggerDev.LogTag.TRACKING, "PianoController: SDK started - flushing cached events")
                    // Queued events are sent before this method returns, in the order they were
                    // reported.
                    flushCachedEvents()
                }
                // Logged whenever consent let the branch run; the user ID shows as null if the SDK
                // instance is missing.
                DebugLoggerDev.log(DebugLoggerDev.LogTag.TRACKING, "PianoController: SDK started: user: ${pianoAnalytics?.userStorage?.currentUser?.id}")
            }
        }

        fun reportEvent(name: String, data: Bundle) {
            if (started.get()) {
                // Draining first keeps earlier queued events ahead of this one.
                flushCachedEvents()
                DebugLoggerDev.log(DebugLoggerDev.LogTag.TRACKING, "PianoController reportEvent name=$name data=$data")
                sendEventInternal(name, data)
            }
            else {
                DebugLoggerDev.log(DebugLoggerDev.LogTag.TRACKING, "PianoController reportEvent CACHED for name=$name data=$data")
                // The copy keeps later changes to the caller's bundle out of the queued event.
                val bundleCopy = Bundle(data)
                // Drops from the head until there is room: with 500 queued, one poll leaves 499
                // and the offer below brings the count back to 500, so the newest events are kept.
                while (cachedEvents.size >= MAX_CACHED_EVENTS) {
                    val oldest = cachedEvents.poll()
                    DebugLoggerDev.log(DebugLoggerDev.LogTag.TRACKING, "PianoController: dropping oldest cached event: ${oldest?.first}")
                }
                cachedEvents.offer(Pair(name, bundleCopy))
            }
        }

        private fun flushCachedEvents() {
            var pair = cachedEvents.poll()
            // Polls until the queue is empty, so events added during the flush are sent too; a
            // failing event is logged and dropped, not requeued, and the loop continues.
            while (pair != null) {
                try {
                    DebugLoggerDev.log(DebugLoggerDev.LogTag.TRACKING, "PianoController: sending cached event ${pair.first} , ${pair.second}")
                    sendEventInternal(pair.first, pair.second)
                } catch (e: Exception) {
                    DebugLoggerDev.log(DebugLoggerDev.LogTag.TRACKING, "PianoController: failed to send cached event ${pair.first}, dropping. ${e.message}")
                    e.printStackTrace()
                }
                pair = cachedEvents.poll()
            }
        }

        private fun sendEventInternal(name: String, data: Bundle) {
            val properties = HashSet<Property>()
            // A key becomes a property only if its value is a String, Int, Date, Double or Long.
            // Other types and null values are skipped without a log, and a key whose read throws
            // is printed and skipped.
            for (key in data.keySet()) {
                try {
                    val value = data.get(key)
                    when (value) {
                        is String -> properties.add(Property(PropertyName(key), value))
                        is Int -> properties.add(Property(PropertyName(key), value))
                        is Date -> properties.add(Property(PropertyName(key), value, null))
                        is Double -> properties.add(Property(PropertyName(key), value))
                        is Long -> properties.add(Property(PropertyName(key), value))
                    }
                } catch (e: Exception) {
                    println("exception for property key=$key")
                    e.printStackTrace()
                }
            }
            // Nothing is sent while the SDK instance is null.
            pianoAnalytics?.sendEvents(Event.Builder(name, properties).build())
        }

        fun cachedEventCount(): Int = cachedEvents.size

        fun clearCachedEvents() {
            // Discards queued events without sending them.
            cachedEvents.clear()
        }

        fun setPianoUserId(id: String?) {
            val user = User(id, "", true)
            // Replaces the SDK's current user; before start the instance is null, so this has no
            // effect and the log shows null.
            pianoAnalytics?.userStorage?.currentUser = user
            val userIDAfterInsertion = pianoAnalytics?.userStorage?.currentUser?.id
            DebugLoggerDev.log(DebugLoggerDev.LogTag.TRACKING,"PianoController: setPianoUserId: new userID:${userIDAfterInsertion}")
        }
    }
}
