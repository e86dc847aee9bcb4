/*
 * Bundles a quick menu with the headline and body text for its customisation screen; all three are
 * stored as passed.
 */
package de.dorderia.nwzkompakt.presentation.model;

import de.dorderia.nwzkompakt.data.model.menu.QuickMenu;

public class QuickmenuCustomizeViewModel {

    public final QuickMenu quickMenu;
    public final String headline;
    public final String text;

    public QuickmenuCustomizeViewModel(QuickMenu quickMenu, String headline, String text) {

        this.quickMenu = quickMenu;
        this.headline = headline;
        this.text = text;
    }
}
