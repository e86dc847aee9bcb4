package de.dorderia.nwzkompakt.data.api.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Maps the JSON "id" onto ressortId.
 */
public class ApiRessort {
    /*
    {"id": "news", "title": "News"},
    {"id": "news-nordwest", "title": "News Nordwest"}
     */

    @Expose
    @SerializedName("id")
    public String ressortId;

    @Expose
    @SerializedName("title")
    public String title;
}
