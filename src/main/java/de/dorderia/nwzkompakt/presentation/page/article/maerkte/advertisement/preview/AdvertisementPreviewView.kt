/*
 * Lists the screen operations the preview presenter calls: drawing the ad preview and its photos,
 * scrolling the photo strip, showing print info, supplying full-size bitmaps for upload, and
 * switching to loading, back, success or error states.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.preview

import android.graphics.Bitmap

import de.dorderia.nwzkompakt.presentation.mvp.PresenterView
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.PhotoListModel
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.preview.model.AdvertisementPreviewViewModel

interface AdvertisementPreviewView : PresenterView {

    fun draw(viewModel: AdvertisementPreviewViewModel)
    fun drawPhotoList(bitmaps: List<Bitmap>)
    fun photoPreviewArrowScroll(direction : Int)
    fun enablePrintInfo(enabled: Boolean)
    /**
     * Called once per photo key just before that photo is compressed and uploaded.
     */
    fun getOriginalBitmap(key: String, photoListModel: PhotoListModel): Bitmap
    fun showLoadingScreen()
    fun hideLoadingScreen()
    fun navigateBack()
    fun navigateToUploadOk()
    fun navigateToUploadError()
    fun displayMessage(message : String)

}
