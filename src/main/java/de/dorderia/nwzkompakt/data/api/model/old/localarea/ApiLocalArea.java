/*
 * Maps one local area from JSON: its id, display name and channel name, each kept as a string.
 */
package de.dorderia.nwzkompakt.data.api.model.old.localarea;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiLocalArea {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("channelName")
    private String channelName;

}
