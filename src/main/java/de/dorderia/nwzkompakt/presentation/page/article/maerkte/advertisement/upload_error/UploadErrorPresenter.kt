/*
 * Maps the upload error screen's single event to a call that returns from the error view. It does
 * nothing while no view is attached.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.upload_error

import de.dorderia.nwzkompakt.presentation.mvp.Presenter
import timber.log.Timber

/**
 * Presenter of upload error
 */
class UploadErrorPresenter : Presenter<UploadErrorView> {
    /**
     * Set by attach and cleared by detach. Every call goes through safe access, so a detached
     * presenter stays silent.
     */
    private var view: UploadErrorView? = null

    override fun attach(view: UploadErrorView) {
        this.view = view
    }

    override fun detach() {
        this.view = null
    }

    /**
     * Handles all given events
     */
    fun event(event: UploadErrorEvent) {
        Timber.i("--------------------------------------------------------------------------------")
        Timber.i("event: $event")

        when (event) {
            is UploadErrorEvent.Submit1 -> view?.navigateErrorToPreview()
        }
    }
}
