/*
 * Top-level Gson model of a concierge response: a numeric code and a message beside the data
 * payload. Only data has an accessor. code stays 0 if the JSON omits it.
 */
package de.dorderia.nwzkompakt.data.api.model.concierge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiRootConcierge {

    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private ApiConciergeData data;


    public ApiConciergeData getData() {
        return data;
    }
}
