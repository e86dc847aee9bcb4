/*
 * Describes one navigation drawer state: hierarchy level, parent item, menu and settings items,
 * plus a URL, a resort id to open and the selected resort id. Each of the five constructors fills
 * the fields it does not take in its own way. For example, the items-only constructor sets all
 * three strings empty, while the two url-only constructors set url and the item lists to null.
 * setSelectedResortId builds a copy with only selectedResortId replaced and changes neither
 * object.
 */
package de.dorderia.nwzkompakt.presentation.model;

import de.dorderia.nwzkompakt.presentation.page.resort.drawer.NavDrawerItem;
import de.dorderia.nwzkompakt.presentation.type.MenuHierarchyState;

import java.util.List;

@SuppressWarnings("Guava")
public class MenuViewModel {

    public final MenuHierarchyState menuHierarchyState;
    public final NavDrawerItem parent;
    public final List<NavDrawerItem> menuItemList;
    public final List<NavDrawerItem> settingsItemList;
    public final String url;
    public final String resortIdToOpen;
    public final String selectedResortId;
    /**
     * Boxed Boolean: the item constructors store whatever is passed, null included, while the
     * url-only forms set false.
     */
    public final Boolean userHasValidCredentials;

    public MenuViewModel(MenuHierarchyState menuHierarchyState, NavDrawerItem parent, List<NavDrawerItem> menuItemList,
                         List<NavDrawerItem> settingsItemList, String url, String resortIdToOpen, String selectedResortId,
                         Boolean userHasValidCredentials) {

        this.menuHierarchyState = menuHierarchyState;
        this.parent = parent;
        this.menuItemList = menuItemList;
        this.settingsItemList = settingsItemList;
        this.url = url;
        this.resortIdToOpen = resortIdToOpen;
        this.selectedResortId = selectedResortId;
        this.userHasValidCredentials = userHasValidCredentials;
    }

    public MenuViewModel(MenuHierarchyState menuHierarchyState, NavDrawerItem parent, List<NavDrawerItem> menuItemList,
                         List<NavDrawerItem> settingsItemList, Boolean userHasValidCredentials) {

        this.menuHierarchyState = menuHierarchyState;
        this.parent = parent;
        this.menuItemList = menuItemList;
        this.settingsItemList = settingsItemList;
        this.userHasValidCredentials = userHasValidCredentials;
        this.url = "";
        this.resortIdToOpen = "";
        this.selectedResortId = "";
    }

    public MenuViewModel(MenuHierarchyState menuHierarchyState, String url) {

        this.menuHierarchyState = menuHierarchyState;
        this.parent = null;
        this.menuItemList = null;
        this.settingsItemList = null;
        this.url = null;
        // The url argument goes into resortIdToOpen, while the url field is set to null.
        this.resortIdToOpen = url;
        this.userHasValidCredentials = false;
        this.selectedResortId = "";
    }

    public MenuViewModel(String url) {

        // With no hierarchy state argument the level defaults to UNKNOWN; otherwise the same as
        // the constructor above.
        this.menuHierarchyState = MenuHierarchyState.UNKNOWN;
        this.parent = null;
        this.menuItemList = null;
        this.settingsItemList = null;
        this.url = null;
        this.resortIdToOpen = url;
        this.userHasValidCredentials = false;
        this.selectedResortId = "";
    }

    public MenuViewModel(MenuHierarchyState menuHierarchyState, NavDrawerItem parent, List<NavDrawerItem> menuItemList,
                         List<NavDrawerItem> settingsItemList, String url, String resortIdToOpen, Boolean userHasValidCredentials) {

        this.menuHierarchyState = menuHierarchyState;
        this.parent = parent;
        this.menuItemList = menuItemList;
        this.settingsItemList = settingsItemList;
        this.url = url;
        this.resortIdToOpen = resortIdToOpen;
        this.userHasValidCredentials = userHasValidCredentials;
        // Same as the full constructor except that selectedResortId starts empty;
        // setSelectedResortId can fill it later.
        this.selectedResortId = "";
    }

    /**
     * Reads every field from the argument and none from this, so the receiver's state plays no
     * part; for example, a.setSelectedResortId(b, "7") returns b's values with selectedResortId
     * "7".
     */
    public MenuViewModel setSelectedResortId(MenuViewModel menuViewModel, String selectedResortId){

        return new MenuViewModel(menuViewModel.menuHierarchyState, menuViewModel.parent, menuViewModel.menuItemList, menuViewModel.settingsItemList,
                menuViewModel.url, menuViewModel.resortIdToOpen, selectedResortId, menuViewModel.userHasValidCredentials
        );
    }

}
