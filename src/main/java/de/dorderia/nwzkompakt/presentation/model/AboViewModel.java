/*
 * Immutable holder of one tab id, stored unchecked.
 */
package de.dorderia.nwzkompakt.presentation.model;

public class AboViewModel {

    public final int tabId;

    public AboViewModel(int tabId) {

        this.tabId = tabId;
    }
}
