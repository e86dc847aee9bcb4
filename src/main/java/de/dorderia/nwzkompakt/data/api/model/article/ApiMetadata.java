/*
 * Gson model of an article's metadata object, grouping its topic lists and its ressort. Either one
 * stays null if absent.
 */
package de.dorderia.nwzkompakt.data.api.model.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiMetadata {

    @SerializedName("topics")
    @Expose
    private ApiMetadataTopics topics;

    @SerializedName("ressort")
    @Expose
    private ApiMetadataRessort ressort;


}
