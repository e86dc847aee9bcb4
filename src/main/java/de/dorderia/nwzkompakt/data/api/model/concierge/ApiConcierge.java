/*
 * Gson model of the concierge block: a title and a nested weather object.
 */
package de.dorderia.nwzkompakt.data.api.model.concierge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiConcierge {

    @SerializedName("weather")
    @Expose
    private ApiWeather apiWeather;
    @SerializedName("title")
    @Expose
    private String title;


}
