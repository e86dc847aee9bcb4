package de.dorderia.nwzkompakt.data.api.model.user.ressorts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Ressort answer, shaped {"data": {"ressorts": {"ressorts": [...], "pull": ...}}}.
 */
public class ApiRootRessorts {

    /**
     * Null when the answer has no "data" key.
     */
    @Expose
    @SerializedName("data")
    public ApiRessortsData data;
}
