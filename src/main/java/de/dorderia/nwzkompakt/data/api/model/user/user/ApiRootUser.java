/*
 * Envelope of the user answer: a status code and message from the backend sit beside the profile
 * data.
 */
package de.dorderia.nwzkompakt.data.api.model.user.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * User answer; data is null when the token is unknown.
 */
public class ApiRootUser {

    @Expose
    @SerializedName("code")
    private int code;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private ApiUserData data;

    /**
     * The status sent in the body, e.g. 401 for a missing token per UserService.getUser; it is 0
     * when the answer has no "code" key.
     */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ApiUserData getData() {
        return data;
    }
}
