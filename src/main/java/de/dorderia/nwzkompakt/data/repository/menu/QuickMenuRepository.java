/*
 * Thin pass-through that exposes QuickMenuCloud's quick menu and region lists unchanged, with no
 * caching or filtering in between.
 */
package de.dorderia.nwzkompakt.data.repository.menu;

import de.dorderia.nwzkompakt.data.model.localarea.LocalArea;
import de.dorderia.nwzkompakt.data.model.menu.MenuItem;

import java.util.List;

import rx.Observable;

public class QuickMenuRepository {

    private final QuickMenuCloud cloud;

    public QuickMenuRepository(QuickMenuCloud cloud) {
        this.cloud = cloud;
    }

    Observable<List<MenuItem>> getQuickMenu() {
        return cloud.getQuickMenu();
    }

    Observable<List<LocalArea>> getRegions() {
        return cloud.getRegions();
    }

}
