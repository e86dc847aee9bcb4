package de.dorderia.nwzkompakt.data.api.model.user.ressorts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.dorderia.nwzkompakt.data.api.model.ressort.ApiThemeRessort;

import java.util.List;

/**
 * The user's start page ressorts and the time in milliseconds of the last upload ("pull").
 */
public class ApiRessorts {

    /**
     * Holds full id-and-title objects, not bare id strings.
     */
    @Expose
    @SerializedName("ressorts")
    public List<ApiThemeRessort> ressortIds;

    /**
     * A primitive long, so a missing key reads as 0.
     */
    @Expose
    @SerializedName("pull")
    public long pullTimeStamp;

    public ApiRessorts() {
    }
}
