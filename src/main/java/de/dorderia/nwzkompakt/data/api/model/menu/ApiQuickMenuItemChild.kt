/*
 * Gson model for one child entry of a quick menu item, read through getters for its title, id and
 * onboarding flag.
 */
package de.dorderia.nwzkompakt.data.api.model.menu

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

public class ApiQuickMenuItemChild {

    @SerializedName("id")
    @Expose
    private val id: String? = null

    @SerializedName("onboarding")
    @Expose
    private val onboarding: Boolean = false

    @SerializedName("parentId")
    @Expose
    private val parentId: String? = null

    @SerializedName("title")
    @Expose
    private val title: String? = null

    fun getTitle(): String? {
        return title
    }

    fun getId(): String? {
        return id
    }

    fun getOnboarding(): Boolean {
        return onboarding
    }

}
