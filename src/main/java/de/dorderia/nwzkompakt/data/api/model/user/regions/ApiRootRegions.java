/*
 * Outermost layer of the region answer; unlike bookmarks and ressorts, its middle layer
 * ApiRegionData comes from the region model package.
 */
package de.dorderia.nwzkompakt.data.api.model.user.regions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.dorderia.nwzkompakt.data.api.model.region.ApiRegionData;

/**
 * Region answer, shaped {"data": {"regions": {"regions": [...], "pull": ...}}}.
 */
public class ApiRootRegions {

    /**
     * Null when the answer has no "data" key, because Gson leaves absent fields unset.
     */
    @Expose
    @SerializedName("data")
    public ApiRegionData data;
}
