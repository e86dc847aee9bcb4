/*
 * Combines menu data from MenuRepository, cached local areas from LocalAreaRepository, and stored
 * user choices from SharedPreferencesRepository into Observables for callers to subscribe to. Menu
 * calls pass straight through. Region queries read the cached list and filter or join its selected
 * entries. listLocalAreas derives areas from the base menu, saves each one to the cache and
 * gathers them back into a list. getLocalAreasWithUserSelection zips that list with one stored id
 * per group, and saveAndLoad flags a caller's list, merges it into the cache, persists the ids and
 * rebuilds the list.
 */
package de.dorderia.nwzkompakt.data.repository.menu;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.data.api.model.menu.ApiRessort;
import de.dorderia.nwzkompakt.data.api.model.menu.MarketInfoResponse;
import de.dorderia.nwzkompakt.data.enums.LocalAreaGroup;
import de.dorderia.nwzkompakt.data.model.localarea.LocalArea;
import de.dorderia.nwzkompakt.data.model.menu.MenuItem;
import de.dorderia.nwzkompakt.data.model.menu.TopmenuItem;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

import timber.log.Timber;

public class MenuAndLocalAreaUseCase {

    private final MenuRepository menuRepository;
    private final LocalAreaRepository localAreaRepository;
    private final SharedPreferencesRepository sharedPreferencesRepository;

    public MenuAndLocalAreaUseCase(
        MenuRepository menuRepository,
        LocalAreaRepository localAreaRepository,
        SharedPreferencesRepository sharedPreferencesRepository) {

        this.menuRepository = menuRepository;
        this.localAreaRepository = localAreaRepository;
        this.sharedPreferencesRepository = sharedPreferencesRepository;
    }

    public Observable<List<ApiRessort>> getAllRessort() {
        return menuRepository.getAllRessort();
    }

    public Observable<MarketInfoResponse> getMarketInfo() {
        return menuRepository.getMarketInfo();
    }

    public Observable<List<TopmenuItem>> listTopMenu() {
        return menuRepository.listTopMenu();
    }

    public Observable<List<MenuItem>> listBaseMenu() {
        return menuRepository.listBaseMenu();
    }

    public Observable<MenuItem> getMenuItem(String id) {
        return menuRepository.get(id);
    }

    public Observable<Void> clearMenuCache() {
        return menuRepository.clearCache();
    }

    /**
     * Adds a comma after every element except the last index, so [a, b, c] gives "a,b,c", [a]
     * gives "a" and an empty list gives "".
     */
    public Observable<String> getAllRessortIdsAsString() {
        return menuRepository.getAllRessortIds().map(new Func1<List<String>, String>() {
            @Override
            public String call(List<String> listOfTopmenuItems) {
                String ressort = "";
                for (int i = 0; i < listOfTopmenuItems.size(); i++) {
                    String concat;
                    if (i == listOfTopmenuItems.size() - 1) {
                        concat = "";
                    } else {
                        concat = ",";
                    }
                    ressort = ressort + listOfTopmenuItems.get(i) + concat;
                }
                Timber.d("getAllRessortIdsAsString: %s", ressort);
                return ressort;
            }
        });
    }

    /**
     * When the stored-regions Observable is null, the set comes from cached entries whose selected
     * flag is set. Otherwise the stored Observable itself is returned.
     */
    public Observable<Set<String>> getSelectedRegionAsSet() {
        Observable<Set<String>> regions = sharedPreferencesRepository.getRegions();
        if (regions == null || regions.equals("nwz.shared.preferences.keyNotFound")) {
            // list() emits nothing for an empty cache, so in that case this completes without any
            // set rather than with an empty one.
            return localAreaRepository.listCached().map(new Func1<List<LocalArea>, Set<String>>() {
                @Override
                public Set<String> call(List<LocalArea> localAreas) {
                    Set<String> set = new HashSet<>();
                    for (int i = 0; i < localAreas.size(); i++) {
                        LocalArea localArea = localAreas.get(i);
                        if (localArea.selected) {
                            Timber.d("getSelectedRegionAsString: %s", localArea.id);
                            set.add(localArea.id);
                        }
                    }
                    return set;
                }
            });
        } else {
            return regions;
        }
    }

    public Observable<List<LocalArea>> getAllRegions() {
        return localAreaRepository.listCached();
    }

