package de.dorderia.nwzkompakt.data.model.resort;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Represents a label or tag that can be associated with an ArticleCard.
 */
public class Label {

    /**
     * Unique identifier of the label.
     */
    @SerializedName("id")
    @Expose
    public final String id;

    /**
     * Title/display name of the label.
     */
    @SerializedName("title")
    @Expose
    public final String title;

    /**
     * Constructs a new Label with the given ID and title.
     *
     * @param id    The unique identifier of the label.
     * @param title The title/display name of the label.
     */
    public Label(String id, String title) {
        // Both values are stored as given; null is not rejected.
        this.id = id;
        this.title = title;
    }
}
