/*
 * Contract the article list presenter uses to drive its screen: it hands over a view model to
 * render, reports errors, messages and a finished refresh, and asks the screen to open articles,
 * sub-resorts, account, subscription and settings pages, or URLs inside the app or in an external
 * app.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist;

import de.dorderia.nwzkompakt.presentation.model.ArticleListViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

public interface ArticleListView extends PresenterView {
    void draw(ArticleListViewModel viewModel);

    void showError();

    void showSnackbar(String text);

    void hideSwipeRefreshLoadingIndicator();

    void openArticleActivity(String ressortId, String articleId);

    void openArticleById(String cardsetid);

    /**
     * Overload of the two-argument article opener that also passes a URL along with the resort and
     * article ids.
     */
    void openArticleActivity(String ressortId, String articleId, String url);

    void openAdLink(String link);

    void openSubResortFragment(String navigationResort);

    void openLocalAreaFragment(String navigationResort);

    void openUrlInternally(String urlInternal);

    void openSpecialLoginFragment();

    void openLogin();

    void openRegisterFragment();

    void openForgotPasswordInBrowser();

    void openRegistrationInBrowser();

    void openSubscriptionOverviewFragment();

    void openPushSettingsFragment();

    void openUrlExternally(String url);

    void alertPopup();

    void removeScrollListener();

    /**
     * The position is an index into the list the screen currently shows.
     */
    void removeItem(int position);

    void resetCounterNewArticles();

	void trackScreenFirebase(String screenName);
}
