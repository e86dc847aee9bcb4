/*
 * Lists what the article presenter asks of its screen: progress and error display, drawing a view
 * model, navigation, sharing, bookmark button state, and loading and going back in the web view.
 */
package de.dorderia.nwzkompakt.presentation.page.article.article;

import de.dorderia.nwzkompakt.data.model.article.Article;
import de.dorderia.nwzkompakt.presentation.model.ArticleViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

public interface ArticleView extends PresenterView {
    void showProgress();

    void hideProgress();

    void hideSubscriptionsButton();

    void showSubscriptionsButton();

    void draw(ArticleViewModel model);

    void showError();

    String getCurrentItemPosition();

    void openArticleSubscriptionFragment(String articleId);

    void openArticleInSeparateFragment(String articleId);

    void openRessortById(String ressortId);

    void initUpdateOfFakeActionBarTitle();

    void updateFakeActionBarTitle(ArticleViewModel model);

    void showToast(String message);

    void shareUrl(String url);

    void shareArticle(Article article);

    void showErrorShareFailed();

    void openSpecialLoginFragment();

    void alertPopup();

    /**
     * The presenter passes a null article when it loads a plain link without a fetched article.
     */
    void loadUrl(String url, Article article);

    void actionBarBookmarkButtonState(boolean isBookMarked);

    void actionBarBackButtonClick();

    /**
     * When true and the article has its own URL, the presenter opens the article in a separate
     * fragment.
     */
    boolean launchedThisFragmentInPager();

    boolean webViewGoBackSuccess();

    void openRegwall();
}