    /**
     * Keeps the flagged areas in cache rank order. An empty cache again yields no emission.
     */
    public Observable<List<LocalArea>> getSelectedRegions() {
        return localAreaRepository.listCached().map(new Func1<List<LocalArea>, List<LocalArea>>() {
            @Override
            public List<LocalArea> call(List<LocalArea> localAreas) {
                List<LocalArea> selectedRegions = new ArrayList<LocalArea>();
                for (int i = 0; i < localAreas.size(); i++) {
                    LocalArea localArea = localAreas.get(i);
                    if (localArea.selected) {
                        selectedRegions.add(localArea);
                    }
                }
                Timber.d("getSelectedRegions count: %s", selectedRegions.size());
                return selectedRegions;
            }
        });
    }

    /**
     * A comma comes before each id after the first, so a selected, b not and c selected give
     * "a,c".
     */
    public Observable<String> getSelectedRegionsAsString() {
        return localAreaRepository.listCached().map(new Func1<List<LocalArea>, String>() {
            @Override
            public String call(List<LocalArea> localAreas) {
                String regionIdString = "";
                for (int i = 0; i < localAreas.size(); i++) {
                    LocalArea localArea = localAreas.get(i);
                    if (localArea.selected) {
                        regionIdString = regionIdString + (regionIdString.equals("") ? "" : ",") + localArea.id;
                    }
                }
                Timber.d("getSelectedRegionsAsString: %s", regionIdString);
                return regionIdString;
            }
        });
    }

    /**
     * A stored id counts only if it is non-null, non-empty and not the key-not-found marker.
     * Otherwise "" is written under the key and whatever put's Observable emits is passed on.
     */
    public Observable<String> getUserSelectedLocalAreaIdForRegion() {
        return sharedPreferencesRepository.get("nwz.local.area.user.selection.id.key.for.region")
            .flatMap(new Func1<String, Observable<String>>() {
                @Override
                public Observable<String> call(String localAreaId) {
                    if (localAreaId != null && !localAreaId.isEmpty() && !localAreaId.equals("nwz.shared.preferences.keyNotFound")) {
                        return Observable.just(localAreaId);
                    } else {
                        return sharedPreferencesRepository.put(
                            "nwz.local.area.user.selection.id.key.for.region",
                            ""
                        );
                    }
                }
            });
    }

    /**
     * Same rule as the region variant, but under the Bonn key, so the two groups keep separate
     * choices.
     */
    public Observable<String> getUserSelectedLocalAreaIdForBonn() {
        return sharedPreferencesRepository.get("nwz.local.area.user.selection.id.key.for.bonn")
            .flatMap(new Func1<String, Observable<String>>() {
                @Override
                public Observable<String> call(String localAreaId) {
                    if (localAreaId != null && !localAreaId.isEmpty() && !localAreaId.equals("nwz.shared.preferences.keyNotFound")) {
                        return Observable.just(localAreaId);
                    } else {
                        return sharedPreferencesRepository.put(
                            "nwz.local.area.user.selection.id.key.for.bonn",
                            ""
                        );
                    }
                }
            });
    }

    /**
     * Each derived area goes through saveToCache, and toList collects what the saves emit. toList
     * emits once when upstream completes, with an empty list if nothing was saved.
     */
    private Observable<List<LocalArea>> listLocalAreas() {
        return listBaseMenu()
            .map(
                new Func1<List<MenuItem>, List<LocalArea>>() {
                    @Override
                    public List<LocalArea> call(List<MenuItem> menuItems) {
                        List<MenuItem> menuItemsReduced = getListOfRegionsFromMenuList(menuItems);
                        List<LocalArea> localAreas = transformMenuItemsToLocalAreas(menuItemsReduced);
                        return localAreas;
                    }
                }
            )
            .flatMapIterable(
                new Func1<List<LocalArea>, Iterable<LocalArea>>() {
                    @Override
                    public Iterable<LocalArea> call(List<LocalArea> localAreas) {
                        return localAreas;
                    }
                }
            )
            .flatMap(
                new Func1<LocalArea, Observable<LocalArea>>() {
                    @Override
                    public Observable<LocalArea> call(LocalArea localArea) {
                        return localAreaRepository.saveToCache(localArea);
                    }
                }
            )
            .toList();
    }

    // always yields an empty list
    private List<MenuItem> getListOfRegionsFromMenuList(List<MenuItem> menuItems) {
        return new ArrayList<>();
    }

