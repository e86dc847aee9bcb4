/*
 * Flattens a menu tree depth-first into a new list, with each parent placed before its children
 * and duplicates kept.
 */
package de.dorderia.nwzkompakt.util;

import de.dorderia.nwzkompakt.data.model.menu.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class QuickMenuUtils {
    public static List<MenuItem> getFlatMenuRessorts(List<MenuItem> menuItems) {
        ArrayList<MenuItem> menuRessorts = new ArrayList<>();
        getFlatMenuRessorts(menuRessorts, menuItems);
        return menuRessorts;
    }

    private static void getFlatMenuRessorts(List<MenuItem> resortList, List<MenuItem> baseMenus) {
        for (MenuItem innerMenu : baseMenus) {
            // Items with a null or empty id are left out, but their children are still visited.
            if (innerMenu.id != null && !innerMenu.id.isEmpty()) {
                resortList.add(innerMenu);
            }

            if (innerMenu.children != null) {
                getFlatMenuRessorts(resortList, innerMenu.children);
            }
        }
    }
}
