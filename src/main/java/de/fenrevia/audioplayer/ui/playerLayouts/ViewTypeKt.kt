/*
 * Resolves a ViewType to an enum constant, picking the enum by category and then taking the first
 * entry with the same type string.
 */
@file:JvmName("ViewTypeKt")

package de.fenrevia.audioplayer.ui.playerLayouts

/**
 * An unknown category or unmatched type yields null, and callers must cast the Any? result.
 */
fun ViewType.mapToViewType(): Any? {
    return when (this.category) {
        "Notification_View" -> NotificationViewType.entries.find { it.type == this.type }
        "FullPlayer_V1" -> FullPlayerV1ViewType.entries.find { it.type == this.type }
        "FullPlayer_Default" -> FullPlayerDefaultViewType.entries.find { it.type == this.type }
        "MiniPlayer_V1" -> MiniPlayerV1ViewType.entries.find { it.type == this.type }
        "MiniPlayer_Default" -> MiniPlayerDefaultViewType.entries.find { it.type == this.type }
        else -> null
    }
}
