/*
 * Gson wrapper whose article key holds an array of ApiArticle. The list stays null when the key is
 * missing.
 */
package de.dorderia.nwzkompakt.data.api.model.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiRootMultiArticles {

    @SerializedName("article")
    @Expose
    public List<ApiArticle> articles = null;


}
