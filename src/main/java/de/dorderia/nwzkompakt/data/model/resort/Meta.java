package de.dorderia.nwzkompakt.data.model.resort;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model holding a title and an oms value.
 */
public class Meta {

    /**
     * The title of the meta object.
     */
    @SerializedName("title")
    @Expose
    public final String title;
    /**
     * Stored as a plain string and never interpreted in this class.
     */
    @SerializedName("oms")
    @Expose
    public final String oms;

    /**
     * Constructs a new Meta instance with the specified title and oms value.
     *
     * @param title The title of the meta object.
     * @param oms   The oms value associated with the meta object.
     */
    public Meta(String title, String oms) {
        // Both values are kept unchanged.
        this.title = title;
        this.oms = oms;
    }
}
