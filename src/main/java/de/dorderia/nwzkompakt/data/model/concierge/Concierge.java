package de.dorderia.nwzkompakt.data.model.concierge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Greeting and weather shown at the top of the start page, filled from ApiConcierge by a JSON
 * round trip.
 */
public class Concierge {

    @Expose
    @SerializedName("title")
    public final String title;

    @Expose
    @SerializedName("weather")
    public final Weather weather;

    /**
     * These two have no Expose or SerializedName marks, unlike the fields above; setUsername is
     * the only shown code that fills them.
     */
    public final String userFirstName;
    public final String userLastName;

    /**
     * Stores all four values as given; none is checked for null.
     */
    public Concierge(final String title, final Weather weather, final String userFirstName, final String userLastName) {
        this.title = title;
        this.weather = weather;
        this.userFirstName = userFirstName;
        this.userLastName = userLastName;
    }

    /**
     * Returns a copy carrying the user's name; a null concierge stays null.
     */
    public static Concierge setUsername(final Concierge concierge, final String userFirstName, final String userLastName) {
        if (concierge == null) {
            return null;
        }
        return new Concierge(concierge.title, concierge.weather, userFirstName, userLastName);
    }
}
