package de.dorderia.nwzkompakt.data.model.menu;

/**
 * Marker item for the back button in the root menu.
 */
public class MenuBackButton {
}
