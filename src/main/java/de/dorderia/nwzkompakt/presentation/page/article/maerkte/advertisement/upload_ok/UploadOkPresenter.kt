/*
 * Turns UploadOkEvents into browser requests: each event is logged, mapped to a link string from
 * the app resources and passed to the attached view. attach and detach set and clear the view, so
 * an event that arrives after detach is still logged but opens nothing.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.upload_ok

import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.presentation.mvp.Presenter
import timber.log.Timber

class UploadOkPresenter : Presenter<UploadOkView> {
    private var view: UploadOkView? = null

    override fun attach(view: UploadOkView) {
        this.view = view
    }

    override fun detach() {
        this.view = null
    }

    fun event(event: UploadOkEvent) {
        Timber.i("--------------------------------------------------------------------------------")
        Timber.i("event: $event")
        when (event) {
            is UploadOkEvent.Submit1 ->
                view?.openBrowser(App.application.getString(R.string.advertisement_upload_ok_link1))
            is UploadOkEvent.Submit2 ->
                view?.openBrowser(App.application.getString(R.string.advertisement_upload_ok_link2))
        }
    }

}
