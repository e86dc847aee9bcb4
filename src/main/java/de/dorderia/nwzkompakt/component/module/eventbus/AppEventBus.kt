/*
 * Broadcasts AppEvents across the app: postEvent emits from a coroutine on the main dispatcher, so
 * callers never suspend.
 */
package de.dorderia.nwzkompakt.component.module.eventbus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AppEventBus {
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * There is no replay or buffer, so events posted while nothing collects are lost, and emit
     * waits until current collectors receive the event.
     */
    private val _events = MutableSharedFlow<AppEvent>()
    val events = _events.asSharedFlow()

    fun postEvent(event: AppEvent) {
        applicationScope.launch {
            _events.emit(event)
        }
    }
}
