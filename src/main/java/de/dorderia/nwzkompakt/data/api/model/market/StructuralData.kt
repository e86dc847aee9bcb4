/*
 * Structured listing fields for a market order, nested in SendOrderBody under "structuraldata",
 * with most JSON keys prefixed by "api-".
 */
package de.dorderia.nwzkompakt.data.api.model.market

import com.google.gson.annotations.SerializedName

/**
 * Price and zipcode are plain strings, so no numeric parsing or checking happens here.
 */
data class StructuralData(
    @SerializedName("api-city")
    val city: String,
    @SerializedName("api-description")
    val description: String,
    @SerializedName("api-email")
    val email: String,
    @SerializedName("api-price")
    val price: String,
    @SerializedName("api-price-option")
    val price_option: String,
    @SerializedName("api-title")
    val title: String,
    @SerializedName("api-zipcode")
    val zipcode: String,
    @SerializedName("images")
    val images: structuralImages
)
