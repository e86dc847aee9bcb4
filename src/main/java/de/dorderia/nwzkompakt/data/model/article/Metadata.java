/*
 * Holds an article's metadata parsed by Gson: its tagged topics and its ressort, each null when
 * absent.
 */
package de.dorderia.nwzkompakt.data.model.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Metadata {

    @Expose
    @SerializedName("topics")
    public MetadataTopics topics;

    @Expose
    @SerializedName("ressort")
    public MetadataRessort ressort;
}
