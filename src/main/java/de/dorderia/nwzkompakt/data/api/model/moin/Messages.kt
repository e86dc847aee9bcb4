/*
 * Wrapper for the JSON root whose "messages" array holds Message objects.
 */
package de.dorderia.nwzkompakt.data.api.model.moin

import com.google.gson.annotations.SerializedName

data class Messages(
    @SerializedName("messages")
    val messages: List<Message>,
)
