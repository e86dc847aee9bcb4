/*
 * Maps one notification channel entry with an id, a title, a channel name and a subscription flag.
 */
package de.dorderia.nwzkompakt.data.api.model.old.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiNotificationChannel {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("channelName")
    private String channelName;
    /**
     * The flag is stored as a string, and Gson turns a JSON true into "true", so reading it means
     * comparing text rather than a boolean.
     */
    @Expose
    @SerializedName("isSubscribed")
    private String isSubscribed;

}
