package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.upload_ok

/**
 * Events outgoing from view represented as sealed class
 */
sealed class UploadOkEvent {
    /**
     * Each submit event makes the presenter open its own link string.
     */
    object Submit1 : UploadOkEvent()
    object Submit2 : UploadOkEvent()
}
