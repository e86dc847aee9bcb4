/*
 * Maps quota events to calls on the attached view. The first button navigates to the form, and the
 * second opens a fixed web address.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.quota

import de.dorderia.nwzkompakt.presentation.mvp.Presenter
import timber.log.Timber

/**
 * Presenter of quota
 */
class QuotaPresenter : Presenter<QuotaView> {
    /**
     * Null while detached; events are still logged then, but trigger nothing.
     */
    private var view: QuotaView? = null

    override fun attach(view: QuotaView) {
        this.view = view
    }

    override fun detach() {
        this.view = null
    }

    /**
     * Handles all given events
     */
    fun event(event: QuotaEvent) {
        // The separator line marks the start of each handled event in the log.
        Timber.i("--------------------------------------------------------------------------------")
        Timber.i("event: $event")

        when (event) {
            is QuotaEvent.Submit1 -> view?.navigateQuotaToForm()
            is QuotaEvent.Submit2 -> view?.openBrowser("https://classifieds.example/Basisdaten/Preselect/3023")
        }
    }
}
