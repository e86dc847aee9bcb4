/*
 * Keeps Resort objects in memory in a ConcurrentHashMap keyed by ressort id. Every operation
 * except clearCache returns a cold Observable built with Observable.create. The map is therefore
 * only read or changed when someone subscribes, on the subscriber's thread, and each new
 * subscription repeats the action. Lookups that find nothing complete without emitting, which lets
 * ResortRepository fall back with switchIfEmpty. mergeResorts joins a newly loaded page into the
 * cached one, with older content ports first.
 */
package de.dorderia.nwzkompakt.data.repository.resort;

import de.dorderia.nwzkompakt.data.model.resort.ContentPort;
import de.dorderia.nwzkompakt.data.model.resort.Resort;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;

public class ResortCache {

    /**
     * Shared by all subscribers of the returned observables; ConcurrentHashMap keeps reads and
     * writes from different threads consistent, and it rejects null keys.
     */
    private Map<String, Resort> map = new ConcurrentHashMap<>();

    /**
     * Speichere/Aktualisiere ein Resort.
     */
    public Observable<Resort> save(final String key, final Resort resort) {
        // A null key stores nothing, yet the resort is still emitted, so the caller's chain keeps
        // running.
        return Observable.create(new Observable.OnSubscribe<Resort>() {
            @Override
            public void call(Subscriber<? super Resort> subscriber) {
                if (key != null) {
                    if (map.containsKey(key)) {
                        map.remove(key);
                    }
                    map.put(key, resort);
                }
                subscriber.onNext(resort);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Mergen altes und neues Resort.
     */
    public Observable<Resort> mergeResorts(final Resort newResort) {
        return Observable.create(new Observable.OnSubscribe<Resort>() {
            @Override
            public void call(Subscriber<? super Resort> subscriber) {
                // A null newResort emits nothing and only completes. Otherwise the result is
                // stored under its id: the merged resort when an entry existed, or the new one as
                // is when not.
                Resort finalResort = newResort;
                if (finalResort != null) {
                    String key = finalResort.id;
                    Resort oldResort = null;
                    if (map.containsKey(key)) {
                        oldResort = map.get(key);
                        finalResort = mergeOldResortInNewResort(oldResort, newResort);
                        map.remove(finalResort.id);
                    }
                    map.put(finalResort.id, finalResort);
                    subscriber.onNext(finalResort);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Aktuell wird der gesamte Contentport hinzugefügt!!
     */
    private Resort mergeOldResortInNewResort(Resort oldRessort, Resort newRessort) {
        // Example: cached ports [A, B] and new ports [C] give [A, B, C]. The old ports are
        // inserted at index 0 of the new resort's own list, so that list is changed in place.
        List<ContentPort> oldContentPorts = oldRessort.contentPorts;
        List<ContentPort> newContentPorts = newRessort.contentPorts;
        newContentPorts.addAll(0,oldContentPorts); // füge die alten Contentports dem neuen hinzu
        return Resort.setContentPorts(newRessort, newContentPorts);
    }

    /**
     * Versuche ein Resort zu finden.
     */
    public Observable<Resort> get(final String resortId) {
        return Observable.create(new Observable.OnSubscribe<Resort>() {
            @Override
            public void call(Subscriber<? super Resort> subscriber) {
                // Emits at most one resort; an unknown or null id completes empty.
                if (resortId != null && map.containsKey(resortId)) {
                    subscriber.onNext(map.get(resortId));
                }
                subscriber.onCompleted();
            }
        });
    }


    /**
     * Liste alle Resorts.
     */
    public Observable<List<Resort>> list() {
        return Observable.create(new Observable.OnSubscribe<List<Resort>>() {
            @Override
            public void call(Subscriber<? super List<Resort>> subscriber) {
                if(!map.isEmpty()) {
                    // Emits a snapshot copy of the values, so later map changes do not alter the
                    // emitted list; an empty cache completes without emitting.
                    subscriber.onNext(new ArrayList<>(map.values()));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Lösche ein bestimmtes Resort.
     */
    public Observable<Void> remove(final String resortId) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                if (map.containsKey(resortId)) {
                    map.remove(resortId);
                }
                // Emits a single null as a completion marker, whether or not the id was cached.
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        });
    }


    /**
     * Cache leeren.
     */
    protected Observable<Void> clear() {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                map.clear();
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        });
    }
    /**
     * Empties the List Cache
     */
    protected void clearCache() {
        // Clears immediately, without needing a subscription, unlike clear.
        this.map.clear();
    }
}
