/*
 * Gson wrapper whose res array holds the ApiRe game entries. The list is null when res is missing.
 */
package de.dorderia.nwzkompakt.data.api.model.game;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiRootGame {

    /*
    "res": []
     */

    @SerializedName("res")
    @Expose
    public List<ApiRe> res = null;

}
