/*
 * Payloads Gson builds from native-screen messages; each implements JsEventData so EventHelper can
 * dispatch it.
 */
package de.fenrevia.jsbridge.nativescreen

import de.fenrevia.jsbridge.JsEventData

sealed class NativeScreenHandlerModels {

    data class TOpenIap(
        val id: String,
    ): JsEventData

    data class TShareData(
        val title: String,
        val description: String,
        val image: String,
        val url: String
    ): JsEventData
}
