package de.dorderia.nwzkompakt.data.model.resort;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.dorderia.nwzkompakt.data.api.model.ressort.ContentPortColorScheme;

import java.util.List;

/**
 * A block of {@link ArticleCard} items with a layout style.
 */
public class ContentPort {

    /**
     * Maps the layout enum to the string values used in the JSON.
     */
    public enum ContentportType {
        CONTENT_PORT_LAYOUT_LIST("list"),
        CONTENT_PORT_LAYOUT_HORIZONTAL_SWIPEABLE("horizontal_swipeable"),
        /**
         * The value is the German spelling "spezial"; a comparison has to use that exact string.
         */
        CONTENT_PORT_LAYOUT_SPECIAL("spezial");

        private final String value;

        ContentportType(final String value) {
            this.value = value;
        }

        /**
         * Returns the JSON value, for example "list", not the constant's name.
         */
        public String getName() {
            return value;
        }
    }

    /**
     * The type of the content port.
     */
    @SerializedName("type")
    @Expose
    public final String type = null;

    /**
     * The layout style of the {@link ContentPort}.
     */
    @SerializedName("layout")
    @Expose
    public final String layout = null;

    /**
     * The background of the content port.
     */
    @SerializedName("background")
    @Expose
    public final String background = null;

    /**
     * The title of the content port.
     */
    @SerializedName("title")
    @Expose
    public String title = null;

    /**
     * The ID of the content port resort.
     */
    @SerializedName("ressortId")
    @Expose
    public String ressortId = null;

    /**
     * The footer of the content port.
     */
    @SerializedName("footer")
    @Expose
    public final String footer = null;

    /**
     * The list of items in the content port.
     * List({@link ArticleCard})
     */
    @SerializedName("items")
    @Expose
    public final List<ArticleCard> items;

    /**
     * Assigned only from the JSON; it stays null when the key is absent.
     */
    @SerializedName("colorScheme")
    @Expose
    public ContentPortColorScheme colorScheme;

    /**
     * Constructs a new ContentPort with the specified items.
     *
     * @param items The list of article cards representing the items in the content port.
     */
    public ContentPort(List<ArticleCard> items) {
        // The final fields set to null in their declarations keep that value when the object is
        // built through this constructor.
        this.items = items;
    }
}
