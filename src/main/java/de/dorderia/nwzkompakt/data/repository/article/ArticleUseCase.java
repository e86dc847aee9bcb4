/*
 * Turns a string of article ids into one Resort with id "my_bookmarks" and title "Meine
 * Merkliste". The articles become ArticleCards in a single ContentPort. A string containing a
 * comma takes the multi-article path, which always asks the cloud. A single id goes through
 * getArticle, which tries the cache first and stores what it fetches.
 */
package de.dorderia.nwzkompakt.data.repository.article;

import de.dorderia.nwzkompakt.data.model.article.Article;
import de.dorderia.nwzkompakt.data.model.resort.ArticleCard;
import de.dorderia.nwzkompakt.data.model.resort.ContentPort;
import de.dorderia.nwzkompakt.data.model.resort.Resort;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ArticleUseCase {
    private final ArticleRepository articleRepository;

    public ArticleUseCase(ArticleRepository articleRepository) {
        this.articleRepository = articleRepository;
    }

    /**
     * Null or empty input gives the bookmark resort without content ports.
     */
    public Observable<Resort> getBookmarkArticlesAsResort(String articleIds) {
        if(articleIds == null || articleIds.isEmpty()) return Observable.just(new Resort(null, "my_bookmarks", "Meine Merkliste", new ArrayList<>(), false));
        // Example: "a1,a2" and also "a1," take the multi path, while "a1" takes the single path.
        if(articleIds.contains(",")) return getMultipleArticlesAsResort(articleIds);
        else return getSingleArticleAsResort(articleIds);
    }

    private Observable<Resort> getSingleArticleAsResort(String articleId) {
        // If getArticle emits nothing, no Resort is emitted either; a "doc"-prefixed id is
        // resolved through docId.
        return articleRepository.getArticle(articleId).map(new Func1<Article, Resort>() {
            @Override
            public Resort call(Article article) {
                List<ArticleCard> cards = new ArrayList<>();
                cards.add(new ArticleCard(article));

                List<ContentPort> contentPorts = new ArrayList<>();
                contentPorts.add(new ContentPort(cards));

                return new Resort(null, "my_bookmarks", "Meine Merkliste", contentPorts, false);
            }
        });
    }

    private Observable<Resort> getMultipleArticlesAsResort(String articleIds) {
        return articleRepository.getMultipleArticles(articleIds).map(new Func1<List<Article>, Resort>() {
            @Override
            public Resort call(List<Article> articles) {
                List<ArticleCard> cards = new ArrayList<>();

                // Cards keep the order of the received list; an empty list still gives one
                // ContentPort with no cards, unlike null or empty input, which gives no ports at
                // all.
                for(Article article : articles) {
                    cards.add(new ArticleCard(article));
                }

                List<ContentPort> contentPorts = new ArrayList<>();
                contentPorts.add(new ContentPort(cards));

                return new Resort(null, "my_bookmarks", "Meine Merkliste", contentPorts, false);
            }
        });
    }
}
