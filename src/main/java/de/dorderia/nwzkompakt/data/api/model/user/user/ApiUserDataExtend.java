package de.dorderia.nwzkompakt.data.api.model.user.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reached through debugData, then user, then userDataExtend; any link on that path may be null.
 */
public class ApiUserDataExtend {

    /**
     * True when the user holds a digital subscriber card.
     */
    @Expose
    @SerializedName("digitaleAbocard")
    private boolean digitaleAbocard;

    public boolean getDigitaleAbocard() {
        return digitaleAbocard;
    }
}
