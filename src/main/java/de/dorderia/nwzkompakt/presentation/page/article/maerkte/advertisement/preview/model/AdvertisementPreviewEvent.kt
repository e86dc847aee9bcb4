/*
 * Closed set of events for the advertisement preview; because the class is sealed, a when over it
 * can cover every case without an else branch.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.preview.model

sealed class AdvertisementPreviewEvent {
    /**
     * A plain class rather than a data class, so two instances are never equal to each other.
     */
    class BackClicked : AdvertisementPreviewEvent()
    data class PhotoPreviewArrowScroll(val direction: Int) : AdvertisementPreviewEvent()
    class SubmitClicked : AdvertisementPreviewEvent()
    data class ViewCreated(
        val title: String,
        val description: String,
        val email: String,
        val addressPLZ: String,
        val addressOrt: String,
        val parentCategory: String,
        val category: String,
        val categoryId: String,
        val price: String,
        val priceType: String,
        val images: List<String>,
        val isPrintEnabled: Boolean
    ) : AdvertisementPreviewEvent()
}
