/*
 * Loads the quick menu and the region list from MenuService and converts each response into app
 * models. Both endpoints return the same ApiRootQuickMenu type: the quick menu goes through
 * QuickMenuTransformer with the JsonModule, the regions through RegionsTransformer without it.
 * Nothing is cached here.
 */
package de.dorderia.nwzkompakt.data.repository.menu;

import de.dorderia.nwzkompakt.component.module.JsonModule;
import de.dorderia.nwzkompakt.data.api.model.menu.ApiRootQuickMenu;
import de.dorderia.nwzkompakt.data.api.service.MenuService;
import de.dorderia.nwzkompakt.data.model.localarea.LocalArea;
import de.dorderia.nwzkompakt.data.model.menu.MenuItem;
import de.dorderia.nwzkompakt.data.transformer.QuickMenuTransformer;
import de.dorderia.nwzkompakt.data.transformer.RegionsTransformer;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class QuickMenuCloud {

    private final MenuService menuService;

    private final JsonModule jsonModule;

    public QuickMenuCloud(MenuService menuService, JsonModule jsonModule) {
        this.menuService = menuService;
        this.jsonModule = jsonModule;
    }

    /**
     * Only forwards to the private fetch.
     */
    Observable<List<MenuItem>> getQuickMenu() {
        return getQuickMenuFromCloud();
    }

    private Observable<List<MenuItem>> getQuickMenuFromCloud() {
        return menuService.getQuickMenu().map(new Func1<ApiRootQuickMenu, List<MenuItem>>() {
            @Override
            public List<MenuItem> call(ApiRootQuickMenu apiRootQuickMenu) {
                return QuickMenuTransformer.transform(jsonModule, apiRootQuickMenu);
            }
        });
    }

    /**
     * Maps the response into LocalArea entries instead of menu items.
     */
    Observable<List<LocalArea>> getRegions() {
        return getRegionsFromCloud();
    }

    private Observable<List<LocalArea>> getRegionsFromCloud() {
        return menuService.getRegions().map(new Func1<ApiRootQuickMenu, List<LocalArea>>() {
            @Override
            public List<LocalArea> call(ApiRootQuickMenu apiRootQuickMenu) {
                return RegionsTransformer.transform(apiRootQuickMenu);
            }
        });
    }

}
