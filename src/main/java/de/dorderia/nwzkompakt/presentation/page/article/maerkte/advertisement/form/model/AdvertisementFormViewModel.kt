/*
 * Holds one immutable snapshot of the advertisement form's display state; because it is a data
 * class, updates are made with copy().
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model

import de.dorderia.nwzkompakt.data.api.model.market.Categories

/**
 * originalCategories can be null, while categoriesState holds the name lists and selections.
 */
data class AdvertisementFormViewModel(
    val originalCategories: Categories?,
    val categoriesState: CategoryState,
    val priceTypes: List<String>,
    val priceAmountEnabled: Boolean,
    val submitEnabled: Boolean,
    val printEnabled: Boolean,
    val descriptionCharsLeft: String,
    val errorState: ErrorState,
    val loading: Boolean,
    val images: List<String>,
)
