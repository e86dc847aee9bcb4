/*
 * Immutable snapshot of a user's subscription flags and name plus two identifier strings,
 * urlTokenId and userGp. Every field is set once in the constructor; the firstname and lastname
 * parameters fill firstName and lastName.
 */
package de.dorderia.nwzkompakt.presentation.model;

public class AboKundenkontoViewModel {

    public final boolean isSubscribed;
    public final boolean hasAbo;
    public final String firstName;
    public final String lastName;
    public final String urlTokenId;
    public final String userGp;

    public AboKundenkontoViewModel(boolean isSubscribed, boolean hasAbo, String firstname, String lastname, String urlTokenId, String userGp) {

        this.isSubscribed = isSubscribed;
        this.hasAbo = hasAbo;
        this.firstName = firstname;
        this.lastName = lastname;
        this.urlTokenId = urlTokenId;
        this.userGp = userGp;
    }
}
