/*
 * Offers the quick menu and regions to callers. It wraps the repository's menu item list in a
 * QuickMenu and passes the region list through unchanged. Errors and empty results from the
 * repository reach the subscriber as they are.
 */
package de.dorderia.nwzkompakt.data.repository.menu;

import de.dorderia.nwzkompakt.data.model.localarea.LocalArea;
import de.dorderia.nwzkompakt.data.model.menu.MenuItem;
import de.dorderia.nwzkompakt.data.model.menu.QuickMenu;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class QuickMenuUseCase {

    private final QuickMenuRepository quickMenuRepository;
    private final SharedPreferencesRepository sharedPreferencesRepository;

    public QuickMenuUseCase(QuickMenuRepository quickMenuRepository, SharedPreferencesRepository sharedPreferencesRepository) {
        this.quickMenuRepository = quickMenuRepository;
        this.sharedPreferencesRepository = sharedPreferencesRepository;
    }

    /**
     * Wraps each emitted list, so one QuickMenu is emitted for each list the repository emits.
     */
    public Observable<QuickMenu> getQuickMenu() {
        return quickMenuRepository.getQuickMenu().map(new Func1<List<MenuItem>, QuickMenu>() {
            @Override
            public QuickMenu call(List<MenuItem> menuItems) {
                return new QuickMenu(menuItems);
            }
        });
    }

    /**
     * The mapping returns the same list object, so callers get exactly what the repository
     * emitted.
     */
    public Observable<List<LocalArea>> getRegions() {
        return quickMenuRepository.getRegions().map(new Func1<List<LocalArea>, List<LocalArea>>() {
            @Override
            public List<LocalArea> call(List<LocalArea> localAreas) {
                return localAreas;
            }
        });
    }
}
