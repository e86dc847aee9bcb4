/*
 * Immutable preview state with the ad fields to show; unlike ViewCreated, it adds priceInfo and
 * drops parentCategory.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.preview.model

data class AdvertisementPreviewViewModel(
    val title: String,
    val description: String,
    val email: String,
    val addressPLZ: String,
    val addressOrt: String,
    val category: String,
    val categoryId: String,
    val price: String,
    val priceType: String,
    val priceInfo: String,
    val images: List<String>,
    val isPrintEnabled: Boolean
)
