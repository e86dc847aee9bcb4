/*
 * Gson model that holds an unread article count as a string under the JSON key count.
 */
package de.dorderia.nwzkompakt.data.api.model.old.unreadarticles;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiUnreadArticlesCount {

    @Expose
    @SerializedName("count")
    private String count;

}
