/*
 * Holds LocalArea entries in memory, keyed by id, along with a rank for each id that sets their
 * order. saveRegionsIntoCache fills both maps from an ordered list, and list() emits the entries
 * sorted by that rank. The other public methods wrap one read or write of the map in an RxJava 1
 * Observable, so the work runs only when a subscriber attaches. Selection is a mutable flag on
 * each stored object, so a change made here is seen by anyone still holding that object.
 */
package de.dorderia.nwzkompakt.data.repository.menu;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.data.model.localarea.LocalArea;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;

public class LocalAreaCache {

    /**
     * Entries keyed by id. ConcurrentHashMap rejects null keys and null values, so save() with a
     * null key or area throws when subscribed.
     */
    private Map<String, LocalArea> map = new ConcurrentHashMap<>();
    /**
     * 1-based position of each id in the list last passed to saveRegionsIntoCache; list() sorts by
     * it, and clear() leaves it untouched.
     */
    Map<String, Integer> sortReference = new HashMap<>();

    /**
     * Reads the stored region ids, from the given repository or, when it is null, from the app
     * component. It then flags each cached entry whose id matches one of them, ignoring case.
     */
    public LocalAreaCache(SharedPreferencesRepository sharedPreferencesRepository) {
        Set<String> regionIds;

        if (sharedPreferencesRepository != null) {
            regionIds = sharedPreferencesRepository.getRegionsSynchronously();
        } else {
            regionIds = App.getComponent().getDataModule().getSharedPreferencesRepository().getRegionsSynchronously();
        }

        for (LocalArea localArea : map.values()) {
            for (String regionId : regionIds) {
                if (localArea.id.equalsIgnoreCase(regionId)) {
                    localArea.selected = true;
                }
            }
        }
    }

    /*
     * Remembers the order of the given regions for sorting in list()
     */
    public void saveRegionsIntoCache(List<LocalArea> regions) {
        LocalArea tmpLocalArea;
        for (int i = 0; i < regions.size(); i++) {
            tmpLocalArea = regions.get(i);
            // Each region is rebuilt from its id and title only, so the cache holds its own object
            // and not the caller's. A repeated id keeps the later copy and the later rank: for [a,
            // b, c] the ranks are a=1, b=2, c=3.
            tmpLocalArea = new LocalArea(tmpLocalArea.id, tmpLocalArea.title, false);
            map.put(tmpLocalArea.id, tmpLocalArea);
            //save order
            sortReference.put(tmpLocalArea.id, i + 1);
        }
    }


    /**
     * The lookup runs at subscription, not when get is called. A missing id completes with no item
     * rather than with an error.
     */
    public Observable<LocalArea> get(final String id) {
        return Observable.create(
            new Observable.OnSubscribe<LocalArea>() {
                @Override
                public void call(Subscriber<? super LocalArea> subscriber) {
                    if (map.containsKey(id)) {
                        subscriber.onNext(map.get(id));
                    }
                    subscriber.onCompleted();
                }
            }
        );
    }

    /**
     * Emits one list of all entries in rank order. An empty map completes without any onNext.
     */
    public Observable<List<LocalArea>> list() {
        return Observable.create(
            new Observable.OnSubscribe<List<LocalArea>>() {
                @Override
                public void call(Subscriber<? super List<LocalArea>> subscriber) {
                    // DO NOT SEND {@link Collections.emptyList}
                    if (!map.isEmpty()) {
                        List<LocalArea> sortedList = new ArrayList<>(map.values());
                        Collections.sort(sortedList, new Comparator<LocalArea>() {
                            @Override
                            public int compare(LocalArea localArea, LocalArea t1) {
                                // The rank difference gives the order: a=1 and c=3 yield -2, so a
                                // comes before c. Every id in the map needs a rank, because
                                // unboxing a missing Integer from sortReference throws.
                                return sortReference.get(localArea.id) - sortReference.get(t1.id);

                            }
                        });
                        subscriber.onNext(sortedList);
                    }
                    subscriber.onCompleted();
                }
            }
        );
    }

    /**
     * Stores the area under key, which need not equal localArea.id, and emits the same object
     * back.
     */
    public Observable<LocalArea> save(final String key, final LocalArea localArea) {
        return Observable.create(
            new Observable.OnSubscribe<LocalArea>() {
                @Override
                public void call(Subscriber<? super LocalArea> subscriber) {
                    if (map.containsKey(key)) {
                        map.remove(key);
                    }
                    map.put(key, localArea);

                    subscriber.onNext(localArea);
                    subscriber.onCompleted();
                }
            }
        );
    }

    /**
     * For each cached entry whose id matches an entry of localAreaList, ignoring case, it flags
     * the cached object and stores the given object under the given id. The list is emitted
     * unchanged. ConcurrentHashMap iterators tolerate the put made during the loop.
     */
    public Observable<List<LocalArea>> saveUniqueSelectedList(final List<LocalArea> localAreaList) {
        return Observable.create(
            new Observable.OnSubscribe<List<LocalArea>>() {
                @Override
                public void call(Subscriber<? super List<LocalArea>> subscriber) {
                    for (LocalArea mapLA : map.values()) {
                        for (LocalArea modifiedLA : localAreaList) {
                            if (mapLA.id.equalsIgnoreCase(modifiedLA.id)) {
                                mapLA.selected = true;
                                map.put(modifiedLA.id, modifiedLA);
                            }
                        }
                    }

                    subscriber.onNext(localAreaList);
                    subscriber.onCompleted();
                }
            }
        );
    }

    /**
     * Empties only the entries; ranks from saveRegionsIntoCache stay. The single null item signals
     * completion of the work.
     */
    public Observable<Void> clear() {
        return Observable.create(
            new Observable.OnSubscribe<Void>() {
                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    map.clear();
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            }
        );
    }

    /**
     * Clears the flag in place on every stored object, then emits null.
     */
    public Observable<Void> setAllUnselected() {
        return Observable.create(
            new Observable.OnSubscribe<Void>() {
                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    boolean clearFlag = false;
                    //mark as unselected
                    for (LocalArea localArea : map.values()) {
                        localArea.selected = clearFlag;
                    }

                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            }
        );
    }
}
