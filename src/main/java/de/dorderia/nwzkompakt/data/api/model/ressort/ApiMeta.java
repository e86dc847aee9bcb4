/*
 * Holds a title and an oms value read from JSON. Both getters return them unchanged, or null when
 * the key was missing.
 */
package de.dorderia.nwzkompakt.data.api.model.ressort;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiMeta {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("oms")
    private String oms;

    public String getTitle() {
        return title;
    }

    public String getOms() {
        return oms;
    }
}
