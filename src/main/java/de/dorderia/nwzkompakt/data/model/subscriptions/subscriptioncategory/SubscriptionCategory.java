/*
 * Gson model of one subscribed category, pairing its display name with its channel string, read
 * from the JSON keys name and channel.
 */
package de.dorderia.nwzkompakt.data.model.subscriptions.subscriptioncategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionCategory {
    @Expose
    @SerializedName("name")
    public final String name;

    @Expose
    @SerializedName("channel")
    public final String channel;

    public SubscriptionCategory(final String name, final String channel) {
        this.name = name;
        this.channel = channel;
    }
}
