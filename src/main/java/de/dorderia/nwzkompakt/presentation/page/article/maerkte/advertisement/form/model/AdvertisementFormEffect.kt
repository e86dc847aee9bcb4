package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model

/**
 * Closed set of one-off actions the form presenter asks its view to perform; a `when` over it can
 * be exhaustive without an else branch.
 */
sealed class AdvertisementFormEffect {
    /**
     * Carries the user's email and its PLZ and Ort for the view to preset in the form.
     */
    data class SetUserPresets(
        val userEmail: String,
        val userAddressPLZ: String,
        val userAddressOrt: String
    ) : AdvertisementFormEffect()

    /**
     * The validated form, handed on to the preview. The price is null or empty when the price type
     * has no price.
     */
    data class NavigateToPreview(
        val title: String,
        val description: String,
        val email: String,
        val addressPLZ: String,
        val addressOrt: String,
        val parentCategory: String,
        val category: String,
        val categoryId: String,
        val price: String?,
        val priceType: String?,
        val images: List<String>,
        val printEnabled: Boolean
    ) : AdvertisementFormEffect() {
        /**
         * Gives Java callers isPrintEnabled() next to the data class getter for printEnabled.
         */
        val isPrintEnabled: Boolean
            get() = printEnabled
    }

    /**
     * A plain class, not a data class, so two instances are never equal.
     */
    class OpenCameraApp : AdvertisementFormEffect()

    data class ShowMessage(val message: String) : AdvertisementFormEffect()
}
