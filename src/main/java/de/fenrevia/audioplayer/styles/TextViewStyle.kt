/*
 * Groups optional text color, font and size for a text view; the font goes through
 * SerializableTypeface, whose typeface is not serialized.
 */
package de.fenrevia.audioplayer.styles

data class TextViewStyle(
    val textViewTextColor: Int?,
    val textViewFont: SerializableTypeface?,
    val textViewFontSize: Float?
)
