/*
 * Holds an optional main image string from the JSON key "##IMAGE##".
 */
package de.dorderia.nwzkompakt.data.api.model.market

import com.google.gson.annotations.SerializedName

data class MainImages(
    @SerializedName("##IMAGE##") val mainImage: String? = null
)
