/*
 * Middle layer of the ressort answer: the "ressorts" object under "data", holding the list and its
 * pull time.
 */
package de.dorderia.nwzkompakt.data.api.model.user.ressorts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiRessortsData {

    @Expose
    @SerializedName("ressorts")
    public ApiRessorts ressorts;
}
