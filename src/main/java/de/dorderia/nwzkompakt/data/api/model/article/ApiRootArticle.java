/*
 * Gson wrapper for a response whose single article object sits under the article key.
 * getApiArticle returns that object, or null when it is absent.
 */
package de.dorderia.nwzkompakt.data.api.model.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiRootArticle {

    /*
    {"article": { }
     */

    @SerializedName("article")
    @Expose
    private ApiArticle apiArticle;

    public ApiArticle getApiArticle() {
        return apiArticle;
    }



}
