/*
 * Holds the two period start values of a fixture's kick-off, which Gson reads as plain strings.
 */
package de.dorderia.nwzkompakt.data.api.model.old.liveticker.gameday;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiFixtureKickOff {

    @Expose
    @SerializedName("periodStart1")
    private String periodStart1;
    @Expose
    @SerializedName("periodStart2")
    private String periodStart2;

}