    /**
     * Builds one LocalArea from the id and title of each non-null item, with false as the flag
     * argument. Null or empty input gives an empty list.
     */
    private List<LocalArea> transformMenuItemsToLocalAreas(List<MenuItem> listOfRegions) {
        List<LocalArea> localAreas = new ArrayList<>();
        if (listOfRegions != null && !listOfRegions.isEmpty()) {
            for (MenuItem menuRegion : listOfRegions) {
                if (menuRegion != null) {
                    LocalArea localArea = new LocalArea(menuRegion.id,
                        menuRegion.title,
                        false);
                    localAreas.add(localArea);
                }
            }
        }
        return localAreas;
    }

    /**
     * Only LOCAL_AREA_BONN reads the Bonn key; every other group reads the region key. A null
     * group throws from equals.
     */
    public Observable<List<LocalArea>> getLocalAreasWithUserSelection(LocalAreaGroup localAreaGroup) {
        if (localAreaGroup.equals(LocalAreaGroup.LOCAL_AREA_BONN)) {
            return getLocalAreasWithUserSelectionForBonn();
        } else {
            return getLocalAreasWithUserSelectionForRegion();
        }
    }

    private Observable<List<LocalArea>> getLocalAreasWithUserSelectionForRegion() {
        // zip pairs the first emission of each source, so if either completes without emitting,
        // nothing is emitted. Example: areas [a, b] and stored id "b" give [a, x], where x is what
        // b.setSelected(true) returns.
        return Observable.zip(listLocalAreas(), getUserSelectedLocalAreaIdForRegion(), new Func2<List<LocalArea>, String, List<LocalArea>>() {
            @Override
            public List<LocalArea> call(List<LocalArea> localAreas, String selectedId) {
                List<LocalArea> localAreaListWithUserSelection = new ArrayList<>();
                if (localAreas != null && !localAreas.isEmpty()) {
                    for (LocalArea localArea : localAreas) {
                        // Entries whose id is "" are skipped here.
                        if (localArea != null && !localArea.id.equals("")) {
                            LocalArea localAreaTmp = localArea;
                            // This match is case-sensitive, unlike the ignore-case matching in
                            // LocalAreaCache.
                            if (localArea.id.equals(selectedId)) {
                                localAreaTmp = localArea.setSelected(true);
                            }
                            localAreaListWithUserSelection.add(localAreaTmp);
                        }
                    }
                }
                return localAreaListWithUserSelection;
            }
        });
    }

    private Observable<List<LocalArea>> getLocalAreasWithUserSelectionForBonn() {
        // Mirrors the region variant with the Bonn id. A stored "" never matches, because entries
        // with id "" are dropped first.
        return Observable.zip(listLocalAreas(), getUserSelectedLocalAreaIdForBonn(), new Func2<List<LocalArea>, String, List<LocalArea>>() {
            @Override
            public List<LocalArea> call(List<LocalArea> localAreas, String selectedId) {
                List<LocalArea> localAreaListWithUserSelection = new ArrayList<>();
                if (localAreas != null && !localAreas.isEmpty()) {
                    for (LocalArea localArea : localAreas) {
                        if (localArea != null && !localArea.id.equals("")) {
                            LocalArea localAreaTmp = localArea;
                            if (localArea.id.equals(selectedId)) {
                                localAreaTmp = localArea.setSelected(true);
                            }
                            localAreaListWithUserSelection.add(localAreaTmp);
                        }
                    }
                }
                return localAreaListWithUserSelection;
            }
        });
    }

    //gets updated data from caller and saves it in cache and returns the updated list
    public Observable<List<LocalArea>> saveAndLoad(final ArrayList<LocalArea> mergedList) {

        // The cached list only triggers the chain and its contents are ignored. An empty cache
        // emits nothing, so nothing is merged, persisted or reloaded.
        return localAreaRepository.listCached().flatMap(new Func1<List<LocalArea>, Observable<List<LocalArea>>>() {
            @Override
            public Observable<List<LocalArea>> call(List<LocalArea> localAreas) {
                List<LocalArea> localAreaListTemp = new ArrayList<>();
                //merge list into cache
                for (LocalArea localArea : mergedList) {
                    // Flags the caller's own objects in place before they are merged into the
                    // cache.
                    localArea.selected = true;
                    localAreaListTemp.add(localArea);
                }
                return localAreaRepository.saveToCacheUniqueSelectedList(localAreaListTemp);
            }
        }).flatMap(new Func1<List<LocalArea>, Observable<Set<String>>>() {
            @Override
            public Observable<Set<String>> call(List<LocalArea> localAreas) {
                return persistUserSelection(localAreas);
            }
        }).flatMap(new Func1<Set<String>, Observable<List<LocalArea>>>() {
            @Override
            public Observable<List<LocalArea>> call(Set<String> stringSet) {
                //refresh from cache
                App.getComponent().getDataModule().getObserverRepository().refreshLocalAreaState();
                return listLocalAreas();
            }
        });
    }

