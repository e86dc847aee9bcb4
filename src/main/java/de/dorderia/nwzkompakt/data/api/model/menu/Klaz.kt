/*
 * Immutable Gson model of the "klaz" object in MarketInfoResponse, holding three integer settings.
 */
package de.dorderia.nwzkompakt.data.api.model.menu

import com.google.gson.annotations.SerializedName

data class Klaz(
    @SerializedName("ads")
    val ads: Int,
    @SerializedName("interval")
    val interval: Int,
    @SerializedName("maxLength")
    val maxLength: Int
)
