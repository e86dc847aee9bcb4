/*
 * Middle layer of the bookmark answer: Gson reads the "bookmarks" object found under "data" into
 * bookmarks.
 */
package de.dorderia.nwzkompakt.data.api.model.user.bookmarks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiBookmarksData {

    @Expose
    @SerializedName("bookmarks")
    public ApiBookmarks bookmarks;
}
