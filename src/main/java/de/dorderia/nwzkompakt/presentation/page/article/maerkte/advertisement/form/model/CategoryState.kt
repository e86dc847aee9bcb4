/*
 * Holds category names and the selected positions, starting from empty lists and index 0;
 * subCategories is keyed by category index, and its values may be null.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model

data class CategoryState(
    val categories: List<String> = listOf(),
    val selectedCategoryIndex: Int = 0,
    val subCategories: Map<Int, List<String>?> = mapOf(),
    val selectedSubCategoryIndex: Int = 0,
)
