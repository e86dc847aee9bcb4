/*
 * Holds the action name for log messages, visible only inside this module.
 */
package de.fenrevia.jsbridge.tool

internal const val LOG: String = "log"
