/*
 * Middle layer between the debug data and the extended user data; Gson leaves userDataExtend null
 * when its key is missing.
 */
package de.dorderia.nwzkompakt.data.api.model.user.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiUserDebugUser {

    @Expose
    @SerializedName("userDataExtend")
    private ApiUserDataExtend userDataExtend;

    public ApiUserDataExtend getUserDataExtend() {
        return userDataExtend;
    }
}
