/*
 * Declares an empty singleton object with no members.
 */
package de.dorderia.nwzkompakt.presentation.page.quickmenu

object EpoxyDataBindingPatterns
