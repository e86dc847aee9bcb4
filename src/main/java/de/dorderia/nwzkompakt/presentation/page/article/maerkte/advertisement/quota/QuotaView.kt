/*
 * Callbacks that the quota presenter invokes; the fragment implements navigation to the form and
 * opening a URL in a browser.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.quota

import de.dorderia.nwzkompakt.presentation.mvp.PresenterView

/**
 * View for quota
 */
interface QuotaView : PresenterView {
    fun navigateQuotaToForm()

    fun openBrowser(url: String?)
}
