/*
 * Immutable pair of an int id and an arbitrary tag object.
 */
package de.dorderia.nwzkompakt.presentation.mvp;

public class Clickable {
    public final int id;
    public final Object tag;

    public Clickable(int id, Object tag) {
        this.id = id;
        this.tag = tag;
    }
}
