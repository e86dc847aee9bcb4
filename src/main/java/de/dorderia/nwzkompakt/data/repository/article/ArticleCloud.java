/*
 * Fetches articles from ArticleService and turns each API response into domain Article objects
 * through ArticleTransformer and the injected JsonModule. Single and multi-article requests both
 * pass a token header value read from shared preferences. In the NWZ flavor that value is the
 * stored access token; otherwise it is null. A null or empty id list returns an empty list without
 * calling the service.
 */
package de.dorderia.nwzkompakt.data.repository.article;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.component.module.JsonModule;
import de.dorderia.nwzkompakt.data.api.model.article.ApiRootArticle;
import de.dorderia.nwzkompakt.data.api.model.article.ApiRootMultiArticles;
import de.dorderia.nwzkompakt.data.api.service.ArticleService;
import de.dorderia.nwzkompakt.data.model.article.Article;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.data.transformer.ArticleTransformer;
import de.dorderia.nwzkompakt.util.JsonUtils;
import de.dorderia.nwzkompakt.util.Utils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ArticleCloud {
    private final ArticleService articleService;
    private final JsonModule jsonModule;
    private final SharedPreferencesRepository sharedPreferencesRepository;

    public ArticleCloud(ArticleService articleService, JsonModule jsonModule, SharedPreferencesRepository sharedPreferencesRepository) {
        this.articleService = articleService;
        this.jsonModule = jsonModule;
        this.sharedPreferencesRepository = sharedPreferencesRepository;
    }

    Observable<Article> getArticle(String articleId) {
        return getArticleFromCloud(articleId);
    }

    private Observable<Article> getArticleFromCloud(String articleId){
        // The token is read when this Observable is built, not when it is subscribed; each
        // response maps to exactly one Article built from its inner API article.
        return articleService.getArticle(articleId, getTokenIdHeaderParam()).map(new Func1<ApiRootArticle, Article>() {
            @Override
            public Article call(ApiRootArticle article) {
                return ArticleTransformer.transform(jsonModule, article.getApiArticle());
            }
        });
    }

    Observable<List<Article>> getMultipleArticles(String articleIds){
        return getMultipleArticlesFromCloud(articleIds);
    }

    private Observable<List<Article>> getMultipleArticlesFromCloud(String articleIds){
        // A null or empty id string gives an empty list, so callers mapping the result see zero
        // articles instead of a request.
        if(articleIds == null || articleIds.isEmpty()){
            return emptyObservableArticleList();
        }
        // The ids are passed on as one string; ArticleUseCase routes a string here only when it
        // contains a comma.
        return articleService.getMultipleArticles(articleIds, getTokenIdHeaderParam()).map(new Func1<ApiRootMultiArticles, List<Article>>() {
            @Override
            public List<Article> call(ApiRootMultiArticles articles) {
                return ArticleTransformer.transform(jsonModule, articles.articles);
            }
        });
    }

    public Observable<List<Article>> emptyObservableArticleList(){
        // Each subscriber gets its own new empty ArrayList, followed by completion.
        return Observable.create(new Observable.OnSubscribe<List<Article>>() {
            @Override
            public void call(Subscriber<? super List<Article>> subscriber) {
                subscriber.onNext(new ArrayList<Article>());
                subscriber.onCompleted();
            }
        });
    }

    private Observable<Article> getArticleFromAssets(){
        return Observable.create(new Observable.OnSubscribe<Article>() {
            @Override
            public void call(Subscriber<? super Article> subscriber) {
                // The file is read from the app's assets through the application's base context
                // and parsed with the same JsonModule, all on subscribe.
                String json = JsonUtils.loadJSONFromAsset(App.getApplication().getBaseContext(), "article.json");
                ApiRootArticle article = jsonModule.fromJson(json, ApiRootArticle.class);
                subscriber.onNext(ArticleTransformer.transform(jsonModule, article.getApiArticle()));
                subscriber.onCompleted();
            }
        });
    }

    private String getTokenIdHeaderParam(){
        // The value is read synchronously on every request build, so a token stored later is used
        // by the next request.
        if(Utils.isNwzFlavor()){
            return sharedPreferencesRepository.getStringSynchronously("nwz.login.access.token");
        }
        return null;
    }
}
