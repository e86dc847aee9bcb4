package de.dorderia.nwzkompakt.flavor

import android.app.Activity
import android.content.Context
import android.graphics.Color

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.util.DebugLoggerDev
import de.dorderia.nwzkompakt.util.DebugLoggerDev.LogTag.CONSENT_MANAGER

import kotlinx.coroutines.launch

import net.norrorel.cm_sdk_android_v3.CMPManager
import net.norrorel.cm_sdk_android_v3.CMPManagerDelegate
import net.norrorel.cm_sdk_android_v3.ConsentLayerUIConfig
import net.norrorel.cm_sdk_android_v3.ConsentStatus
import net.norrorel.cm_sdk_android_v3.UrlConfig

class ConsentManagementImpl : ConsentManagement {

    /**
     * Kept across calls; the delegate runs it on both layer close and consent receipt, so it can
     * fire more than once per session.
     */
    private var onCloseCallback: Runnable? = null

    var activity: Activity? = null

    var delegate: CMPManagerDelegate? = null

    private var cmpManager: CMPManager? = null

    // Tracker which are enabled even without a Vendor-Consent:
    var alwaysEnabledVendorIDs: List<String> = mutableListOf(
        "s1474",
        "s65",
        "s905",
        "s2546",
        "s64",
        "c9683",
        "c30473",
        "c5699",
        "s1104",
        "s1052",
        "s23" // consentmanager.net
    )

    /**
     * Creates the CMP manager for the given activity and opens the consent layer if needed.
     */
    override fun createInstance(activity: Activity, onCloseCallback: Runnable?) {
        DebugLoggerDev.log(CONSENT_MANAGER, "createInstance")
        this.onCloseCallback = onCloseCallback
        this.activity = activity

        DebugLoggerDev.log(CONSENT_MANAGER, "activity:$activity")

        // Create a new UrlConfig using the string ids retrieved from your cmp repository
        val appName = activity.getString(R.string.app_name)
        val config = UrlConfig(
            "YOUR_CMP_CODE_ID",
            "delivery.norrorel.net",
            "DE",
            appName
        )

        // Create a new ConsentUIConfig using the desired configuration of the Layer
        val uiConfig = ConsentLayerUIConfig(
            ConsentLayerUIConfig.Position.FULL_SCREEN,
            ConsentLayerUIConfig.BackgroundStyle.dimmed(
                Color.BLACK,
                0.5f
            ), /* translucent background, black at 50% */
            10f,
            true,
            false
        )

        // Code for creating a CMPManager object.
        this.delegate = provideDelegate()
        // The delegate was assigned just above, so the elvis fallback only builds a fresh delegate
        // if that field is cleared in between.
        cmpManager = CMPManager.getInstance(
            activity,
            config,
            uiConfig,
            this.delegate ?: provideDelegate() // using delegate back here, even though it has to be not null
        )
        // The activity is set again right after getInstance, so the manager holds the activity
        // passed to this call.
        cmpManager?.setActivity(activity)

        // The SDK decides whether the layer appears; a failure is only logged and never reaches
        // onCloseCallback.
        checkAndOpenConsentLayer()
    }

    /**
     * Lets the SDK decide whether the consent layer has to be shown
     */
    private fun checkAndOpenConsentLayer() {
        this.cmpManager?.checkAndOpen { result ->
            result.onSuccess {
                DebugLoggerDev.log(CONSENT_MANAGER, "checkAndOpenConsentLayer:onSuccess")
            }
            result.onFailure { error ->
                DebugLoggerDev.log(
                    CONSENT_MANAGER,
                    "checkAndOpenConsentLayer:onFailure, error: $error"
                )
            }
        }
    }

