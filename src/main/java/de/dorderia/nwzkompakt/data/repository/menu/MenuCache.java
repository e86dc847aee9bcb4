/*
 * Keeps base-menu items and top-menu items in two insertion-ordered maps keyed by id. Reads and
 * writes are exposed as RxJava 1 Observables that act only when subscribed. The list methods emit
 * a new list of values in map order, or nothing when the map is empty. clear empties both maps
 * together.
 */
package de.dorderia.nwzkompakt.data.repository.menu;

import de.dorderia.nwzkompakt.data.model.menu.MenuItem;
import de.dorderia.nwzkompakt.data.model.menu.TopmenuItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class MenuCache {

    /**
     * LinkedHashMap keeps insertion order. Because save removes a key before putting it back, a
     * saved-again item moves to the end.
     */
    private Map<String, MenuItem> map = new LinkedHashMap<>();
    private Map<String, TopmenuItem> topmenuMap = new LinkedHashMap<>();

    /**
     * Searches only the base-menu map; top-menu items are never returned here. A missing id
     * completes with no item.
     */
    public Observable<MenuItem> get(final String id) {
        return Observable.create(new Observable.OnSubscribe<MenuItem>() {
            @Override
            public void call(Subscriber<? super MenuItem> subscriber) {
                if (map.containsKey(id)) {
                    subscriber.onNext(map.get(id));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Copies the top-menu values in insertion order. The emptiness check at the end means an empty
     * list is never emitted.
     */
    public Observable<List<TopmenuItem>> listTopMenu() {
        return Observable.create(new Observable.OnSubscribe<List<TopmenuItem>>() {
            @Override
            public void call(Subscriber<? super List<TopmenuItem>> subscriber) {
                List<TopmenuItem> updatedList = new ArrayList<>();
                // DO NOT SEND {@link Collections.emptyList}
                if (!topmenuMap.isEmpty()) {
                    List<TopmenuItem> localList = new ArrayList<>(topmenuMap.values());
                    if (!localList.isEmpty()) {
                        for (final TopmenuItem item : localList) {
                            updatedList.add(item);
                        }
                    }
                }
                if (!updatedList.isEmpty()) {
                    subscriber.onNext(updatedList);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Same as listTopMenu but over the base-menu map. An empty map completes with no onNext.
     */
    public Observable<List<MenuItem>> listBaseMenu() {
        return Observable.create(new Observable.OnSubscribe<List<MenuItem>>() {
            @Override
            public void call(Subscriber<? super List<MenuItem>> subscriber) {
                List<MenuItem> updatedList = new ArrayList<>();
                // DO NOT SEND {@link Collections.emptyList}
                if (!map.isEmpty()) {
                    List<MenuItem> localList = new ArrayList<>(map.values());
                    if (!localList.isEmpty()) {
                        for (final MenuItem item : localList) {
                            updatedList.add(item);
                        }
                    }
                }

                if (!updatedList.isEmpty()) {
                    subscriber.onNext(updatedList);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * A plain put would keep an existing key in its old place. Remove then put moves it to the
     * end: keys a, b, c and save(a) give b, c, a.
     */
    public Observable<MenuItem> save(final String key, final MenuItem menuItem) {
        return Observable.create(new Observable.OnSubscribe<MenuItem>() {
            @Override
            public void call(Subscriber<? super MenuItem> subscriber) {
                if (map.containsKey(key)) {
                    map.remove(key);
                }
                map.put(key, menuItem);

                subscriber.onNext(menuItem);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Java picks this overload from the static type of the second argument. It writes only
     * topmenuMap, with the same move-to-end rule.
     */
    public Observable<TopmenuItem> save(final String key, final TopmenuItem item) {
        return Observable.create(new Observable.OnSubscribe<TopmenuItem>() {
            @Override
            public void call(Subscriber<? super TopmenuItem> subscriber) {
                if (topmenuMap.containsKey(key)) {
                    topmenuMap.remove(key);
                }
                topmenuMap.put(key, item);
                subscriber.onNext(item);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Empties both maps in one subscription, then emits null.
     */
    public Observable<Void> clear() {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                map.clear();
                topmenuMap.clear();
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        });
    }

}
