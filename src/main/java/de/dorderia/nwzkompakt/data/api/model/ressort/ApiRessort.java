package de.dorderia.nwzkompakt.data.api.model.ressort;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One ressort page; the keys match Resort, into which it is copied by a JSON round trip.
 */
public class ApiRessort {

    /**
     * The serialized keys, not the field names, must stay equal to Resort's for the round trip to
     * carry values over.
     */
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("contentPorts")
    private List<ApiContentPort> contentPorts;

    @Expose
    @SerializedName("meta")
    private ApiMeta meta;

    /**
     * Null when the answer lacks an id.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
