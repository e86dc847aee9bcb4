/*
 * User record parsed by Gson; annotations map hyphenated key gp-id to gpId, other keys match
 * names.
 */
package de.dorderia.nwzkompakt.data.api.model.market

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("email")
    val email: String,
    @SerializedName("firstname")
    val firstname: String,
    @SerializedName("gp-id")
    val gpId: String,
    @SerializedName("lastname")
    val lastname: String,
)
