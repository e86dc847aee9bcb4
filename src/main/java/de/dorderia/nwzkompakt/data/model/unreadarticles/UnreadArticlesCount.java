/*
 * Gson model for the unread article count; the constructor sets the value, which maps to the JSON
 * key count.
 */
package de.dorderia.nwzkompakt.data.model.unreadarticles;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnreadArticlesCount {

    @Expose
    @SerializedName("count")
    public final String count;

    public UnreadArticlesCount(String count) {
        this.count = count;
    }
}
