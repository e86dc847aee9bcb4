package de.dorderia.nwzkompakt.data.model.ad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An ad with its image and target link, filled from ApiAd by a JSON round trip; all three are
 * null for the empty ad.
 */
public class Ad {

    @Expose
    @SerializedName("id")
    public final String id;

    @Expose
    @SerializedName("logoUrl")
    public final String logoUrl;

    @Expose
    @SerializedName("linkUrl")
    public final String linkUrl;

    /**
     * Final fields, so a changed ad means a new instance; Gson still sets them when reading.
     */
    public Ad(final String id, final String logoUrl, final String linkUrl) {
        this.id = id;
        this.logoUrl = logoUrl;
        this.linkUrl = linkUrl;
    }
}
