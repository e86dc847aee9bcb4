package de.dorderia.nwzkompakt.data.model.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A category the user can follow through its channel.
 */
public class Category {

    /**
     * Gson fills these final fields from the JSON keys named here, so they need no setters.
     */
    @Expose
    @SerializedName("name")
    public final String name;

    @Expose
    @SerializedName("channel")
    public final String channel;

    @Expose
    @SerializedName("subscribed")
    public final boolean subscribed;

    /**
     * Stores the values as given; a null name or channel is kept, not checked.
     */
    public Category(final String name, final String channel, final boolean subscribed) {
        this.name = name;
        this.channel = channel;
        this.subscribed = subscribed;
    }

    /**
     * Returns a copy with the given state; the passed category is left unchanged.
     */
    public static Category setSubscribed(final Category category, final boolean subscribed) {
        // A null category throws here, unlike Concierge.setUsername, which returns null.
        return new Category(category.name, category.channel, subscribed);
    }
}
