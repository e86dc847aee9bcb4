/*
 * Holds one process-wide shared flow of event names paired with optional payloads.
 */
package de.fenrevia.jsbridge

import kotlinx.coroutines.flow.MutableSharedFlow

object JsBridgeObserver {
    private val _dispatch = MutableSharedFlow<Pair<String, JsEventData?>>()
    val dispatch = _dispatch
}
