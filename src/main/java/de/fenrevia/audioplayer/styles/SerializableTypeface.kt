/*
 * Wraps a Typeface so it can be stored inside Serializable style data.
 */
package de.fenrevia.audioplayer.styles

import android.graphics.Typeface
import java.io.Serializable

class SerializableTypeface(@Transient val typeface: Typeface?) : Serializable
