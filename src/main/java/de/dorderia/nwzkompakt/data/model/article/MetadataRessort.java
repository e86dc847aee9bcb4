package de.dorderia.nwzkompakt.data.model.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The ressort an article belongs to.
 */
public class MetadataRessort {

    /**
     * Null when the key is absent from the JSON.
     */
    @Expose
    @SerializedName("title")
    public String title;
}
