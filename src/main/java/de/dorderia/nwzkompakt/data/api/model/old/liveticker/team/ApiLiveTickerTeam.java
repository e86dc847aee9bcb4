/*
 * Describes one team from the live ticker team list as Gson reads it: ids and names, a social
 * handle, club, shirt and font colours, and person fields such as first and last name and birth
 * date. Every field is a string, and a key missing from the JSON leaves its field null.
 */
package de.dorderia.nwzkompakt.data.api.model.old.liveticker.team;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiLiveTickerTeam {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("nameLong")
    private String nameLong;
    @Expose
    @SerializedName("nameShort")
    private String nameShort;
    @Expose
    @SerializedName("letterCode")
    private String letterCode;
    @Expose
    @SerializedName("twitter")
    private String twitter;
    /**
     * The JSON keys are spelled "colour", so the annotation values must keep that spelling or the
     * mapping breaks.
     */
    @Expose
    @SerializedName("colour")
    private String colour;
    @Expose
    @SerializedName("homeShirtColour")
    private String homeShirtColour;
    @Expose
    @SerializedName("awayShirtColour")
    private String awayShirtColour;
    @Expose
    @SerializedName("homeFontColour")
    private String homeFontColour;
    @Expose
    @SerializedName("awayFontColour")
    private String awayFontColour;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("prevSeason")
    private String prevSeason;
    @Expose
    @SerializedName("birthDate")
    private String birthDate;

}
