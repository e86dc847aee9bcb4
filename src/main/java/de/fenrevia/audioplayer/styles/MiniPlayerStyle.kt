/*
 * Declares an empty open class with no members, which other classes may extend.
 */
package de.fenrevia.audioplayer.styles

open class MiniPlayerStyle
