package de.dorderia.nwzkompakt.data.api.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Login and registration answer; code 200 with data means success, any other code carries the
 * server's message and no data.
 */
public class ApiRootLogin {

    @SerializedName("code")
    @Expose
    private int code;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private ApiLoginData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the answer has no data block.
     */
    public ApiLoginData getData() {
        return data;
    }
}
