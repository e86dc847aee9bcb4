/*
 * Turns API articles into app Article models, one at a time or as a list, by writing each to JSON
 * through the JsonModule and parsing it back as Article, so fields carry over wherever their JSON
 * names match.
 */
package de.dorderia.nwzkompakt.data.transformer;

import de.dorderia.nwzkompakt.component.module.JsonModule;
import de.dorderia.nwzkompakt.data.api.model.article.ApiArticle;
import de.dorderia.nwzkompakt.data.model.article.Article;

import java.util.ArrayList;
import java.util.List;

public class ArticleTransformer {

    public static Article transform(JsonModule jsonModule, ApiArticle apiArticle) {

        // Json Transformation hack
        String json = jsonModule.toJson(apiArticle);
        return jsonModule.fromJson(json, Article.class);

    }

    public static List<Article> transform(JsonModule jsonModule, List<ApiArticle> apiArticle) {

        // Json Transformation hack
        List<Article> models = new ArrayList<>();
        Article model;

        // Each input article yields exactly one model, in the same order, so an empty input list
        // gives an empty result.
        for (ApiArticle article : apiArticle) {
            String json = jsonModule.toJson(article);
            model = jsonModule.fromJson(json, Article.class);
            models.add(model);
        }

        return models;

    }

}
