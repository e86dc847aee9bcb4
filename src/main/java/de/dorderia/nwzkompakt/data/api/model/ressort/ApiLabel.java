/*
 * A label attached to an article card, holding a title and an id as strings.
 */
package de.dorderia.nwzkompakt.data.api.model.ressort;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class ApiLabel {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("id")
    private String id;

}
