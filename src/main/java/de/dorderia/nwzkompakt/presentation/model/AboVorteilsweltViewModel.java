/*
 * Immutable bundle of a contest list with the user's subscription flags and name for one screen.
 * The list reference is assigned directly, so later changes the caller makes to that list show
 * through here.
 */
package de.dorderia.nwzkompakt.presentation.model;

import de.dorderia.nwzkompakt.data.model.game.Contest;

import java.util.List;

public class AboVorteilsweltViewModel {

    public final List<Contest> contests;
    public final boolean isSubscribed;
    public final boolean hasAbo;
    public final String firstName;
    public final String lastName;

    public AboVorteilsweltViewModel(List<Contest> contests, boolean isSubscribed, boolean hasAbo, String firstName, String lastName) {

        this.contests = contests;
        this.isSubscribed = isSubscribed;
        this.hasAbo = hasAbo;
        this.firstName = firstName;
        this.lastName = lastName;
    }
}
