/*
 * Screen calls the market presenter makes: redraw the teasers, open links or ad creation, and show
 * subscription or paywall prompts.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte;

import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

public interface MaerkteView extends PresenterView {
    void draw();
    void openWebview(String url, String title);
    void openBrowser(String url);
    void openCreateAdvertisement();
    void showSubscriptionAlert();

    void showPaywall();
}
