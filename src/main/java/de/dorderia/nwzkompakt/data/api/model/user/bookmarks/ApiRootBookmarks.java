/*
 * Gson reads the outermost layer of the bookmark answer here; the bookmark lists and pull time sit
 * two levels down.
 */
package de.dorderia.nwzkompakt.data.api.model.user.bookmarks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Bookmark answer, shaped {"data": {"bookmarks": {...}}}.
 */
public class ApiRootBookmarks {

    /**
     * Null when the answer has no "data" key, because Gson leaves absent fields unset.
     */
    @Expose
    @SerializedName("data")
    public ApiBookmarksData data;
}
