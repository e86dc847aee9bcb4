/*
 * Wraps one drawer row as a tagged union. Each constructor sets exactly one of the five content
 * fields and sets the other four to null. DrawerListAdapter picks the row type from whichever
 * field is non-null and binds from that field. Only menu item rows and icon rows can show a
 * divider, and the other constructors fix shouldShowDivider to false.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.drawer;

import de.dorderia.nwzkompakt.data.model.menu.MenuBackButton;
import de.dorderia.nwzkompakt.data.model.menu.MenuChildHeaderItem;
import de.dorderia.nwzkompakt.data.model.menu.MenuFooterItem;
import de.dorderia.nwzkompakt.data.model.menu.MenuItem;
import de.dorderia.nwzkompakt.data.model.menu.MenuItemWithIcon;

public class NavDrawerItem {
    final MenuItem menuItem;
    final MenuBackButton menuBackButton;
    final MenuFooterItem menuFooterItem;
    final MenuChildHeaderItem menuChildHeaderItem;
    /**
     * Read by the adapter only for MenuItem and MenuItemWithIcon rows.
     */
    final boolean shouldShowDivider;

    final MenuItemWithIcon menuItemWithIcon;
    /**
     * The only mutable field, false by default. The adapter gives a menu row a SubRessortTag when
     * this is true and the item's children list is null.
     */
    boolean isRessortItem = false;

    /**
     * Passing null here leaves every content field null, and the adapter then treats the row as a
     * plain menu item and binds nothing to it.
     */
    NavDrawerItem(MenuItemWithIcon menuItemWithIcon, boolean shouldShowDivider) {
        this.menuItemWithIcon = menuItemWithIcon;
        this.menuItem = null;
        this.menuBackButton = null;
        this.menuChildHeaderItem = null;
        this.menuFooterItem = null;
        this.shouldShowDivider = shouldShowDivider;
    }

    NavDrawerItem(MenuItem menuItem, boolean shouldShowDivider) {
        this.menuItem = menuItem;
        this.menuBackButton = null;
        this.menuChildHeaderItem = null;
        this.menuFooterItem = null;
        this.menuItemWithIcon = null;
        this.shouldShowDivider = shouldShowDivider;
    }

    /**
     * Back button, child header and footer rows take no divider argument and never show one.
     */
    NavDrawerItem(MenuBackButton menuBackButton) {
        this.menuItemWithIcon = null;
        this.menuItem = null;
        this.menuBackButton = menuBackButton;
        this.menuChildHeaderItem = null;
        this.menuFooterItem = null;
        this.shouldShowDivider = false;
    }

    NavDrawerItem(MenuChildHeaderItem menuChildHeaderItem) {
        this.menuItem = null;
        this.menuBackButton = null;
        this.menuChildHeaderItem = menuChildHeaderItem;
        this.menuFooterItem = null;
        this.menuItemWithIcon = null;
        this.shouldShowDivider = false;
    }

    NavDrawerItem(MenuFooterItem menuFooterItem) {
        this.menuItem = null;
        this.menuBackButton = null;
        this.menuChildHeaderItem = null;
        this.menuFooterItem = menuFooterItem;
        this.menuItemWithIcon = null;
        this.shouldShowDivider = false;
    }
}
