package de.dorderia.nwzkompakt.data.api.model.ad

import com.google.gson.annotations.SerializedName

/**
 * Server response object
 */
data class ApiStudyplusRectangle(
    @SerializedName("path")
    val path: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    val width: String,
    @SerializedName("height")
    val height: String,
    @SerializedName("html")
    val html: String
)
