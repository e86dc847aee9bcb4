package de.dorderia.nwzkompakt.data.model.resort;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Represents a resort with its content ports.
 */
public class MultiResort {

    /**
     * ID of the resort.
     */
    @SerializedName("id")
    @Expose
    public final String id;
    /**
     * Title of the resort.
     */
    @SerializedName("title")
    @Expose
    public final String title;

    /**
     * Page of the resort.
     */
    @SerializedName("page")
    @Expose
    public final String page;

    /**
     * List of ContentPort objects associated with the resort.
     */
    @SerializedName("contentPorts")
    @Expose
    public final List<ContentPort> contentPorts;

    /**
     * Not annotated, so Gson does not map it from JSON; it is set only through the constructor.
     */
    public final boolean hasEndlessScrolling;

    /**
     * Constructs a new MultiResort instance with the specified ID, title and list of content ports.
     *
     * @param id           The ID of the resort.
     * @param title        The title of the resort.
     * @param contentPorts The list of ContentPort objects associated with the resort.
     */
    public MultiResort(String id, String title, String page, List<ContentPort> contentPorts, boolean hasEndlessScrolling) {
        // The contentPorts list reference is kept as given, so later changes to it show up in this
        // resort.
        this.id = id;
        this.title = title;
        this.page = page;
        this.contentPorts = contentPorts;
        this.hasEndlessScrolling = hasEndlessScrolling;
    }

}
