package de.dorderia.nwzkompakt.data.api.model.user.bookmarks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's bookmarked ids per kind, plus the time in milliseconds of the last upload ("pull").
 */
public class ApiBookmarks {

    /**
     * Null, not empty, when the answer omits the key.
     */
    @Expose
    @SerializedName("artikel")
    public List<String> artikel;

    @Expose
    @SerializedName("fotos")
    public List<String> fotos;

    @Expose
    @SerializedName("videos")
    public List<String> videos;

    /**
     * A primitive, so a missing key reads as 0 rather than null.
     */
    @Expose
    @SerializedName("pull")
    public long pull;

    public ApiBookmarks() {
    }
}
