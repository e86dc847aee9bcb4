/*
 * Gson model of the weather inside the concierge block: city, temperature, description and weather
 * image. Temperature is a String, so its text is kept exactly as sent.
 */
package de.dorderia.nwzkompakt.data.api.model.concierge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiWeather {

    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("temperature")
    @Expose
    private String temperature;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("weatherImage")
    @Expose
    private String weatherImage;
}
