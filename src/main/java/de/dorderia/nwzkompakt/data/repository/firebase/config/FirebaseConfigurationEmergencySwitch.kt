package de.dorderia.nwzkompakt.data.repository.firebase.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * text, buttonUrl and buttonTitle are non-null types, yet Gson can still fill them with null.
 */
class FirebaseConfigurationEmergencySwitch(
    @Expose @SerializedName("enabled") val enabled: Boolean,  // switch enabled
    @Expose @SerializedName("text") val text: String,  // set the text to be displayed
    @Expose @SerializedName("buttonUrl") val buttonUrl: String,
    @Expose @SerializedName("buttonTitle") val buttonTitle: String // set button title
)
