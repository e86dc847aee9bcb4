/*
 * Reads the JSON array under "notification" into a list of channel entries. The getter returns
 * that same list, or null if the key was absent.
 */
package de.dorderia.nwzkompakt.data.api.model.old.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiRootNotificationChannel {
    @Expose
    @SerializedName("notification")
    private List<ApiNotificationChannel> apiNotificationChannelList;

    public List<ApiNotificationChannel> getApiNotificationChannelList() {
        return apiNotificationChannelList;
    }
}
