package de.dorderia.nwzkompakt.data.api.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One base menu entry; the keys match MenuItem, into which it is copied by a JSON round trip.
 */
public class ApiMenuItem {

    /**
     * The serialized keys, not the field names, must stay equal to MenuItem's for the round trip
     * to carry values over.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("parentId")
    @Expose
    private String parentId;

    /**
     * Gson leaves this list null, not empty, when the key is missing.
     */
    @SerializedName("children")
    @Expose
    private List<ApiMenuItem> children;
}
