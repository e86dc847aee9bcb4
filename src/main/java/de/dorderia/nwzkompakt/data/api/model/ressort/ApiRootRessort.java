/*
 * Top-level target that reads a single ApiRessort from the JSON key "ressort" and returns it from
 * getRessort.
 */
package de.dorderia.nwzkompakt.data.api.model.ressort;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiRootRessort {

    @Expose
    @SerializedName("ressort")
    private ApiRessort ressort;

    public ApiRessort getRessort() {
        return ressort;
    }
}
