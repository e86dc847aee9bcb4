/*
 * Outermost region wrapper: ApiRegions holds ApiRegionData under "data", which holds
 * ApiRegionListData under "regions".
 */
package de.dorderia.nwzkompakt.data.api.model.region;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiRegions {

    @Expose
    @SerializedName("data")
    ApiRegionData data;

    public ApiRegions(ApiRegionData data) {
        this.data = data;
    }
}
