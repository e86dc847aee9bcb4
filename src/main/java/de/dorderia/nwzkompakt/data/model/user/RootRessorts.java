/*
 * Top level of the sections response: a numeric code, a message, and the data object that wraps
 * Ressorts.
 */
package de.dorderia.nwzkompakt.data.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RootRessorts {
    @Expose
    @SerializedName("code")
    public int code;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("data")
    public RessortsData data;

}
