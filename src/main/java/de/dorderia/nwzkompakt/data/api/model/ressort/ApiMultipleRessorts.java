package de.dorderia.nwzkompakt.data.api.model.ressort;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Several ressorts in one answer: the ids are joined with ";" and the titles with ",", one content
 * port per ressort in the same order.
 */
public class ApiMultipleRessorts {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Kept as text, as the page query of getRessort takes it.
     */
    @Expose
    @SerializedName("page")
    private String page;

    @Expose
    @SerializedName("contentPorts")
    private List<ApiContentPort> contentPorts;

    @Expose
    @SerializedName("meta")
    private ApiMeta meta;

    /**
     * Returns null when the answer has no meta block.
     */
    public ApiMeta getMeta() {
        return meta;
    }
}
