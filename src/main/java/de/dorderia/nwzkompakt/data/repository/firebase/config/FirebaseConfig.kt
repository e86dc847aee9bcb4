/*
 * Remote configuration as bound by Gson: blocks for force update and the emergency switch, a
 * paywall flag, and consent-manager settings that may be absent.
 */
package de.dorderia.nwzkompakt.data.repository.firebase.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only consentManagerSettings is nullable in Kotlin, but Gson fills fields by reflection and can
 * leave the others null when keys are missing.
 */
class FirebaseConfig(
    @Expose @SerializedName("forceUpdate") val forceUpdate: FirebaseConfigurationForceUpdate,  // Force Update
    @Expose @SerializedName("emergencySwitch") val emergencySwitch: FirebaseConfigurationEmergencySwitch, // Emergency Switch
    @Expose @SerializedName("deactivatePaywall") val deactivatePaywall: Boolean,  // deactivate Paywall
    @Expose @SerializedName("consentManagerSettings") val consentManagerSettings: FirebaseConfigurationConsentManagerSettings?
)
