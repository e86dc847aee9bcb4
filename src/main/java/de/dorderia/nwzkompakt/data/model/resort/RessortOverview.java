/*
 * Immutable holder of one section entry: its id, display name, badge text and URL, all set once in
 * the constructor and carrying no Gson annotations.
 */
package de.dorderia.nwzkompakt.data.model.resort;

public class RessortOverview {

    public final String resortId;
    public final String resortName;
    public final String badgeText;
    public final String url;

    public RessortOverview(final String resortId,
                           final String resortName,
                           final String badgeText,
                           final String url) {
        this.resortId = resortId;
        this.resortName = resortName;
        this.badgeText = badgeText;
        this.url = url;
    }
}