    /**
     * Replaces the first area with a matching id by what setSelected(true) returns, at the same
     * position. The list is changed in place and also returned. With no match, replace gets nulls
     * and leaves the list as it was.
     */
    public List<LocalArea> setLocalAreaSelected(List<LocalArea> localAreas, String localAreaId) {
        if (localAreas != null && !localAreas.isEmpty()) {
            LocalArea oldLocalArea = null;
            LocalArea newLocalArea = null;
            for (LocalArea localArea : localAreas) {
                if (localArea != null && localArea.id != null && localArea.id.equals(localAreaId)) {
                    newLocalArea = localArea.setSelected(true);
                    oldLocalArea = localArea;
                    break;
                }
            }
            return replace(localAreas, oldLocalArea, newLocalArea);
        }
        return localAreas;
    }

    public List<LocalArea> setLocalAreaAllNotSelected(List<LocalArea> localAreas) {
        if (localAreas != null && !localAreas.isEmpty()) {
            // Loops over a copy because replace removes from and inserts into localAreas, which
            // would throw ConcurrentModificationException inside a for-each over that same list.
            for (LocalArea localArea : new ArrayList<>(localAreas)) {
                if (localArea != null && localArea.id != null) {
                    localAreas = replace(localAreas, localArea, localArea.setSelected(false));
                }
            }
        }
        return localAreas;
    }

    /**
     * Needs a mutable list. Both callers take oldLocalArea from the list, so index is found: old
     * at 1 in [x, old, y] gives [x, new, y].
     */
    private List<LocalArea> replace(List<LocalArea> localAreas, LocalArea oldLocalArea, LocalArea newLocalArea) {
        if (oldLocalArea != null && newLocalArea != null) {
            int index = localAreas.indexOf(oldLocalArea);
            localAreas.remove(oldLocalArea);
            localAreas.add(index, newLocalArea);
        }
        return localAreas;
    }

    /**
     * Returns the title of the first area whose id equals id, case-sensitive, or "" if none does.
     * Each call rebuilds the areas through listLocalAreas and saves them to the cache again.
     */
    public Observable<String> getLocalAreaTitleForId(String id) {
        return listLocalAreas().map(new Func1<List<LocalArea>, String>() {
            @Override
            public String call(List<LocalArea> localAreas) {
                for (LocalArea localArea: localAreas) {
                    if (localArea.id.equals(id)) {
                        return localArea.title;
                    }
                }
                return "";
            }
        });
    }

    // keeps at most one selected id
    public Observable<Set<String>> persistUserSelection(List<LocalArea> localAreas) {

        // Starts from the ids already stored. This set is cleared, refilled and written back under
        // the same key.
        Set<String> userSelectedIds = sharedPreferencesRepository.getSetSynchronously("nwz.user.region.ids");


        List<String> uniqueIds = new ArrayList<>(userSelectedIds);

        for (LocalArea localArea : localAreas) {
            // An id is added only while the list is empty, and unselected areas remove their id,
            // so the outcome depends on order. With stored [a], the input [a unselected, b
            // selected] gives [b], but [b selected, a unselected] gives [], because b is checked
            // while a still fills the slot.
            if (localArea.selected && uniqueIds.size() < 1 && !uniqueIds.contains(localArea.id)) {
                uniqueIds.add(localArea.id);
                continue;
            }

            if (!localArea.selected) {
                uniqueIds.remove(localArea.id);
            }

        }

        // Refills the same set instance with the kept ids before it is passed to putSet.
        userSelectedIds.clear();
        userSelectedIds.addAll(uniqueIds);


        return sharedPreferencesRepository.putSet("nwz.user.region.ids", userSelectedIds);
    }

    public void saveRegionsIntoCache(List<LocalArea> regions) {
        // Passes the ordered regions down so that the cache's list() sorts by their position.
        localAreaRepository.saveRegionsIntoCache(regions);
    }
}
