/*
 * Contract the form presenter drives. Full state snapshots and one-off effects arrive through
 * separate calls, photos come from a LiveData observer, and the print option is set once when the
 * form view is created.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form

import android.graphics.Bitmap

import de.dorderia.nwzkompakt.presentation.mvp.PresenterView
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model.AdvertisementFormEffect
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model.AdvertisementFormViewModel

interface AdvertisementFormView : PresenterView {

    fun draw(viewState: AdvertisementFormViewModel)
    fun handleEffect(effect: AdvertisementFormEffect)
    fun drawPhotoList(photoList: List<Bitmap>)
    fun printAdvertisementEnabled(enabled: Boolean)

}
