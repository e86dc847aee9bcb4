/*
 * Holds one page of search results parsed by Gson: the title, the page, the total hit count as a
 * string, and the article cards, plus the search term that produced them. The two set methods
 * build a new SearchResult from their argument rather than from this instance. They copy every
 * field and replace only the article list or the search term.
 */
package de.dorderia.nwzkompakt.data.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.dorderia.nwzkompakt.data.model.resort.ArticleCard;

import java.util.List;

public class SearchResult {
    @Expose
    @SerializedName("title")
    public final String title;

    @Expose
    @SerializedName("page")
    public final String page;

    @Expose
    @SerializedName("totalHits")
    public final String totalHits;

    @Expose
    @SerializedName("articleCards")
    public final List<ArticleCard> articleCards;

    public final String searchTerm;

    public SearchResult(final String title, final String page,
                        final String totalHits, final List<ArticleCard> articleCards, final String searchTerm) {
        this.title = title;
        this.page = page;
        this.totalHits = totalHits;
        this.articleCards = articleCards;
        this.searchTerm = searchTerm;
    }

    public SearchResult setArticles(final SearchResult searchResultArticles, final List<ArticleCard> articleCards) {
        return new SearchResult(searchResultArticles.title,
                searchResultArticles.page,
                searchResultArticles.totalHits,
                articleCards, searchResultArticles.searchTerm);
    }

    public SearchResult setSearchTerm(final SearchResult searchResultArticles, final String searchTerm) {
        return new SearchResult(searchResultArticles.title,
                searchResultArticles.page,
                searchResultArticles.totalHits,
                searchResultArticles.articleCards, searchTerm);
    }

}
