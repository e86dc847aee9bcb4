/*
 * Gson model of an article's ressort: its id and title, plus a list of further ressort identifiers
 * given as plain strings.
 */
package de.dorderia.nwzkompakt.data.api.model.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiMetadataRessort {

    @SerializedName("ressortId")
    @Expose
    private String ressortId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("ressorts")
    @Expose
    private List<String> ressorts;

}
