package de.dorderia.nwzkompakt.data.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model class representing login information.
 * Contains data related to the login response, such as code, message, userId, and tokenId.
 * All fields are final, ensuring immutability once the object is created.
 */
public class Login {

    // The status or error code associated with the login response.
    @SerializedName("code")
    @Expose
    public final int code;

    // The message or description related to the login response.
    @SerializedName("message")
    @Expose
    public final String message;

    // The unique identifier for the user.
    @SerializedName("userId")
    @Expose
    public final String userId;

    // The token associated with the user session.
    @SerializedName("tokenId")
    @Expose
    public final String tokenId;

    // The name associated with the user account.
    @SerializedName("userName")
    @Expose
    public final String userName;

    /**
     * Constructs a new Login object with the provided values.
     *
     * @param code     The status or error code associated with the login response.
     * @param message  The message or description related to the login response.
     * @param userId   The unique identifier for the user.
     * @param tokenId  The token associated with the user session.
     * @param userName The name associated with the user account.
     */
    public Login(int code, String message, String userId, String tokenId, String userName) {
        // Values are stored as given; null strings and any code value are accepted unchanged.
        this.code = code;
        this.message = message;
        this.userId = userId;
        this.tokenId = tokenId;
        this.userName = userName;
    }

    /**
     * Prints every field, including userId and tokenId, into the result string.
     */
    @Override
    public String toString() {
        return "Login{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", userId='" + userId + '\'' +
                ", tokenId='" + tokenId + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
