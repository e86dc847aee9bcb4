package de.dorderia.nwzkompakt.data.api.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One top menu entry; the keys match TopmenuItem, into which it is copied by a JSON round trip.
 */
public class ApiTopmenuItem {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Raw type text from the answer; no enum mapping happens here, so unknown values pass through.
     */
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("url")
    @Expose
    private String url;
}
