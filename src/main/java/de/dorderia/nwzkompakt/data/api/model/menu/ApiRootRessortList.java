/*
 * Gson wrapper whose ressorts array holds ApiRessort id and title pairs. The list is null when the
 * key is absent.
 */
package de.dorderia.nwzkompakt.data.api.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiRootRessortList {

    /*
        "ressorts": []
     */

    @SerializedName("ressorts")
    @Expose
    public List<ApiRessort> ressorts;


}
