package de.dorderia.nwzkompakt.data.model.concierge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Weather of the user's area; temperature is preformatted text and weatherImage an image URL.
 */
public class Weather {

    @Expose
    @SerializedName("city")
    public String city;

    /**
     * A string, not a number, so nothing here parses or converts it.
     */
    @Expose
    @SerializedName("temperature")
    public String temperature;

    @Expose
    @SerializedName("weatherImage")
    public String weatherImage;
}
