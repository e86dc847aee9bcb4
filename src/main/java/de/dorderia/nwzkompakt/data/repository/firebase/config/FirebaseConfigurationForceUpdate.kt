/*
 * Force-update block of the remote configuration: an enabled flag, the minimum compatible Android
 * version as a plain string, and title, message and button text.
 */
package de.dorderia.nwzkompakt.data.repository.firebase.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FirebaseConfigurationForceUpdate(
    @Expose @SerializedName("enabled") val enabled: Boolean,
    @Expose @SerializedName("minCompatibleVersionAndroid") val minCompatibleVersionAndroid: String,
    @Expose @SerializedName("title") val title: String,
    @Expose @SerializedName("message") val message: String,
    @Expose @SerializedName("buttonTitle") val buttonTitle: String
)
