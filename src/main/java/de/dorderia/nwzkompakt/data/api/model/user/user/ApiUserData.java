/*
 * Gson fills the profile from the "data" object of the user answer; fields have getters only, so
 * the object is read-only to callers. The digital subscriber card flag is not here but three
 * levels deeper, under debugData, user and userDataExtend, so a reader must check each level for
 * null.
 */
package de.dorderia.nwzkompakt.data.api.model.user.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user's profile and subscription state.
 */
public class ApiUserData {

    /**
     * Gson leaves a missing boolean false, so an answer without the key reads as not subscribed.
     */
    @Expose
    @SerializedName("isSubscribed")
    private boolean isSubscribed;

    @Expose
    @SerializedName("userId")
    private String userId;

    @Expose
    @SerializedName("userGp")
    private String userGp;

    @Expose
    @SerializedName("userFirstName")
    private String userFirstName;

    @Expose
    @SerializedName("userLastName")
    private String userLastName;

    @Expose
    @SerializedName("userZipcode")
    private String userZipcode;

    @Expose
    @SerializedName("userEmail")
    private String userEmail;

    @Expose
    @SerializedName("userDataCity")
    private String userDataCity;

    /**
     * False when the key is absent, like isSubscribed.
     */
    @Expose
    @SerializedName("aboTypePur")
    private boolean aboTypePur;

    /**
     * An int, unlike the two boolean subscription flags; 0 when the key is absent.
     */
    @Expose
    @SerializedName("aboTypeStudiPlus")
    private int aboTypeStudiPlus;

    /**
     * Reach the card flag through getDebugData().getUser().getUserDataExtend(); any step may
     * return null.
     */
    @Expose
    @SerializedName("debugData")
    private ApiUserDebugData debugData;

    public boolean getIsSubscribed() {
        return isSubscribed;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserGp() {
        return userGp;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public String getUserZipcode() {
        return userZipcode;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserDataCity() {
        return userDataCity;
    }

    public boolean isAboTypePur() {
        return aboTypePur;
    }

    public int getAboTypeStudiPlusValue() {
        return aboTypeStudiPlus;
    }

    /**
     * Null when the answer has no "debugData" block.
     */
    public ApiUserDebugData getDebugData() {
        return debugData;
    }
}
