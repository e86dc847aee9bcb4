/*
 * Top-level Gson target for a game day response: a last-modified value, the round, and the
 * fixtures read from the JSON array "fixture".
 */
package de.dorderia.nwzkompakt.data.api.model.old.liveticker.gameday;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiRootLiveTickerGameDay {

    @Expose
    @SerializedName("lastModified")
    private String lastModified;
    @Expose
    @SerializedName("round")
    private String round;
    @Expose
    @SerializedName("fixture")
    private List<ApiFixture> fixture;

}
