/*
 * One message made of Sections; its date is kept as an unparsed String.
 */
package de.dorderia.nwzkompakt.data.api.model.moin

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("date")
    val date: String,
    @SerializedName("sections")
    val sections: List<Section>,
)
