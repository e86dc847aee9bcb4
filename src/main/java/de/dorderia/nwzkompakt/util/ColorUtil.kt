package de.dorderia.nwzkompakt.util

import android.graphics.Color

object ColorUtil {

    /**
     * Parses a string representation of a color into an integer.
     *
     * @param colorString The color string. A 6 or 8 digit hex code, optionally prefixed with '#'.
     * @return The parsed color as an Int, or null if the string is invalid.
     */
    @JvmStatic
    fun parseColor(colorString: String?): Int? {
        // Null, empty and whitespace-only input all give null.
        if (colorString.isNullOrBlank()) {
            return null
        }

        // Standardize by trimming whitespace and removing a potential '#'
        val cleanString = colorString.trim().removePrefix("#")

        // Check if it's a valid hex format (6 or 8 digits)
        if (cleanString.matches("^(?:[0-9a-fA-F]{6}|[0-9a-fA-F]{8})$".toRegex())) {
            // Color.parseColor may still throw IllegalArgumentException; that case also returns
            // null.
            return try {
                // Ensure we always work with 8-digit ARGB and add '#'
                val argbString = when (cleanString.length) {
                    // Six digits are read as RRGGBB with full alpha, so "336699" becomes
                    // #FF336699.
                    6 -> "#FF$cleanString" // Add 100% alpha
                    // Convert RGBA to ARGB
                    8 -> "#${cleanString.substring(6, 8)}${cleanString.substring(0, 6)}"
                    else -> return null // Should not happen due to regex
                }
                // Eight digits are read as RRGGBBAA and reordered: "33669980" becomes #80336699.
                Color.parseColor(argbString)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        return null
    }
}
