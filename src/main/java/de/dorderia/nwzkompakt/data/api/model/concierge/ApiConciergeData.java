/*
 * Gson model of the data object in a concierge response. It exposes the concierge block, or null
 * if absent.
 */
package de.dorderia.nwzkompakt.data.api.model.concierge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiConciergeData {

    @SerializedName("concierge")
    @Expose
    private ApiConcierge concierge;

    public ApiConcierge getConcierge() {
        return concierge;
    }
}
