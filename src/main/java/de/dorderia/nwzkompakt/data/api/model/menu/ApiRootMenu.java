/*
 * Gson wrapper for a response whose menu array holds ApiMenuItem entries. The getter returns that
 * list, or null when menu is missing.
 */
package de.dorderia.nwzkompakt.data.api.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiRootMenu {

    @SerializedName("menu")
    @Expose
    private List<ApiMenuItem> apiMenuItemList = null;

    public List<ApiMenuItem> getApiMenuItemList() {
        return apiMenuItemList;
    }


}
