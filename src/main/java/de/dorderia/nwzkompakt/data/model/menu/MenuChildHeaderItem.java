/*
 * Holds a menu header's heading and resort id; the constructor takes the resort id first.
 */
package de.dorderia.nwzkompakt.data.model.menu;

/**
 * {@link MenuItem}-like header of a menu.
 */
public class MenuChildHeaderItem {
    public final String heading;
    public final String resortId;

    public MenuChildHeaderItem(String resortId, String heading) {
        this.heading = heading;
        this.resortId = resortId;
    }
}
