/*
 * Ad body and title, serialized under placeholder-like keys ##TEXT## and ##TITLE##.
 */
package de.dorderia.nwzkompakt.data.api.model.market

import com.google.gson.annotations.SerializedName

data class Text(
    @SerializedName("##TEXT##")
    val text: String,
    @SerializedName("##TITLE##")
    val title: String
)
