/*
 * Holds one side's score as up to five period values plus a total, all stored as strings.
 */
package de.dorderia.nwzkompakt.data.api.model.old.liveticker.gameday;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class ApiScore {

    @Expose
    @SerializedName("period1")
    private String period1;
    @Expose
    @SerializedName("period2")
    private String period2;
    @Expose
    @SerializedName("period3")
    private String period3;
    @Expose
    @SerializedName("period4")
    private String period4;
    @Expose
    @SerializedName("period5")
    private String period5;
    /**
     * Gson's string reading also accepts a JSON number, so a total sent as 3 is stored as "3".
     */
    @Expose
    @SerializedName("total")
    private String total;

}
