/*
 * Upload result read by Gson, whose JSON keys must match property names exactly.
 */
package de.dorderia.nwzkompakt.data.api.model.market

data class UploadImageResponse(
    val success: Boolean,
    val url: String?,
    val code: String?,
    val detail: List<String>?,
)
