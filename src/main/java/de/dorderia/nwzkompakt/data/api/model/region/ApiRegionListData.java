/*
 * Holds a list of regions, each typed as ApiThemeRessort, together with a numeric pull value.
 */
package de.dorderia.nwzkompakt.data.api.model.region;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.dorderia.nwzkompakt.data.api.model.ressort.ApiThemeRessort;

import java.util.List;

public class ApiRegionListData {

    /**
     * This is a primitive, so it reads 0.0 when the JSON has no "pull" key. No getter exposes it.
     */
    @Expose
    @SerializedName("pull")
    double pull;

    @Expose
    @SerializedName("regions")
    List<ApiThemeRessort> regions;


    public List<ApiThemeRessort> getRegions() {
        return regions;
    }

    /**
     * Gson bypasses this constructor when parsing and fills both fields by reflection.
     */
    public ApiRegionListData(List<ApiThemeRessort> regions, double pull) {
        this.regions = regions;
        this.pull = pull;
    }

}
