/*
 * Represents either a login with credentials and subscription status or a failed login with an
 * error text and code. The credentials constructor sets error to null and errorCode to -1. The
 * error constructor sets username and password to empty strings and hasAbo to false.
 */
package de.dorderia.nwzkompakt.presentation.model;

public class LoginViewModel {

    public final String username;
    public final String password;
    public final boolean hasAbo;
    public final String error;
    public final int errorCode;

    public LoginViewModel(String username, String password, boolean hasActiveAbo) {

        this.username = username;
        this.password = password;
        this.hasAbo = hasActiveAbo;
        this.error = null;
        this.errorCode = -1;
    }

    public LoginViewModel(String error, int errorCode) {

        this.username = "";
        this.password = "";
        this.hasAbo = false;
        this.error = error;
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "LoginViewModel{" +
                "username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", hasAbo=" + hasAbo +
                ", error='" + error + '\'' +
                ", errorCode=" + errorCode +
                '}';
    }
}
