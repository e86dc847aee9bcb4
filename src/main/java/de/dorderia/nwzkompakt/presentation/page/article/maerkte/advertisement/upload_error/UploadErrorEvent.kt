/*
 * The single click event that the upload error screen sends to its presenter.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.upload_error

sealed class UploadErrorEvent {
    object Submit1 : UploadErrorEvent()
}
