package de.dorderia.nwzkompakt.data.model.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The topics an article is tagged with, per kind; each list is null when its key is missing.
 */
public class MetadataTopics {

    /**
     * A present but empty key yields an empty list, not null, so callers must check both cases.
     */
    @Expose
    @SerializedName("location")
    public List<MetadataTopic> location;

    @Expose
    @SerializedName("author")
    public List<MetadataTopic> author;

    @Expose
    @SerializedName("person")
    public List<MetadataTopic> person;

    /**
     * The JSON key is "orgs", so the field name follows it.
     */
    @Expose
    @SerializedName("orgs")
    public List<MetadataTopic> orgs;

    @Expose
    @SerializedName("series")
    public List<MetadataTopic> series;
}
