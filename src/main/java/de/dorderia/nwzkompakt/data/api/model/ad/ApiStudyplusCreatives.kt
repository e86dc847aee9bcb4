package de.dorderia.nwzkompakt.data.api.model.ad

import com.google.gson.annotations.SerializedName

/**
 * Server response object
 */
data class ApiStudyplusCreatives(
    @SerializedName("rectangle")
    val rectangle: ApiStudyplusRectangle
)
