/*
 * One link inside a Section; url and plus are non-null, while title, displayTitle and articleId
 * may be null.
 */
package de.dorderia.nwzkompakt.data.api.model.moin

import com.google.gson.annotations.SerializedName

data class Link(
    @SerializedName("url")
    val url: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("displayTitle")
    val displayTitle: Boolean?,
    @SerializedName("articleId")
    val articleId: String?,
    @SerializedName("plus")
    val plus: Boolean,
)
