package de.dorderia.nwzkompakt.data.model.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An author the user can follow through its channel.
 */
public class Author {

    @Expose
    @SerializedName("name")
    public final String name;

    @Expose
    @SerializedName("channel")
    public final String channel;

    /**
     * The fields are final: a change of state goes through setSubscribed, which builds a new
     * Author.
     */
    @Expose
    @SerializedName("subscribed")
    public final boolean subscribed;

    public Author(final String name, final String channel, final boolean subscribed) {
        this.name = name;
        this.channel = channel;
        this.subscribed = subscribed;
    }

    /**
     * Returns a copy with the given state; the passed author is left unchanged.
     */
    public static Author setSubscribed(final Author author, final boolean subscribed) {
        // The name and channel references are carried over as they are.
        return new Author(author.name, author.channel, subscribed);
    }
}
