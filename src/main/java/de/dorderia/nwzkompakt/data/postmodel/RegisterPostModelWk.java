/*
 * Shorter registration request body holding only email, password and the acceptance flag, which
 * Gson writes under the keys userEmail, password and acceptDRE.
 */
package de.dorderia.nwzkompakt.data.postmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterPostModelWk {

    @Expose
    @SerializedName("userEmail")
    public final String email;

    @Expose
    @SerializedName("password")
    public final String password;

    /**
     * This is a boxed Boolean, so a null value drops the acceptDRE key from default Gson output.
     */
    @Expose
    @SerializedName("acceptDRE")
    public final Boolean acceptDre;

    public RegisterPostModelWk(final String email,
                               final String password,
                               final Boolean acceptDre) {
        this.email = email;
        this.password = password;
        this.acceptDre = acceptDre;
    }
}
