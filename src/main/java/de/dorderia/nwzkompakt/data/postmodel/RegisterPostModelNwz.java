/*
 * Registration request body that Gson writes with the user's name, surname, email and acceptance
 * flag under the keys userName, userSurname, userEmail and acceptDRE.
 */
package de.dorderia.nwzkompakt.data.postmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterPostModelNwz {

    @Expose
    @SerializedName("userName")
    public final String username;

    @Expose
    @SerializedName("userSurname")
    public final String surname;

    @Expose
    @SerializedName("userEmail")
    public final String email;

    /**
     * This is a boxed Boolean, so it may be null, and Gson by default leaves null fields out of
     * the JSON it writes.
     */
    @Expose
    @SerializedName("acceptDRE")
    public final Boolean acceptDre;

    public RegisterPostModelNwz(final String username,
                                final String surname,
                                final String email,
                                final Boolean acceptDre) {
        this.username = username;
        this.surname = surname;
        this.acceptDre = acceptDre;
        this.email = email;
    }
}
