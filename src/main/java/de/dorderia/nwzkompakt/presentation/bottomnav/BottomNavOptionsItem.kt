/*
 * Holds one navigation option: an image resource ID and its title.
 */
package de.dorderia.nwzkompakt.presentation.bottomnav

class BottomNavOptionsItem(
    var imageRes: Int,
    var title: String,
)
