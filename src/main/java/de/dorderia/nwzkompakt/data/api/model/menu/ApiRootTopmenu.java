/*
 * Gson wrapper for a menu array of ApiTopmenuItem entries. It reads the same menu key as
 * ApiRootMenu but maps it into a different item type.
 */
package de.dorderia.nwzkompakt.data.api.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiRootTopmenu {

    /*
        "menu": []
     */

    @SerializedName("menu")
    @Expose
    private List<ApiTopmenuItem> apiTopmenuItemList;

    public List<ApiTopmenuItem> getApiTopmenuItemList() {
        return apiTopmenuItemList;
    }

}
