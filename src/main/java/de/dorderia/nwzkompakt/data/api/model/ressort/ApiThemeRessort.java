package de.dorderia.nwzkompakt.data.api.model.ressort;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A ressort or region as the user data stores it: id and title only.
 */
public class ApiThemeRessort {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Title comes before id here, unlike the field order, so swapped arguments store the two
     * crosswise.
     */
    public ApiThemeRessort(String title, String id) {
        this.title = title;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
