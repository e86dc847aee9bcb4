/*
 * Holds up to nine optional image strings under keys api-image-1 through api-image-9, each
 * defaulting to null.
 */
package de.dorderia.nwzkompakt.data.api.model.market

import com.google.gson.annotations.SerializedName

/**
 * Defaults let callers fill only some slots; Gson leaves absent keys null and by default omits
 * null fields when serializing.
 */
data class structuralImages(
    @SerializedName("api-image-1")
    val apiImage1: String? = null,
    @SerializedName("api-image-2")
    val apiImage2: String? = null,
    @SerializedName("api-image-3")
    val apiImage3: String? = null,
    @SerializedName("api-image-4")
    val apiImage4: String? = null,
    @SerializedName("api-image-5")
    val apiImage5: String? = null,
    @SerializedName("api-image-6")
    val apiImage6: String? = null,
    @SerializedName("api-image-7")
    val apiImage7: String? = null,
    @SerializedName("api-image-8")
    val apiImage8: String? = null,
    @SerializedName("api-image-9")
    val apiImage9: String? = null,
)
