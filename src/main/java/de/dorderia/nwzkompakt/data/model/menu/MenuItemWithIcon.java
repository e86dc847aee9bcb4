package de.dorderia.nwzkompakt.data.model.menu;

/**
 * MenuItemWithIcon represents individual menu items with an icon in a list.
 */
public class MenuItemWithIcon {

    /**
     * Plain value holder for a labelled list entry.
     */
    public final String title;
    /**
     * Stored as an int and used without further checks.
     */
    public final int icon;

    public MenuItemWithIcon(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
