/*
 * Holds one contest entry as parsed by Gson. Each field is filled from the JSON key named in its
 * annotation and stays null when that key is absent; all fields are public and mutable.
 */
package de.dorderia.nwzkompakt.data.model.game;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Contest {
    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("ressort")
    @Expose
    public String ressort;

    @SerializedName("region")
    @Expose
    public String region;

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("image")
    @Expose
    public String image;

    @SerializedName("imageCaption")
    @Expose
    public String imageCaption;

    @SerializedName("url")
    @Expose
    public String url;

    @SerializedName("text")
    @Expose
    public String text;

    @SerializedName("dateStart")
    @Expose
    public String dateStart;

    @SerializedName("dateEnd")
    @Expose
    public String dateEnd;

    /**
     * Typed as Object, so Gson builds whatever JSON shape arrives here as its generic maps, lists,
     * strings or numbers, and readers must cast.
     */
    @SerializedName("realAnswers")
    @Expose
    public Object realAnswers;

    @SerializedName("zones")
    @Expose
    public Object zones;

}
