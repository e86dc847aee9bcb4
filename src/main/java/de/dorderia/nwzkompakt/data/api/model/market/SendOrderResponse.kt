/*
 * Gson model of the reply to an order submission; only success is non-nullable, so the order id,
 * code and detail may be absent.
 */
package de.dorderia.nwzkompakt.data.api.model.market

import com.google.gson.annotations.SerializedName

data class SendOrderResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("adbooker-order-id")
    val adbookerOrderId: String?,
    @SerializedName("code")
    val code: Int?,
    @SerializedName("detail")
    val detail: List<String>?
)
