/*
 * Gson request body carrying a client secret and an image string.
 */
package de.dorderia.nwzkompakt.data.api.model.market

import com.google.gson.annotations.SerializedName

data class UploadImageBody(
    @SerializedName("client-secret")
    val clientSecret: String,
    @SerializedName("image")
    val image: String,
)
