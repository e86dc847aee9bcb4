/*
 * Gson model for one quick menu entry, holding an id, a title and its child entries read from the
 * "children" key.
 */
package de.dorderia.nwzkompakt.data.api.model.menu

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

public class ApiQuickMenuItem {

    @SerializedName("children")
    @Expose
    private val apiQuickMenuChildItems: List<ApiQuickMenuItemChild>? = null

    @SerializedName("id")
    @Expose
    private val id: String? = null

    @SerializedName("title")
    @Expose
    private val title: String? = null

    /**
     * This is the only accessor, so id and title cannot be read from outside; it returns null when
     * the JSON has no children key.
     */
    fun getApiQuickMenuChildItems(): List<ApiQuickMenuItemChild>? {
        return apiQuickMenuChildItems
    }
}
