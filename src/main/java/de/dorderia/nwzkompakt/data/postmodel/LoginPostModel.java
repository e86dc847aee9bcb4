/*
 * Request body that Gson writes with the username and password under the keys username and
 * password; both are fixed at construction.
 */
package de.dorderia.nwzkompakt.data.postmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginPostModel {

    @Expose
    @SerializedName("username")
    public final String username;

    @Expose
    @SerializedName("password")
    public final String password;

    public LoginPostModel(final String username, final String password) {
        this.username = username;
        this.password = password;
    }
}
