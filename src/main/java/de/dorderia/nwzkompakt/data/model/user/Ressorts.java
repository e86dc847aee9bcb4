/*
 * Gson model of the user's chosen section ids, read from key ressorts, and an integer pull
 * timestamp read from key pull.
 */
package de.dorderia.nwzkompakt.data.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ressorts {
    @Expose
    @SerializedName("ressorts")
    public List<String> ressortIds;

    @Expose
    @SerializedName("pull")
    public int pullTimeStamp;
}
