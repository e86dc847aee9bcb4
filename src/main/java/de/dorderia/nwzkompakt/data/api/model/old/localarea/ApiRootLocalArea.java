/*
 * Top-level Gson target whose "areas" array is returned by getLocalAreaList as the stored list
 * itself, or null if the key was missing.
 */
package de.dorderia.nwzkompakt.data.api.model.old.localarea;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiRootLocalArea {
    @Expose
    @SerializedName("areas")
    private List<ApiLocalArea> areas;

    public List<ApiLocalArea> getLocalAreaList() {
        return areas;
    }
}
