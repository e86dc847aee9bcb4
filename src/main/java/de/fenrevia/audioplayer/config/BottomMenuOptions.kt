/*
 * Holds two lists of menu entries: general options and options for subscriptions.
 */
package de.fenrevia.audioplayer.config

data class BottomMenuOptions(
    val bottomMenuOptions: List<BottomMenuOption>,
    val bottomMenuOptionsForSubscriptions: List<BottomMenuOption>,
) : java.io.Serializable
