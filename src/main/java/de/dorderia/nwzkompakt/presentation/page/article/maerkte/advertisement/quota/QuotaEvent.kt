/*
 * Two parameterless click events that the quota fragment sends to its presenter.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.quota

sealed class QuotaEvent {
    object Submit1 : QuotaEvent()
    object Submit2 : QuotaEvent()
}
