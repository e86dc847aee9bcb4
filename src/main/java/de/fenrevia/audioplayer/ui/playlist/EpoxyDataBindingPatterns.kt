/*
 * Declares an empty singleton object that has no members.
 */
package de.fenrevia.audioplayer.ui.playlist

object EpoxyDataBindingPatterns
