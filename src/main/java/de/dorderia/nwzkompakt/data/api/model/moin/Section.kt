/*
 * One text block of a Message; its links list may be null.
 */
package de.dorderia.nwzkompakt.data.api.model.moin

import com.google.gson.annotations.SerializedName

data class Section(
    @SerializedName("text")
    val text: String,
    @SerializedName("links")
    val links: List<Link>?,
)
