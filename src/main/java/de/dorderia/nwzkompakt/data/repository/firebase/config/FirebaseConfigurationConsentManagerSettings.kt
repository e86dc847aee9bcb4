/*
 * Consent block of the remote configuration: a flag for requesting consent at app start, and a
 * timestamp kept as an unparsed string.
 */
package de.dorderia.nwzkompakt.data.repository.firebase.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FirebaseConfigurationConsentManagerSettings(
    @Expose @SerializedName("forceConsentOnAppStart") val forceConsentOnAppStart: Boolean,
    @Expose @SerializedName("forceConsentTimestamp") val forceConsentTimestamp: String
)
