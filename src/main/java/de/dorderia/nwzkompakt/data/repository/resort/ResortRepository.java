/*
 * Combines ResortCloud and ResortCache to serve ressorts to callers. Some methods always fetch
 * from the cloud, and getMultiResort checks the cache first. The personal-news and paging methods
 * write every loaded result back into the cache, either replacing the entry with save or joining
 * it onto the cached content ports with mergeResorts. Most methods default a missing page number
 * to "1".
 */
package de.dorderia.nwzkompakt.data.repository.resort;

import de.dorderia.nwzkompakt.data.model.resort.Resort;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ResortRepository {

    private final ResortCache cache;
    private final ResortCloud cloud;

    public ResortRepository(ResortCache cache, ResortCloud cloud) {
        this.cache = cache;
        this.cloud = cloud;
    }

    /**
     * Letzte geladene Page eines Resorts holen.
     */
    Observable<String> getLastLoadedResortPage(String resortId) {
        return cache.get(resortId)
                .switchIfEmpty(Observable.just(new Resort(null, resortId, null, new ArrayList<>(), true)))
                .map(new Func1<Resort, String>() {
                    @Override
                    public String call(Resort resort) {
                        return "1";
                    }
                });
    }


    /**
     * Holt ein einzelnes Resort.
     */
    Observable<Resort> getResort(String resortId, String pageNumber) {
        if (resortId.equals("my_bookmarks")) {
        }

        // A null or empty page falls back to the first page, "1".
        if (pageNumber == null || pageNumber.isEmpty()) {
            pageNumber = "1";
        }

        // Always loads from the cloud; the cache is neither read nor written.
        return cloud.get(resortId, pageNumber);

    }

    /**
     * Holt ein Resort aus dem Cache oder, falls nicht vorhanden, aus der Cloud und speichert es im Cache.
     */
    Observable<Resort> getMultiResort(String resortId, String pageNumber) {
        if (pageNumber == null || pageNumber.isEmpty()) {
            pageNumber = "1";
        }

        // A cache hit returns without a request, and the page number then has no effect because
        // only the cached resort for that id is used. Either way the result is saved again under
        // its own id, so a cloud load fills the cache for the next call.
        return cache.get(resortId)   // Versuche das Resort im Cache zu finden
                .switchIfEmpty(cloud.get(resortId, pageNumber)) // Lade das Resort aus der Cloud, wenn es im Cache nicht vorhanden war.
                .flatMap(new Func1<Resort, Observable<Resort>>() {
                    @Override
                    public Observable<Resort> call(Resort resort) {
                        return cache.save(resort.id, resort);
                    }
                });


    }

    Observable<List<Resort>> getMultipleResorts(final String multipleResortIds) {
        // Example: "1,2" goes to the multi-ressort endpoint, while "1" is loaded alone via
        // getResort with the default page and wrapped in a one-element list.
        if (multipleResortIds.contains(",")) {
            return cloud.getMultiple(multipleResortIds);
        } else {
            return getResort(multipleResortIds, null)
                    .map(new Func1<Resort, List<Resort>>() {
                        @Override
                        public List<Resort> call(Resort resort) {
                            List<Resort> list = new ArrayList<>();
                            list.add(resort);
                            return list;
                        }
                    });
        }
    }


    /**
     * Holt die Meta-Ressorts auf das Resort passen.
     *
     * @param resortId Ressort
     */
    Observable<Resort> getMetaResorts(String resortId) {
        return cloud.getMeta(resortId); // TODO: Hier fehlt aktuell noch der Cache
    }

    /**
     * Meine persönlichen News
     */
    Observable<Resort> getMyPersonalNews(String subscriberType, String subscriberId, String pageNumber) {
        if (pageNumber == null || pageNumber.isEmpty()) {
            pageNumber = "1";
        }
        return cloud.getMyPersonalNews(subscriberType, subscriberId, pageNumber)
                .flatMap(new Func1<Resort, Observable<Resort>>() {
                    @Override
                    public Observable<Resort> call(Resort resort) {
                        // Replaces any cached "myNews" entry with the freshly loaded page, so
                        // earlier pages are discarded.
                        return cache.save("myNews",resort);
                    }
                });
    }

    /**
     * Meine persönlichen News aus der Cloud
     */
    Observable<Resort> getMyPersonalNewsFromCloud(String subscriberType, String subscriberId, String pageNumber) {
        if (pageNumber == null || pageNumber.isEmpty()) {
            pageNumber = "1";
        }

        return cloud.getMyPersonalNews(subscriberType, subscriberId, pageNumber)
                .flatMap(new Func1<Resort, Observable<Resort>>() {
                    @Override
                    public Observable<Resort> call(Resort myPersonalNewsResort) {
                        // Unlike getMyPersonalNews, the new page is merged under the resort's own
                        // id, so loading page 2 after page 1 yields page 1's content ports
                        // followed by page 2's.
                        return cache.mergeResorts(myPersonalNewsResort); // Mergen älteres und neues Resort
                    }
                });
    }


    /**
     * No default page here; the page goes to the cloud as given. The result is merged into any
     * cached resort with the same id, so successive pages accumulate.
     */
    public Observable<Resort> getResortFromCloud(String resortId, String page) {
        return cloud.get(resortId, page)
                .flatMap(new Func1<Resort, Observable<Resort>>() {
                    @Override
                    public Observable<Resort> call(Resort resort) {
                        return cache.mergeResorts(resort);
                    }
                });
    }


    public Observable<Void> removeFromCache(String resortId) {
        // Deferred: the entry is only removed once the returned observable is subscribed.
        return cache.remove(resortId);
    }

    protected Observable<Void> clearCache() {
        // Also deferred until subscription; empties the whole cache, including personal news.
        return cache.clear();
    }

}
