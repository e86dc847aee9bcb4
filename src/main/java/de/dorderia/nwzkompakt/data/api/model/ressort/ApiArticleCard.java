/*
 * Maps one article teaser card from JSON: its identity, link, headline texts, image, authors,
 * dates, labels, and flags such as breaking news and plus. Most fields are private with no
 * accessors. The fields url, catchphrase, image, widget, eventBegin and specialColor are public,
 * but since the class is package-private only code in this package can reach them.
 */
package de.dorderia.nwzkompakt.data.api.model.ressort;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

class ApiArticleCard {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("layout")
    private String layout;

    @Expose
    @SerializedName("catchphrase")
    public String catchphrase;

    @Expose
    @SerializedName("teaser")
    private String teaser;

    @Expose
    @SerializedName("vignette")
    private String vignette;

    @Expose
    @SerializedName("image")
    public String image;

    @Expose
    @SerializedName("authors")
    private List<String> authors;

    /**
     * This is a primitive long, so a card with no "widget" key holds 0 rather than null.
     */
    @Expose
    @SerializedName("widget")
    public long widget;

    @Expose
    @SerializedName("eventBegin")
    public String eventBegin;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("script")
    private String script;

    @Expose
    @SerializedName("vendorId")
    private String vendorId;

    @Expose
    @SerializedName("pictureUrl")
    private String pictureUrl;

    /**
     * A missing boolean key leaves breakingNews false, and the same holds for plus.
     */
    @Expose
    @SerializedName("breakingNews")
    private boolean breakingNews;

    @Expose
    @SerializedName("topic")
    private String topic;

    @Expose
    @SerializedName("location")
    private String location;

    /**
     * The field is named label, but it maps the JSON array "labels".
     */
    @Expose
    @SerializedName("labels")
    private List<ApiLabel> label;

    @Expose
    @SerializedName("plus")
    private boolean plus;

    @Expose
    @SerializedName("specialColor")
    public String specialColor;


}
