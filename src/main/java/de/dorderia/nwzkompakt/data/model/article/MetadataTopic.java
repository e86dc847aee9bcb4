package de.dorderia.nwzkompakt.data.model.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A topic a user can follow; its id is what the user's topic list stores.
 */
public class MetadataTopic {

    /**
     * Kept exactly as received, because the user's topic list stores this value.
     */
    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("title")
    public String title;
}
