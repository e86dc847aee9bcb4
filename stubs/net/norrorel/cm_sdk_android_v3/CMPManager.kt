// Stand-in for the consent layer SDK (v3), which no registry here serves: keeps each vendor's consent
// on the device and shows a plain consent layer.
package net.norrorel.cm_sdk_android_v3

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.preference.PreferenceManager
import android.util.Base64
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Keeps the choice in the SharedPreferences "cmp_<CMP id>": all vendors accepted or all rejected,
 * plus the vendors accepted one by one. Each change also writes the IAB TCF keys that the app reads
 * from the default SharedPreferences: IABTCF_VendorConsents, one character per IAB vendor id
 * 1..[IAB_VENDOR_COUNT] ('1' = consent), and IABTCF_TCString, the URL-safe Base64 of
 * "<1 = all accepted, 0 = not>|<saved at, ms>|<vendors accepted one by one, comma separated>".
 * The layer has a single page with "Alle akzeptieren" and "Alle ablehnen", which forceOpen shows
 * whether or not it is asked to jump to the settings.
 */
class CMPManager private constructor(
    private var activity: Activity,
    private val urlConfig: UrlConfig,
    private val uiConfig: ConsentLayerUIConfig,
    private val delegate: CMPManagerDelegate
) {

    private val prefs = activity.applicationContext.getSharedPreferences("cmp_" + urlConfig.id, Context.MODE_PRIVATE)
    private val tcfPrefs = PreferenceManager.getDefaultSharedPreferences(activity.applicationContext)
    private var layer: Dialog? = null

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    /** Opens the layer when no choice is stored; completion runs once it is closed, or at once. */
    fun checkAndOpen(completion: (Result<Unit>) -> Unit) {
        if (prefs.contains(KEY_ALL)) completion(Result.success(Unit)) else open(completion)
    }

    fun forceOpen(jumpToSettings: Boolean) {
        open {}
    }

    fun getStatusForVendor(vendorId: String): ConsentStatus =
        if (prefs.getBoolean(KEY_ALL, false) || vendorId in vendors()) ConsentStatus.GRANTED else ConsentStatus.DENIED

    fun acceptVendors(vendorIds: List<String>, completion: (Result<Unit>) -> Unit) {
        prefs.edit().putStringSet(KEY_VENDORS, vendors() + vendorIds).apply()
        writeTcf()
        completion(Result.success(Unit))
    }

    /** The stored TC string; empty before any choice. */
    fun exportCMPInfo(): String = tcfPrefs.getString(KEY_TC_STRING, "")!!

    fun resetConsentManagementData() {
        prefs.edit().clear().apply()
        tcfPrefs.edit().remove(KEY_TC_STRING).remove(KEY_VENDOR_CONSENTS).apply()
    }

    private fun vendors(): Set<String> = prefs.getStringSet(KEY_VENDORS, emptySet())!!

    /** Writes the TCF keys from the stored choice and returns the TC string. */
    private fun writeTcf(): String {
        val all = prefs.getBoolean(KEY_ALL, false)
        val vendors = vendors()
        val bits = CharArray(IAB_VENDOR_COUNT) { if (all || (it + 1).toString() in vendors) '1' else '0' }
        val info = (if (all) "1" else "0") + "|" + System.currentTimeMillis() + "|" + vendors.sorted().joinToString(",")
        val tcString = Base64.encodeToString(info.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        tcfPrefs.edit().putString(KEY_VENDOR_CONSENTS, String(bits)).putString(KEY_TC_STRING, tcString).apply()
        return tcString
    }

    /** Accepting or rejecting all replaces any vendor accepted one by one. */
    private fun choose(all: Boolean) {
        prefs.edit().putBoolean(KEY_ALL, all).remove(KEY_VENDORS).apply()
        delegate.didReceiveConsent(writeTcf(), mapOf("allVendorsAccepted" to all))
    }

    /** Shows the layer unless it is already showing; completion runs when it is closed. */
    private fun open(completion: (Result<Unit>) -> Unit) {
        if (layer != null) return
        val density = activity.resources.displayMetrics.density
        val padding = (24 * density).toInt()
        val dialog = Dialog(activity)
        val panel = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = uiConfig.cornerRadius * density
            }
            addView(TextView(activity).apply {
                text = "Ihre Privatsphäre bei ${urlConfig.appName}"
                textSize = 20f
            })
            addView(TextView(activity).apply { text = MESSAGE })
            for ((label, all) in listOf("Alle akzeptieren" to true, "Alle ablehnen" to false)) {
                addView(Button(activity).apply {
                    text = label
                    isAllCaps = false
                    setOnClickListener {
                        choose(all)
                        dialog.dismiss()
                    }
                })
            }
        }
        val root = FrameLayout(activity).apply {
            setBackgroundColor(uiConfig.backgroundStyle.color)
            fitsSystemWindows = uiConfig.respectsSafeArea
            setPadding(padding, padding, padding, padding)
            addView(panel, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.CENTER))
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(root)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog.setCancelable(uiConfig.isCancelable)
        dialog.setOnDismissListener {
            layer = null
            delegate.didCloseConsentLayer()
            completion(Result.success(Unit))
        }
        layer = dialog
        dialog.show()
        delegate.didShowConsentLayer()
    }

    companion object {
        /** IAB vendor ids 1..IAB_VENDOR_COUNT are covered by IABTCF_VendorConsents. */
        private const val IAB_VENDOR_COUNT = 1000
        private const val KEY_ALL = "allVendorsAccepted"
        private const val KEY_VENDORS = "acceptedVendors"
        private const val KEY_TC_STRING = "IABTCF_TCString"
        private const val KEY_VENDOR_CONSENTS = "IABTCF_VendorConsents"
        private const val MESSAGE = "Wir und unsere Partner verarbeiten Daten für Inhalte, Messung und Werbung. " +
                "Ihre Wahl gilt für alle Anbieter und lässt sich jederzeit im Menü ändern."

        /** A new manager on each call; the choices live in SharedPreferences, so all managers agree. */
        fun getInstance(
            activity: Activity,
            urlConfig: UrlConfig,
            uiConfig: ConsentLayerUIConfig,
            delegate: CMPManagerDelegate
        ) = CMPManager(activity, urlConfig, uiConfig, delegate)
    }
}
