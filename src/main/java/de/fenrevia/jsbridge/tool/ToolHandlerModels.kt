package de.fenrevia.jsbridge.tool

/**
 * Level is a free string; no set of allowed values is checked.
 */
sealed class ToolHandlerModels {
    /**
     * Message with log levels
     */
    data class TLogMessage(
        val level: String,
        val msg: String
    )
}
