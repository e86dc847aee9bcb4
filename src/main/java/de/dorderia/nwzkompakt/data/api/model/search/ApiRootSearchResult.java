package de.dorderia.nwzkompakt.data.api.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.dorderia.nwzkompakt.data.api.model.ressort.ApiRessort;

/**
 * Search answer; the hits come as a ressort under the "ressort" key.
 */
public class ApiRootSearchResult {

    /**
     * The hits arrive as the content ports of this ressort; null when the key is missing.
     */
    @Expose
    @SerializedName("ressort")
    private ApiRessort ressort;

    public ApiRessort getRessort() {
        return ressort;
    }
}
