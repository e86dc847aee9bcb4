/*
 * Bundles search-result article cards, the search term and an initial-loading flag in three final
 * fields set once by the constructor.
 */
package de.dorderia.nwzkompakt.presentation.model;

import de.dorderia.nwzkompakt.data.model.resort.ArticleCard;

import java.util.List;

public class SearchResultViewModel {
    public final List<ArticleCard> articleCards;
    public final String searchTerm;
    public final boolean isInitialLoading;

    public SearchResultViewModel(List<ArticleCard> articleCards, String searchTerm, boolean isInitialLoading) {
        this.articleCards = articleCards;
        this.searchTerm = searchTerm;
        this.isInitialLoading = isInitialLoading;
    }
}
