/*
 * Holds a shared instance and a fixed flag that gates local debug logs.
 */
package de.dorderia.nwzkompakt.util

class DebugLogger {

    companion object {
        val instance = DebugLogger()

        val enabledLocalDebugLogs: Boolean = false
    }
}
