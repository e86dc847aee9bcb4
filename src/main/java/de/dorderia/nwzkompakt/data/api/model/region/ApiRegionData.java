/*
 * Holds the region list object found under the JSON key "regions".
 */
package de.dorderia.nwzkompakt.data.api.model.region;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiRegionData {

    @Expose
    @SerializedName("regions")
    ApiRegionListData regions;

    public ApiRegionListData getRegions() {
        return regions;
    }

    /**
     * Gson does not call this constructor when parsing, because there is no no-arg one; it
     * allocates the object and sets the field directly.
     */
    public ApiRegionData(ApiRegionListData regions) {
        this.regions = regions;
    }

}
