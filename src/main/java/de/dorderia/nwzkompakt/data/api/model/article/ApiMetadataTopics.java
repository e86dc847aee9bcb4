/*
 * Gson model of an article's topics, split into five lists by kind: location, author, person, orgs
 * and series. All five share the ApiMetadataTopic shape. A list missing from the JSON stays null
 * rather than empty.
 */
package de.dorderia.nwzkompakt.data.api.model.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiMetadataTopics {

    @SerializedName("location")
    @Expose
    private List<ApiMetadataTopic> location;

    @SerializedName("author")
    @Expose
    private List<ApiMetadataTopic> author;

    @SerializedName("person")
    @Expose
    private List<ApiMetadataTopic> person;

    @SerializedName("orgs")
    @Expose
    private List<ApiMetadataTopic> orgs;

    @SerializedName("series")
    @Expose
    private List<ApiMetadataTopic> series;



}
