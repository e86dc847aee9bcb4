/*
 * Builds the list of selectable local areas from the quick-menu response. It walks each top-level
 * item's children and keeps those flagged for onboarding as LocalArea entries. If none are flagged
 * and the app environment stored in shared preferences is not LIVE, every child of every item is
 * used instead; on LIVE the list then stays empty. Each LocalArea is created with false as its
 * third argument.
 */
package de.dorderia.nwzkompakt.data.transformer;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.Constants;
import de.dorderia.nwzkompakt.data.api.model.menu.ApiQuickMenuItem;
import de.dorderia.nwzkompakt.data.api.model.menu.ApiQuickMenuItemChild;
import de.dorderia.nwzkompakt.data.api.model.menu.ApiRootQuickMenu;
import de.dorderia.nwzkompakt.data.model.localarea.LocalArea;

import java.util.ArrayList;
import java.util.List;

public class RegionsTransformer {

    public static List<LocalArea> transform(ApiRootQuickMenu apiRootQuickMenu) {
        List<LocalArea> userRegions = new ArrayList<>();

        if (apiRootQuickMenu != null) {
            List<ApiQuickMenuItem> apiMenuItemList = apiRootQuickMenu.getApiMenuItemList();
            if (apiMenuItemList != null && !apiMenuItemList.isEmpty()) {
                // Children are visited item by item in list order, so the result keeps the menu's
                // order; items without children are skipped.
                for (int i = 0; i < apiMenuItemList.size(); i++) {
                    List<ApiQuickMenuItemChild> apiQuickMenuChildItems = apiMenuItemList.get(i).getApiQuickMenuChildItems();
                    if (apiQuickMenuChildItems != null && !apiQuickMenuChildItems.isEmpty()) {
                        for (ApiQuickMenuItemChild child : apiQuickMenuChildItems) {

                            // Filter for onboarding regions only
                            if(child.getOnboarding()) {
                                userRegions.add(new LocalArea(child.getId(), child.getTitle(), false));
                            }
                        }
                    }
                }

                // No onboarding regions found: treat all regions as user regions
                if(userRegions.isEmpty()) {
                    // The stored environment is an ordinal of the AppEnvironment enum, so the next
                    // line needs it to be within the enum's range.
                    int appEnv = App.getComponent().getDataModule().getSharedPreferencesRepository().getAppEnvironment();
                    Constants.AppEnvironment env = Constants.AppEnvironment.values()[appEnv];

                    // Outside the live environment only
                    if(env != Constants.AppEnvironment.LIVE) {

                        // This second pass repeats the first walk without the onboarding filter,
                        // so in a non-LIVE environment a menu of two items with three children
                        // each yields all six areas.
                        for (int i = 0; i < apiMenuItemList.size(); i++) {
                            List<ApiQuickMenuItemChild> apiQuickMenuChildItems = apiMenuItemList.get(i).getApiQuickMenuChildItems();
                            if (apiQuickMenuChildItems != null && !apiQuickMenuChildItems.isEmpty()) {
                                for (ApiQuickMenuItemChild child : apiQuickMenuChildItems) {
                                    userRegions.add(new LocalArea(child.getId(), child.getTitle(), false));
                                }
                            }
                        }
                    }
                }
            }
        }

        return userRegions;
    }
}