    /**
     * Opens the consent layer, optionally jumping to the settings, and runs the callback afterwards.
     */
    override fun openConsentScreen(
        context: Context,
        onCloseCallback: Runnable?,
        jumpToSettings: Boolean
    ) {
        DebugLoggerDev.log(CONSENT_MANAGER, "openConsentScreen, closeCallback:$onCloseCallback")

        // Without a created manager the call does nothing and the passed callback is never run.
        if (this.cmpManager != null) {
            // A null callback keeps the previously stored one rather than clearing it.
            if (onCloseCallback != null) {
                this.onCloseCallback = onCloseCallback
            }
            // Only a LifecycleOwner activity gets the layer; otherwise nothing opens and no
            // callback runs.
            try {
                // we make sure that the activity is a lifecycle owner
                if (this.activity is LifecycleOwner) {
                    (this.activity as LifecycleOwner).lifecycleScope.launch {
                        DebugLoggerDev.log(CONSENT_MANAGER, "activity:${this@ConsentManagementImpl.activity}")
                        this@ConsentManagementImpl.activity?.let {
                            // The stored activity is handed to the manager again before opening,
                            // since the context argument is never used for this.
                            this@ConsentManagementImpl.cmpManager?.setActivity(it)
                        }
                        this@ConsentManagementImpl.cmpManager?.forceOpen(jumpToSettings)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getCMPParameter(): String {
        // Stays empty when no manager exists, so callers get no parameter at all rather than a
        // bare key.
        var cmpimport = ""
        if (this.cmpManager != null) {
            cmpimport = "cmpimport=" + this.cmpManager!!.exportCMPInfo()
        }
        return cmpimport
    }

    /**
     * Google Analytics consent alone is enough to enable Firebase Analytics.
     */
    override fun isFirebaseAnalyticsTrackingActivated(): Boolean
        = (this.hasVendorConsent("c24395")
                || this.isGoogleAnalyticsTrackingActivated())

    override fun isGoogleAnalyticsTrackingActivated(): Boolean
        = this.hasVendorConsent("s26")

    override fun isAppVendorTrackingActivated(): Boolean
        = this.hasVendorConsent("c5699")

    override fun isConsentmanagerNetTrackingActivated(): Boolean
        = this.hasVendorConsent("s23")

    override fun isInstanceCreated(): Boolean {
        return this.cmpManager != null
    }

    override fun clearAllConsent(context: Context) {
        this.cmpManager?.resetConsentManagementData()
    }

    /**
     * Checks if at least one AD vendor consent is given by the user
     *
     * @return boolean
     */
    override fun isAnyAdVendorActivated(): Boolean
        {
            // Vendors in alwaysEnabledVendorIDs are skipped, so only consent to some other ad
            // vendor makes this true.
            for (vendorId in ConsentManagement.adVendorIds) {
                if (!this.alwaysEnabledVendorIDs.contains(vendorId)) {
                    if (this.hasVendorConsent(vendorId)) {
                        return true
                    }
                }
            }
            return false
        }

    /**
     * ConsentManager: returns true if the vendor's consent is available
     *
     * @param vendorId is a string
     * @return boolean
     */
    override fun hasVendorConsent(vendorId: String?): Boolean {
        DebugLoggerDev.log(CONSENT_MANAGER, "hasVendorConsent() check for, vendorId:$vendorId")
        // A null id or a missing manager both read as "no consent", never as an error.
        if (vendorId == null) {
            return false
        }

        //If instance is not yet created return false
        if(cmpManager == null)
            return false

        val consentStatus = this.cmpManager!!.getStatusForVendor(vendorId)

        DebugLoggerDev.log(
            CONSENT_MANAGER,
            "hasVendorConsent() check for, vendorId:$vendorId + status:$consentStatus"
        )

        // Any status other than GRANTED, including unknown ones, counts as no consent.
        if (consentStatus == ConsentStatus.GRANTED) {
            return true
        }
        return false
    }

    /**
     * returns true if all consents required for Piano Analytics are given
     *
     * @return boolean
     */
    override fun isPianoAnalyticsVendorConsentGiven(): Boolean
        {
            // All three vendors must be granted; a single missing one disables Piano Analytics.
            val consentGiven = hasVendorConsent("s1281")
                    && hasVendorConsent("c42018")
                    && hasVendorConsent("s3186")
            DebugLoggerDev.log(
                DebugLoggerDev.LogTag.TRACKING,
                "isPianoAnalyticsVendorConsentGiven - " + consentGiven + " "
            )

            return consentGiven
        }

    /**
     * Accepts a vendor's id manually
     *
     * @param vendorId vendor's unique id from cm
     * @param callback callback function
     */
    override fun acceptVendor(vendorId: String, callback: Runnable?) {
        val vendorIds = mutableListOf<String>(vendorId)
        // The callback runs whatever the result, including on failure; with no manager it is never
        // run.
        this.cmpManager?.acceptVendors(vendorIds) { result ->
            callback?.run()
        }
    }

    private fun provideDelegate(): CMPManagerDelegate {
        return object : CMPManagerDelegate {
            override fun didShowConsentLayer() {
                DebugLoggerDev.log(CONSENT_MANAGER, "didShowConsentLayer")
            }

            override fun didCloseConsentLayer() {
                DebugLoggerDev.log(CONSENT_MANAGER, "didCloseConsentLayer")
                // After running the callback, Piano tracking is re-evaluated, because the user may
                // have changed consent in the layer.
                this@ConsentManagementImpl.onCloseCallback?.run()
                App.component.trackingModule.initOrDisablePianoTracking()
            }

            override fun didReceiveConsent(consent: String, jsonObject: Map<String, Any>) {
                DebugLoggerDev.log(CONSENT_MANAGER, "didReceiveConsent")
                // The stored callback also runs here, so a single dialog can trigger it both on
                // receipt and on close.
                this@ConsentManagementImpl.onCloseCallback?.run()
            }

            override fun didReceiveError(error: String) {
                DebugLoggerDev.log(CONSENT_MANAGER, "didReceiveError, message:$error")
            }
        }
    }
}
