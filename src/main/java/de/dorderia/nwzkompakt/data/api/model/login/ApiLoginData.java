/*
 * Gson model of the data from a login response: user id, token id and user name. Each is exposed
 * through a getter, which returns null when that field was missing from the JSON.
 */
package de.dorderia.nwzkompakt.data.api.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiLoginData {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("tokenId")
    @Expose
    private String tokenId;
    @SerializedName("userName")
    @Expose
    private String userName;

    public String getUserId() {
        return userId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getUserName() {
        return userName;
    }
}
