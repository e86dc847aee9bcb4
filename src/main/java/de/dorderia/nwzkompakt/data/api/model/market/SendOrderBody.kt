/*
 * Request payload for placing a market order, serialized by Gson with hyphenated keys.
 * Caller-supplied values go through the constructor, while fixed values are declared in the class
 * body. Because clientSecret is a var defaulting to null, it can be set after construction.
 */
package de.dorderia.nwzkompakt.data.api.model.market

import com.google.gson.annotations.SerializedName

data class SendOrderBody(
    @SerializedName("client-secret")
    var clientSecret: String? = null,
    @SerializedName("customer-id")
    val memberid: String,
    @SerializedName("images")
    val mainImages: MainImages,
    @SerializedName("print")
    val print: Boolean,
    @SerializedName("rubric-id")
    val rubric: Int,
    @SerializedName("structuraldata")
    val structuralData: StructuralData,
    @SerializedName("template-id")
    val templateId: Int = 0,
    @SerializedName("text")
    val text: Text,
    @SerializedName("user")
    val user: User
) {
    // Fixed values sent with every order; not part of equals/hashCode/copy
    @SerializedName("customer-type")
    val customerType: String = "Privatkunde"
    /**
     * Gson serializes these body properties as well, so every request carries a single date entry,
     * "next".
     */
    @SerializedName("dates")
    val dates: List<String> = listOf("next")
    @SerializedName("third-party-name")
    val thirdPartyName: String = "NWZAPP"
    /**
     * The price is sent as the string "0", not as a number.
     */
    @SerializedName("brutto-price")
    val bruttoPrice: String = "0"
}
