/*
 * Methods the upload-confirmation presenter calls on its screen, for navigating and opening links.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.upload_ok

import de.dorderia.nwzkompakt.presentation.mvp.PresenterView

interface UploadOkView : PresenterView {

    fun navigateQuotaToForm()

    fun openBrowser(url: String?)
}
