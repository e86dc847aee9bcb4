/*
 * Top-level Gson model of the quick menu; its "menu" array becomes a list of ApiQuickMenuItem, or
 * null if missing.
 */
package de.dorderia.nwzkompakt.data.api.model.menu

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

public class ApiRootQuickMenu {

    @SerializedName("menu")
    @Expose
    private val apiMenuItemList: List<ApiQuickMenuItem>? = null

    fun getApiMenuItemList(): List<ApiQuickMenuItem>? {
        return apiMenuItemList
    }
}
