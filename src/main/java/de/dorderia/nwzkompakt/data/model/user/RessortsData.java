/*
 * Gson wrapper whose single field maps the nested ressorts object to Ressorts.
 */
package de.dorderia.nwzkompakt.data.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RessortsData {
    @Expose
    @SerializedName("ressorts")
    public Ressorts ressorts;
}
