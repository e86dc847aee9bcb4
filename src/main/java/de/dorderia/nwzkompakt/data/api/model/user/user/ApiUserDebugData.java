package de.dorderia.nwzkompakt.data.api.model.user.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Raw account record as the backend keeps it; the app reads only the extended data.
 */
public class ApiUserDebugData {

    @Expose
    @SerializedName("user")
    private ApiUserDebugUser user;

    /**
     * Null when the block has no "user" key.
     */
    public ApiUserDebugUser getUser() {
        return user;
    }
}
