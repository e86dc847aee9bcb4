/*
 * Maps one game day fixture from JSON through Gson, keeping plain values as raw strings and
 * nesting the kick-off times and both teams as objects of their own.
 */
package de.dorderia.nwzkompakt.data.api.model.old.liveticker.gameday;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiFixture {

    @Expose
    @SerializedName("eventId")
    private String eventId;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("venueId")
    private String venueId;
    @Expose
    @SerializedName("group")
    private String group;
    @Expose
    @SerializedName("kickOff")
    private ApiFixtureKickOff kickOff;
    /**
     * Home and away use the same team type, and each stays null if its key is missing.
     */
    @Expose
    @SerializedName("teamHome")
    private ApiFixtureTeam teamHome;
    @Expose
    @SerializedName("teamAway")
    private ApiFixtureTeam teamAway;

}
