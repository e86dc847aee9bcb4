/*
 * Fires bridge events into JsBridgeObserver.dispatch from a main-thread coroutine, so callers that
 * cannot suspend can still emit.
 */
package de.fenrevia.jsbridge.util

import de.fenrevia.jsbridge.JsBridgeObserver
import de.fenrevia.jsbridge.JsEventData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object EventHelper {
    fun dispatchEvent(data: Pair<String, JsEventData?>) {
        // Each call makes a new scope that is not stored, so nothing here cancels the launch.
        CoroutineScope(Job()).launch(Dispatchers.Main) {
            JsBridgeObserver.dispatch.emit(data)
        }
    }
}
