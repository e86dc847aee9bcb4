/*
 * Shapes that Gson fills from the page's play message. TAudio travels as the play event payload
 * and carries optional subscribe links in TAudioSubscribe.
 */
package de.fenrevia.jsbridge.audio

import de.fenrevia.jsbridge.JsEventData

sealed class AudioHandlerModels {

    data class TAudio(
        val id: String,
        val url: String,
        val title: String,
        val subTitle: String? = null,
        val image: String? = null,
        val duration: Long,
        val sharingLink: String,
        val overviewUrl: String? = null,
        val subscribe: TAudioSubscribe? = null
    ) : JsEventData

    data class TAudioSubscribe(
        val apple: String? = null,
        val google: String? = null,
        val spotify: String? = null,
        val deezer: String? = null,
    )
}
