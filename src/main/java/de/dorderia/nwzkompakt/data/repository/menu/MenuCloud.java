/*
 * Fetches the menu data from MenuService and turns the raw API responses into app models: ressort
 * ids or raw ressort lists, market info, the top menu and the base menu. Each method wraps one
 * service call in an Observable and maps its result, mostly through MenuItemTransformer with the
 * shared JsonModule. getMenuItem builds on listBaseMenu to look up a single item by id. Nothing is
 * cached here; every call goes back to the service.
 */
package de.dorderia.nwzkompakt.data.repository.menu;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.Constants;
import de.dorderia.nwzkompakt.component.module.JsonModule;
import de.dorderia.nwzkompakt.data.api.model.menu.ApiRessort;
import de.dorderia.nwzkompakt.data.api.model.menu.ApiRootMenu;
import de.dorderia.nwzkompakt.data.api.model.menu.ApiRootRessortList;
import de.dorderia.nwzkompakt.data.api.model.menu.ApiRootTopmenu;
import de.dorderia.nwzkompakt.data.api.model.menu.MarketInfoResponse;
import de.dorderia.nwzkompakt.data.api.service.MenuService;
import de.dorderia.nwzkompakt.data.model.menu.MenuItem;
import de.dorderia.nwzkompakt.data.model.menu.TopmenuItem;
import de.dorderia.nwzkompakt.data.transformer.MenuItemTransformer;
import de.dorderia.nwzkompakt.util.Utils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MenuCloud {

    private final MenuService service;

    private final JsonModule jsonModule;

    private Constants.AppEnvironment environmentEnum;

    public MenuCloud(MenuService service, JsonModule jsonModule) {
        this.service = service;
        this.jsonModule = jsonModule;
        // The stored preference value is used as an ordinal into AppEnvironment, so a value
        // outside 0..values().length-1 throws ArrayIndexOutOfBoundsException. App.getComponent()
        // must already be set up when this object is built.
        this.environmentEnum = Constants.AppEnvironment.values()[App.getComponent().getDataModule().getSharedPreferencesRepository().getAppEnvironment()];
    }

    /**
     * Every service call in this class passes the same ".json" argument; the ids come from
     * MenuItemTransformer rather than from the raw list.
     */
    protected Observable<List<String>> getAllRessortIds() {
        return service.getRessortList(".json").map(new Func1<ApiRootRessortList, List<String>>() {
            @Override
            public List<String> call(ApiRootRessortList apiRootRessortList) {
                return MenuItemTransformer.transform(jsonModule, apiRootRessortList);
            }
        });
    }

    /**
     * Unlike getAllRessortIds, hands back the response's ressorts list as is, with no
     * transformation.
     */
    protected Observable<List<ApiRessort>> getAllRessort() {
        return service.getRessortList(".json").map(new Func1<ApiRootRessortList, List<ApiRessort>>() {
            @Override
            public List<ApiRessort> call(ApiRootRessortList apiRootRessortList) {
                return apiRootRessortList.ressorts;
            }
        });
    }

    protected Observable<MarketInfoResponse> getMarketInfo() {
        return service.getMarketInfo(".json");
    }

    /**
     * The flavor check runs inside map, so it is applied to each emitted response and not when the
     * Observable is built.
     */
    protected Observable<List<TopmenuItem>> listTopMenu() {
        return service.getTopMenu(".json").map(new Func1<ApiRootTopmenu, List<TopmenuItem>>() {
            @Override
            public List<TopmenuItem> call(ApiRootTopmenu apiRootTopmenu) {
                List<TopmenuItem> items = MenuItemTransformer.transform(jsonModule, apiRootTopmenu);

                // Remove the moin menu item for nwz app
                if (Utils.isNwzFlavor()) {
                    items = removeMoinMenuItem(items);
                }

                return items;
            }
        });
    }

    /**
     * Builds a new list instead of changing the input. Null or empty input gives an empty list,
     * and each item's id must be non-null. For example, ids [home, WK-Update, sport] become [home,
     * sport].
     */
    private List<TopmenuItem> removeMoinMenuItem(List<TopmenuItem> items) {
        List<TopmenuItem> finalItems = new ArrayList<>();

        if (items != null && !items.isEmpty()) {
            for (TopmenuItem item : items) {
                // Case-insensitive match, so any casing of "wk-update" is dropped.
                if (!item.id.equalsIgnoreCase("wk-update")) {
                    finalItems.add(item);
                }
            }
        }
        return finalItems;
    }

    protected Observable<List<MenuItem>> listBaseMenu() {
        return service.getBaseMenu(".json").map(new Func1<ApiRootMenu, List<MenuItem>>() {
            @Override
            public List<MenuItem> call(ApiRootMenu apiRootMenu) {
                List<MenuItem> items = MenuItemTransformer.transform(jsonModule, apiRootMenu);
                return items;
            }
        });
    }

    private List<MenuItem> validate(List<MenuItem> items) {
        List<MenuItem> validatedMenuItems = new ArrayList<>();

        if (items != null && !items.isEmpty()) {
            for (MenuItem item : items) {
                validatedMenuItems.add(item);
            }
        }
        return validatedMenuItems;
    }

    /**
     * True only when the item exists and both id and title are non-null and non-empty.
     */
    private boolean isValidMenuItem(MenuItem item) {
        return (item != null
                && item.id != null
                && !item.id.isEmpty()
                && item.title != null
                && !item.title.isEmpty());
    }

    /**
     * Fetches the whole base menu on each call and scans it in order, so the first item whose id
     * equals the argument wins. The id argument must be non-null because equals is called on it.
     */
    Observable<MenuItem> getMenuItem(final String id) {
        return listBaseMenu().map(new Func1<List<MenuItem>, MenuItem>() {
            @Override
            public MenuItem call(List<MenuItem> menuItems) {
                if (menuItems != null && !menuItems.isEmpty()) {
                    for (MenuItem item : menuItems) {
                        // Null items and items without an id are skipped instead of failing the
                        // scan.
                        if (item != null && item.id != null) {
                            final String itemId = item.id;
                            if (id.equals(itemId)) {
                                return item;
                            }
                        }
                    }
                }
                // When nothing matches, the Observable emits null rather than completing empty.
                return null;
            }
        });
    }

}
