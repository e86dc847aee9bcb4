/*
 * Defines the closed set of events the advertisement form can emit, each carrying the field values
 * or list positions its handler needs. Because the base class is sealed, a `when` over these
 * events can be exhaustive without an else branch.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model

sealed class AdvertisementFormEvent {
    data class ViewCreated(val isQuotaReached: Boolean) : AdvertisementFormEvent()
    /**
     * Every field arrives as a nullable String, including price, so missing or unparsed input
     * reaches the handler as is.
     */
    data class SubmitClicked(
        val title: String?,
        val description: String?,
        val email: String?,
        val addressPLZ: String?,
        val addressOrt: String?,
        val parentCategory: String?,
        val category: String?,
        val price: String?,
        val priceType: String?,
        val isQuotaReached: Boolean
    ) : AdvertisementFormEvent()

    data class DescriptionChanged(val descriptionCharCount: Int) : AdvertisementFormEvent()
    data class TermsChecked(val dataTermsChecked: Boolean, val generalTermsChecked: Boolean) : AdvertisementFormEvent()
    data class PrintVersionChecked(
        val printVersionChecked: Boolean,
        val descriptionCharCount: Int
    ) : AdvertisementFormEvent()

    data class CategorySelected(val index: Int) : AdvertisementFormEvent()
    data class PriceTypeSelected(val index: Int) : AdvertisementFormEvent()
    /**
     * Without an argument, id is -1, and being a var it can change after creation.
     */
    data class AddPhotoClicked(var id: Int=-1) : AdvertisementFormEvent()

    data class PhotoDeleted(val index: Int) : AdvertisementFormEvent()
    data class PhotoMoved(val sourcePosition: Int, val targetPosition: Int) : AdvertisementFormEvent()
}
