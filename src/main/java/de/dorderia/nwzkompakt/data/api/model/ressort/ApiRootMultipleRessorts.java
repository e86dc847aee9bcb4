/*
 * Top-level target whose "ressort" key is read as one ApiMultipleRessorts object, which
 * getRessorts returns.
 */
package de.dorderia.nwzkompakt.data.api.model.ressort;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiRootMultipleRessorts {

    @Expose
    @SerializedName("ressort")
    private ApiMultipleRessorts ressortList;

    public ApiMultipleRessorts getRessorts() {
        return ressortList;
    }
}
