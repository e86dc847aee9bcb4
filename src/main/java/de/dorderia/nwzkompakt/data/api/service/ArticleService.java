package de.dorderia.nwzkompakt.data.api.service;

import de.dorderia.nwzkompakt.data.api.model.article.ApiRootArticle;
import de.dorderia.nwzkompakt.data.api.model.article.ApiRootMultiArticles;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Articles by id; a null token leaves the query parameter out.
 */
public interface ArticleService {

    /**
     * A null article id fails in Retrofit, which rejects null path values.
     */
    @GET("articles/{articleId}")
    Observable<ApiRootArticle> getArticle(@Path("articleId") String articleId, @Query("token") String token);

    /**
     * The ids are joined with commas.
     */
    @GET("articles")
    Observable<ApiRootMultiArticles> getMultipleArticles(@Query("ids") String articleIds, @Query("token") String token);
}
