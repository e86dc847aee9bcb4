/*
 * A thin layer over LocalAreaCache: each method forwards to one cache method and returns its
 * Observable unchanged, so nothing happens until the caller subscribes.
 */
package de.dorderia.nwzkompakt.data.repository.menu;

import de.dorderia.nwzkompakt.data.model.localarea.LocalArea;

import java.util.List;

import rx.Observable;

public class LocalAreaRepository {

    private final LocalAreaCache cache;

    public LocalAreaRepository(LocalAreaCache cache) {
        this.cache = cache;
    }

    protected Observable<List<LocalArea>> listCached() {
        return cache.list();
    }


    Observable<LocalArea> getCached(final String id) {
        return cache.get(id);
    }

    /**
     * Keys the entry by its own id. A null localArea throws here, before any Observable exists.
     */
    Observable<LocalArea> saveToCache(LocalArea localArea) {
        return cache.save(localArea.id, localArea);
    }

    Observable<List<LocalArea>> saveToCacheUniqueSelectedList(List<LocalArea> localAreaList) {
        return cache.saveUniqueSelectedList(localAreaList);
    }

    Observable<Void> clearCache() {
        return cache.clear();
    }

    Observable<Void> setAllCacheEntrysUnselected() {
        return cache.setAllUnselected();
    }

    void saveRegionsIntoCache(List<LocalArea> regions) {
        cache.saveRegionsIntoCache(regions);
    }

}
