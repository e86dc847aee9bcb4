/*
 * Pairs a team id with its score object for one side of a fixture, and is visible only inside this
 * package.
 */
package de.dorderia.nwzkompakt.data.api.model.old.liveticker.gameday;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class ApiFixtureTeam {

    @Expose
    @SerializedName("teamId")
    private String teamId;
    @Expose
    @SerializedName("score")
    private ApiScore score;

}
