/*
 * Puts a cache in front of MenuCloud for the top menu, the base menu and single menu items. Each
 * read asks MenuCache first and falls back to the cloud only when the cache Observable completes
 * without emitting. Cloud results are saved item by item into the cache before they are collected
 * back into a list. Top and base menus are then cleaned of entries with repeated titles, whether
 * they came from the cache or the cloud, and the top menu also loses some fixed ids. Ressort and
 * market info calls go straight to the cloud.
 */
package de.dorderia.nwzkompakt.data.repository.menu;

import de.dorderia.nwzkompakt.data.api.model.menu.ApiRessort;
import de.dorderia.nwzkompakt.data.api.model.menu.MarketInfoResponse;
import de.dorderia.nwzkompakt.data.model.menu.MenuItem;
import de.dorderia.nwzkompakt.data.model.menu.TopmenuItem;
import de.dorderia.nwzkompakt.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MenuRepository {

    private final MenuCloud cloud;
    private final MenuCache cache;

    public MenuRepository(MenuCloud cloud, MenuCache cache) {
        this.cloud = cloud;
        this.cache = cache;
    }

    protected Observable<List<String>> getAllRessortIds() {
        return cloud.getAllRessortIds();
    }

    protected Observable<List<ApiRessort>> getAllRessort() {
        return cloud.getAllRessort();
    }

    protected Observable<MarketInfoResponse> getMarketInfo() {
        return cloud.getMarketInfo();
    }

    /**
     * switchIfEmpty only takes effect if cache.listTopMenu completes with no emission; an emitted
     * empty list is used as is and is not refetched.
     */
    protected Observable<List<TopmenuItem>> listTopMenu() {
        return cache.listTopMenu()
                .switchIfEmpty(cloudAccessAndCacheTopmenu(cloud.listTopMenu()))
                .map(new Func1<List<TopmenuItem>, List<TopmenuItem>>() {
                    @Override
                    public List<TopmenuItem> call(List<TopmenuItem> items) {
                        return removeDoubledTopmenuItems(items);
                    }
                });
    }

    protected Observable<List<MenuItem>> listBaseMenu() {
        return cache.listBaseMenu()
                .switchIfEmpty(cloudAccessAndCache(cloud.listBaseMenu()))
                .map(new Func1<List<MenuItem>, List<MenuItem>>() {
                    @Override
                    public List<MenuItem> call(List<MenuItem> items) {
                        return removeDoubledItems(items);
                    }
                });
    }

    /**
     * Splits the list into single items and saves each one under its id. toList then gathers what
     * the saves emit. Because flatMap merges, the list order follows the order in which the saves
     * emit, and an empty cloud list still yields an empty list.
     */
    private Observable<List<TopmenuItem>> cloudAccessAndCacheTopmenu(Observable<List<TopmenuItem>> observable) {
        return observable
                .flatMapIterable(new Func1<List<TopmenuItem>, Iterable<TopmenuItem>>() {
                    @Override
                    public Iterable<TopmenuItem> call(List<TopmenuItem> menuItems) {
                        return menuItems;
                    }
                })
                .flatMap(new Func1<TopmenuItem, Observable<TopmenuItem>>() {
                    @Override
                    public Observable<TopmenuItem> call(TopmenuItem item) {
                        return cache.save(item.id, item);
                    }
                })
                .toList();
    }

    /**
     * Same flatten, save and collect steps as cloudAccessAndCacheTopmenu, for base menu items.
     */
    private Observable<List<MenuItem>> cloudAccessAndCache(Observable<List<MenuItem>> observable) {
        return observable
                .flatMapIterable(new Func1<List<MenuItem>, Iterable<MenuItem>>() {
                    @Override
                    public Iterable<MenuItem> call(List<MenuItem> menuItems) {
                        return menuItems;
                    }
                })
                .flatMap(new Func1<MenuItem, Observable<MenuItem>>() {
                    @Override
                    public Observable<MenuItem> call(MenuItem item) {
                        return cache.save(item.id, item);
                    }
                })
                .toList();
    }

    /**
     * On a cache miss the item found by the cloud is saved under its id before it is emitted. The
     * cloud emits null when no id matches, so menuItem.id is then read from a null reference.
     */
    protected Observable<MenuItem> get(final String id) {
        return cache.get(id)
                .switchIfEmpty(cloud.getMenuItem(id).flatMap(new Func1<MenuItem, Observable<MenuItem>>() {
                    @Override
                    public Observable<MenuItem> call(MenuItem menuItem) {
                        return cache.save(menuItem.id, menuItem);
                    }
                }));
    }

    /**
     * Keeps the first item for each title and drops later ones. For example, titles [Lokal, Sport,
     * Lokal] become [Lokal, Sport]. Null titles are compared like any other value, so a second
     * null title is dropped too.
     */
    private List<TopmenuItem> removeDoubledTopmenuItems(List<TopmenuItem> items) {
        List<TopmenuItem> cleanList = new ArrayList<>();
        List<String> checkList = new ArrayList<>();

        for (TopmenuItem item : items) {
            String title = item.title;
            if (checkList.contains(title)) {
                LogUtils.log("Menu Item already added!");
                continue;
            }
            checkList.add(title);
            cleanList.add(item);
        }
        // Title deduplication runs before the fixed-id filter, so a duplicate title is dropped
        // even if its first copy is removed here afterwards.
        return removeDeprecatedTopMenuItems(cleanList);
    }

    /**
     * Drops items whose id exactly matches one of the two listed ids; the comparison is
     * case-sensitive.
     */
    private List<TopmenuItem> removeDeprecatedTopMenuItems(List<TopmenuItem> items) {
        List<TopmenuItem> cleanList = new ArrayList<>();
        List<String> removeFromTopmenu = new ArrayList<>();
        removeFromTopmenu.add("meine-region");
        removeFromTopmenu.add("meine-themen");

        for (TopmenuItem item : items) {
            if (!removeFromTopmenu.contains(item.id)) {
                cleanList.add(item);
            }
        }
        return cleanList;
    }

    /**
     * Same first-title-wins rule as removeDoubledTopmenuItems, without the fixed-id filter.
     */
    private List<MenuItem> removeDoubledItems(List<MenuItem> items) {
        List<MenuItem> cleanList = new ArrayList<>();
        List<String> checkList = new ArrayList<>();

        for (MenuItem item : items) {
            String title = item.title;
            if (checkList.contains(title)) {
                LogUtils.log("Menu Item already added!");
                continue;
            }
            checkList.add(title);
            cleanList.add(item);
        }
        return cleanList;
    }

    /**
     * Delegates to the cache; later menu reads then depend on what cache.clear leaves behind.
     */
    Observable<Void> clearCache() {
        return cache.clear();
    }

}
