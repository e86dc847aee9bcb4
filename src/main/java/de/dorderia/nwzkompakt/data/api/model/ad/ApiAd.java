/*
 * Gson model of one ad entry: an id, a logo image URL, a link URL and an Error string, each read
 * under its JSON name.
 */
package de.dorderia.nwzkompakt.data.api.model.ad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiAd {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("logoUrl")
    @Expose
    private String logoUrl;
    @SerializedName("linkUrl")
    @Expose
    private String linkUrl;
    @SerializedName("Error")
    @Expose
    private String error;


}
