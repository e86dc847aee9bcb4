/*
 * Callbacks that the upload error presenter invokes; navigateErrorToPreview is what its single
 * event triggers.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.upload_error

import de.dorderia.nwzkompakt.presentation.mvp.PresenterView

/**
 * View for upload error
 */
interface UploadErrorView : PresenterView {
    fun navigateErrorToPreview()

    fun openBrowser(url: String?)
}
