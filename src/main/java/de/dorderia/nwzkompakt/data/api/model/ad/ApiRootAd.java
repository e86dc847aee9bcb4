/*
 * Gson model of a JSON array of ApiAd entries, with an Error field declared on the list type.
 */
package de.dorderia.nwzkompakt.data.api.model.ad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ApiRootAd extends ArrayList<ApiAd> {

    @SerializedName("Error")
    @Expose
    private String error;

}
