/*
 * Wraps the JSON key "teams" so Gson can read the whole team list. The getter returns that list,
 * or null when the key was absent.
 */
package de.dorderia.nwzkompakt.data.api.model.old.liveticker.team;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiRootLiveTickerTeam {

    @Expose
    @SerializedName("teams")
    private List<ApiLiveTickerTeam> apiLiveTickerTeams;

    public List<ApiLiveTickerTeam> getApiLiveTickerTeams() {
        return apiLiveTickerTeams;
    }
}
