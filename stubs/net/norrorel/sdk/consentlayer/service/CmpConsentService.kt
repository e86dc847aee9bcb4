// Stand-in for the older consent SDK's consent store, which no registry here serves.
package net.norrorel.sdk.consentlayer.service

import android.content.Context
import android.preference.PreferenceManager

/** The stored consent string; null when no choice was made. */
class CmpConsent(val consentString: String?)

class CmpConsentService {
    companion object {
        /** Reads the IAB TC string from the default SharedPreferences, where the consent layer keeps it. */
        fun getCmpConsent(context: Context) =
            CmpConsent(PreferenceManager.getDefaultSharedPreferences(context).getString("IABTCF_TCString", null))
    }
}
