/*
 * Gson model of one subscribed author, pairing its display name with its channel string, read from
 * the JSON keys name and channel.
 */
package de.dorderia.nwzkompakt.data.model.subscriptions.subscriptionauthor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionAuthor {
    @Expose
    @SerializedName("name")
    public final String name;

    @Expose
    @SerializedName("channel")
    public final String channel;

    public SubscriptionAuthor(final String name, final String channel) {
        this.name = name;
        this.channel = channel;
    }
}
