/*
 * Holds a user's account data, parsed by Gson from a response that also carries a numeric code and
 * a message. The data covers id, name, postcode, email, city and subscription flags. Every field
 * is set once by the constructor. Most fields are final, but message and userGp are not, so they
 * can be replaced later.
 */
package de.dorderia.nwzkompakt.data.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.dorderia.nwzkompakt.data.api.model.user.user.ApiUserDebugData;

public class User {
    @Expose
    @SerializedName("code")
    public final int code;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("userId")
    public final String userId;

    @Expose
    @SerializedName("userGp")
    public String userGp;

    @Expose
    @SerializedName("userFirstName")
    public final String userFirstName;

    @Expose
    @SerializedName("userLastName")
    public final String userLastName;

    @Expose
    @SerializedName("userZipcode")
    public final String userZipcode;

    @Expose
    @SerializedName("userEmail")
    public final String userEmail;

    @Expose
    @SerializedName("userDataCity")
    public final String userDataCity;

    @Expose
    @SerializedName("isSubscribed")
    public final boolean isSubscribed;

    /**
     * The Java name differs from the JSON key aboTypePur, and Gson reads the key.
     */
    @Expose
    @SerializedName("aboTypePur")
    public final boolean isAboTypePure;

    /**
     * This is an int, not a boolean like the two flags above, and Gson reads it from the JSON key
     * aboTypeStudiPlus.
     */
    @Expose
    @SerializedName("aboTypeStudiPlus")
    public final int aboTypeStudyPlus;

    public final ApiUserDebugData debugData;

    public User(final int code,
                final String message,
                final String userId,
                final String userGp,
                final String userFirstName,
                final String userLastName,
                final String userZipcode,
                final String userEmail,
                final String userDataCity,
                final boolean isSubscribed,
                final boolean isAboTypePure,
                final int aboTypeStudyPlus,
                final ApiUserDebugData userDebugData) {
        this.code = code;
        this.message = message;
        this.userId = userId;
        this.userGp = userGp;
        this.userFirstName = userFirstName;
        this.userLastName = userLastName;
        this.userZipcode = userZipcode;
        this.userEmail = userEmail;
        this.userDataCity = userDataCity;
        this.isSubscribed = isSubscribed;
        this.isAboTypePure = isAboTypePure;
        this.aboTypeStudyPlus = aboTypeStudyPlus;
        this.debugData = userDebugData;
    }

}
