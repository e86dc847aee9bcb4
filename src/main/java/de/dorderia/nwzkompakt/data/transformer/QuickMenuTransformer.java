/*
 * Maps the quick-menu items of an API root response to the shared MenuItem model by writing the
 * item list to JSON and reading it back as List<MenuItem>, so quick-menu entries reuse the menu
 * model's fields.
 */
package de.dorderia.nwzkompakt.data.transformer;

import com.google.gson.reflect.TypeToken;

import de.dorderia.nwzkompakt.component.module.JsonModule;
import de.dorderia.nwzkompakt.data.api.model.menu.ApiQuickMenuItem;
import de.dorderia.nwzkompakt.data.api.model.menu.ApiRootQuickMenu;
import de.dorderia.nwzkompakt.data.model.menu.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class QuickMenuTransformer {

    public static List<MenuItem> transform(JsonModule jsonModule, ApiRootQuickMenu apiRootQuickMenu) {
        List<MenuItem> quickMenuItems = new ArrayList<>();

        if (apiRootQuickMenu != null) {
            List<ApiQuickMenuItem> apiMenuItemList = apiRootQuickMenu.getApiMenuItemList();
            // A null root, or a null or empty item list, returns the initial empty list rather
            // than null.
            if (apiMenuItemList != null && !apiMenuItemList.isEmpty()) {
                // Json Transformation hack
                String jsonItems = jsonModule.toJson(apiMenuItemList);
                quickMenuItems = jsonModule.fromJson(jsonItems, new TypeToken<List<MenuItem>>() {}.getType());
            }
        }

        return quickMenuItems;
    }
}
