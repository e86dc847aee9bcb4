/*
 * Keeps articles in memory, keyed by article id, and exposes each lookup, save and removal as an
 * Observable whose work runs only when it is subscribed. Lookups emit nothing and just complete on
 * a miss, so callers can chain switchIfEmpty to fall back to another source. The LinkedHashMap
 * keeps insertion order, and save re-inserts keys, so the article saved most recently is iterated
 * last.
 */
package de.dorderia.nwzkompakt.data.repository.article;

import de.dorderia.nwzkompakt.data.model.article.Article;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class ArticleCache {
private Map<String, Article> map;

    {
        this.map = new LinkedHashMap<>();
    }

    Observable<Article> get(final String id) {
        return Observable.create(new Observable.OnSubscribe<Article>() {

            @Override
            public void call(Subscriber<? super Article> subscriber) {
                // A null id or a missing key emits no item, only completion.
                if (id != null && map.containsKey(id)) {
                    subscriber.onNext(map.get(id));
                }
                subscriber.onCompleted();
            }
        });
    }

    Observable<Article> getArticleFromDocId(final String articleDocId) {
        return Observable.create(new Observable.OnSubscribe<Article>() {
            @Override
            public void call(Subscriber<? super Article> subscriber) {
                if(articleDocId != null){
                    // A copy, since a hit is saved again (moved to the end) while this loop runs.
                    for(Article article : new ArrayList<>(map.values())){
                        // Every cached article whose docId matches is emitted, so two entries
                        // sharing a docId give two items.
                        if(article.docId.equals(articleDocId)) {
                            subscriber.onNext(article);
                        }
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    Observable<Article> save(final Article article) {
        return Observable.create(new Observable.OnSubscribe<Article>() {

            @Override
            public void call(Subscriber<? super Article> subscriber) {
                if (article != null && article.articleId != null) {

                    // Removing before put moves an existing key to the end of the iteration order,
                    // because put alone would leave it in its old position.
                    if (map.containsKey(article.articleId)) {
                        map.remove(article.articleId);
                    }
                    map.put(article.articleId, article);

                    subscriber.onNext(article);
                }
                subscriber.onCompleted();
            }
        });
    }

    Observable<String> clearFromCache(final String articleId){
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                if(articleId != null && map.containsKey(articleId)) {
                    map.remove(articleId);
                }
                // The id is emitted whether or not anything was removed, including when it is
                // null.
                subscriber.onNext(articleId);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Runs at once, not on subscribe, unlike the other members.
     */
    protected void clearCache() {
        map.clear();
    }
}
