/*
 * Gson model of one entry in a game response. Its public fields hold the URL, text, start and end
 * dates, type, image and caption, region, ressort, title and id. The dates are kept as raw
 * strings.
 */
package de.dorderia.nwzkompakt.data.api.model.game;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiRe {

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
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("region")
    @Expose
    public String region;
    @SerializedName("ressort")
    @Expose
    public String ressort;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("imageCaption")
    @Expose
    public String imageCaption;
    /**
     * zones and realAnswers are typed Object. Gson fills them with its generic form of whatever
     * JSON appears: maps, lists, strings, booleans, or doubles for numbers.
     */
    @SerializedName("zones")
    @Expose
    public Object zones;
    @SerializedName("realAnswers")
    @Expose
    public Object realAnswers;
}
