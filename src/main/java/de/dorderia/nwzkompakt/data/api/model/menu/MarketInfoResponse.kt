/*
 * Gson model pairing an optional "documention" string list with a required Klaz object.
 */
package de.dorderia.nwzkompakt.data.api.model.menu

import com.google.gson.annotations.SerializedName

data class MarketInfoResponse(
    @SerializedName("documention")
    val documention: List<String>?,
    @SerializedName("klaz")
    val klaz: Klaz
)
