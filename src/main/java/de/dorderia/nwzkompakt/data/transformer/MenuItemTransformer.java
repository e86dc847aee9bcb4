/*
 * Maps menu API responses to app models: top-menu and menu item lists are each converted as a
 * whole list by a JSON round trip through the JsonModule, with a Gson TypeToken naming the generic
 * list type, and a ressort list is reduced to its ids. The three methods are overloads, chosen by
 * the static type of the second argument.
 */
package de.dorderia.nwzkompakt.data.transformer;

import com.google.gson.reflect.TypeToken;

import de.dorderia.nwzkompakt.component.module.JsonModule;
import de.dorderia.nwzkompakt.data.api.model.menu.ApiMenuItem;
import de.dorderia.nwzkompakt.data.api.model.menu.ApiRessort;
import de.dorderia.nwzkompakt.data.api.model.menu.ApiRootMenu;
import de.dorderia.nwzkompakt.data.api.model.menu.ApiRootRessortList;
import de.dorderia.nwzkompakt.data.api.model.menu.ApiRootTopmenu;
import de.dorderia.nwzkompakt.data.api.model.menu.ApiTopmenuItem;
import de.dorderia.nwzkompakt.data.model.menu.MenuItem;
import de.dorderia.nwzkompakt.data.model.menu.TopmenuItem;

import java.util.ArrayList;
import java.util.List;

public class MenuItemTransformer {

    public static List<TopmenuItem> transform(JsonModule jsonModule, ApiRootTopmenu apiRootTopmenu) {
        List<TopmenuItem> topmenuItems = new ArrayList<>();

        if (apiRootTopmenu != null) {
            List<ApiTopmenuItem> apiTopmenuItemList = apiRootTopmenu.getApiTopmenuItemList();
            // A null root, null list or empty list leaves the fresh empty ArrayList as the result,
            // so these cases return an empty list rather than null.
            if (apiTopmenuItemList != null && !apiTopmenuItemList.isEmpty()) {
                // Json Transformation hack
                String jsonItems = jsonModule.toJson(apiTopmenuItemList);
                // The anonymous TypeToken subclass captures the full generic type
                // List<TopmenuItem>, which a plain class literal cannot express.
                topmenuItems = jsonModule.fromJson(jsonItems, new TypeToken<List<TopmenuItem>>() {}.getType());
            }
        }

        return topmenuItems;
    }

    public static List<MenuItem> transform(JsonModule jsonModule, ApiRootMenu apiRootMenu) {
        List<MenuItem> menuItems = new ArrayList<>();

        if (apiRootMenu != null) {
            List<ApiMenuItem> apiMenuItemList = apiRootMenu.getApiMenuItemList();
            if (apiMenuItemList != null && !apiMenuItemList.isEmpty()) {
                // Json Transformation hack
                String jsonItems = jsonModule.toJson(apiMenuItemList);
                // Same round trip as the top-menu overload, with MenuItem as the element type.
                menuItems = jsonModule.fromJson(jsonItems, new TypeToken<List<MenuItem>>() {}.getType());
            }
        }

        return menuItems;
    }

    /**
     * Collects the ressortId of each entry in input order; duplicate ids are kept as they are.
     */
    public static List<String> transform(JsonModule jsonModule, ApiRootRessortList apiRootRessortList) {
        List<String> ressortIds = new ArrayList<>();

        for(ApiRessort apiRessort : apiRootRessortList.ressorts) {
            ressortIds.add(apiRessort.ressortId);
        }

        return ressortIds;
    }
}
