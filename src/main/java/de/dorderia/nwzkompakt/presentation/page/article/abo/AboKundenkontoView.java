/*
 * Declares what a customer-account screen's presenter can ask of its view: draw a model, open a
 * web page or browser, call or mail reader service, log out and open login.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo;

import de.dorderia.nwzkompakt.presentation.model.AboKundenkontoViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

interface AboKundenkontoView extends PresenterView {
    void draw(AboKundenkontoViewModel viewModel);

    void openWebview(String url, String title);

    void openExternalBrowser(String url);

    void openDialerLeserservice();

    void openMailerLeserservice();

    void handleLogout();

    void openLoginFragment();
}
