/*
 * Carries one article count for the registration wall, stored unchecked.
 */
package de.dorderia.nwzkompakt.presentation.model;

public class RegwallViewModel {

    public final int articleCount;

    public RegwallViewModel(int articleCount) {

        this.articleCount = articleCount;
    }
}
