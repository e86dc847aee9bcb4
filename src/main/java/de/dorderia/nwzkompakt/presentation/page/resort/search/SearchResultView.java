/*
 * Lists the calls the presenter uses to drive the search-result screen: drawing results, toggling
 * progress, opening an article, reading the page count and going back.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.search;

import de.dorderia.nwzkompakt.presentation.model.SearchResultViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

public interface SearchResultView extends PresenterView {
    void draw(SearchResultViewModel viewModel);
    void showError();
    void hideProgress();
    void showProgress();
    void openArticleFragment(String articleId);
    void removeScrollListener();
    int getCurrentPageNumber();
    void goBack();
}
