package de.fenrevia.audioplayer.styles

/**
 * Open and empty, so concrete full player styles can subclass it and share this common type.
 */
open class FullPlayerStyle
