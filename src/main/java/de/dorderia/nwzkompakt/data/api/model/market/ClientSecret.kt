/*
 * Pairs an API shortcut with its client secret, read from hyphenated JSON keys.
 */
package de.dorderia.nwzkompakt.data.api.model.market

import com.google.gson.annotations.SerializedName

data class ClientSecret(
    @SerializedName("api-shortcut") val apiShortcut: String,
    @SerializedName("client-secret") val clientSecret: String
)
