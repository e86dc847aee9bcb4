/*
 * Pairs a type string with a category string for mapToViewType.
 */
package de.fenrevia.audioplayer.ui.playerLayouts

interface ViewType {
    val type:String
    val category: String
}
