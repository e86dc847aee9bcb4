package de.dorderia.nwzkompakt.data.model.menu;

/**
 * MenuFooterItem represents individual menu footer items.
 */
public class MenuFooterItem {

    /**
     * The title of the MenuItem.
     */
    public final String title;

    /**
     * The link for the MenuItem.
     */
    public final String url;

    /**
     * Both values are stored unchanged; null is not rejected.
     */
    public MenuFooterItem(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
