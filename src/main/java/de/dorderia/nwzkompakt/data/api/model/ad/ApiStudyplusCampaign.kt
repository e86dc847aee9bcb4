package de.dorderia.nwzkompakt.data.api.model.ad

import com.google.gson.annotations.SerializedName

/**
 * Server response object
 */
data class ApiStudyplusCampaign(
    @SerializedName("creatives")
    val creatives: ApiStudyplusCreatives
)
