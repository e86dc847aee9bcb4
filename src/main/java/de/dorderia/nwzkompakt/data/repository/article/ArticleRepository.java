/*
 * Combines the in-memory ArticleCache with ArticleCloud. For a single article it checks the cache
 * first, fetches from the cloud only on a miss, and saves the result back into the cache before
 * emitting it. Multi-article requests go straight to the cloud and are never cached. The save,
 * remove and clear calls pass straight to the cache.
 */
package de.dorderia.nwzkompakt.data.repository.article;

import de.dorderia.nwzkompakt.data.model.article.Article;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ArticleRepository {
    private final ArticleCache cache;
    private final ArticleCloud cloud;

    public ArticleRepository(ArticleCache cache, ArticleCloud cloud) {
        this.cache = cache;
        this.cloud = cloud;
    }

    public Observable<Article> getArticle(final String articleId) {

        // Ids with the prefix "doc" are matched against each cached article's docId instead of the
        // map key; articleId must be non-null here.
        if (articleId.startsWith("doc")) {
            return getArticleFromDocId(articleId);
        }
        // The cloud Observable is built now but subscribed only if the cache emits nothing; a
        // cache hit also passes through save, which moves it to the end of the cache order.
        return cache.get(articleId)
                .switchIfEmpty(cloud.getArticle(articleId))
                .flatMap(new Func1<Article, Observable<Article>>() {
                    @Override
                    public Observable<Article> call(Article article) {
                        return cache.save(article);
                    }
                });
    }

    private Observable<Article> getArticleFromDocId(final String articleDocId) {

        // On a miss the doc id itself goes to the cloud as the article id.
        return cache.getArticleFromDocId(articleDocId)
                .switchIfEmpty(cloud.getArticle(articleDocId))
                .flatMap(new Func1<Article, Observable<Article>>() {
                    @Override
                    public Observable<Article> call(Article article) {
                        return cache.save(article);
                    }
                });
    }

    public Observable<List<Article>> getMultipleArticles(String articleIds) {
        return cloud.getMultipleArticles(articleIds);
    }

    public Observable<Article> save(Article article) {
        return cache.save(article);
    }

    public Observable<String> clearArticleFromCache(final String articleId) {
        return cache.clearFromCache(articleId);
    }

    public void clearCache() {
        cache.clearCache();
    }
}
