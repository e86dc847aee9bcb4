package de.dorderia.nwzkompakt.data.api.model.market

import com.google.gson.annotations.SerializedName

/**
 * Prices, zipcode and other values travel as strings under the server's api- prefixed keys.
 */
data class StructuralData(
    @SerializedName("api-city")
    val apiCity: String,
    @SerializedName("api-description")
    val apiDescription: String,
    @SerializedName("api-email")
    val apiEmail: String,
    @SerializedName("api-price")
    val apiPrice: String,
    @SerializedName("api-price-option")
    val apiPriceOption: String,
    @SerializedName("api-title")
    val apiTitle: String,
    @SerializedName("api-zipcode")
    val apiZipcode: String,
    @SerializedName("images")
    val images: structuralImages
)
