/*
 * Lets each flavor decide whether an article may be opened or drawn; the result is reported
 * through callbacks. tryOpenArticle runs Function.apply when the article may be opened, and
 * checkDrawArticle passes the view model to ArticleFunction.apply when it may be drawn. attach and
 * detach bracket the time an activity is handed over.
 */
package de.dorderia.nwzkompakt.flavor;

import android.app.Activity;

import de.dorderia.nwzkompakt.data.model.article.Article;
import de.dorderia.nwzkompakt.presentation.model.ArticleViewModel;
import de.dorderia.nwzkompakt.presentation.page.article.article.ArticleView;

import rx.subscriptions.CompositeSubscription;

/**
 * Decides per flavor whether an article may be opened and drawn, or the paywall is shown.
 */
public interface Paywall {

    interface Function {
        void apply();
    }

    interface ArticleFunction {
        void apply(ArticleViewModel viewModel);
    }

    void info();

    boolean isPushPremium();

    void tryOpenArticle(ArticleView view, CompositeSubscription compositeSubscription, boolean paywallEnabled, Function onSuccess);

    void checkDrawArticle(ArticleViewModel viewModel, ArticleFunction onSuccess);

    void onLoadUrl(Article article);

    void attach(Activity activity, boolean isPremium);

    void detach();
}
