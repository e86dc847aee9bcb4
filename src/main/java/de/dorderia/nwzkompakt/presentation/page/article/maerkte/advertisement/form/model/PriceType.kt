/*
 * Lists a fixed set of price options, each pairing a short label with an API option string.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model

enum class PriceType(val label: String, val apiPriceOption: String) {
    HARD_PRICE("FP", "api-price-option-1"),
    SOFT_PRICE("VB", "api-price-option-2"),
    NO_PRICE("Zu verschenken", "api-price-option-3")
}
