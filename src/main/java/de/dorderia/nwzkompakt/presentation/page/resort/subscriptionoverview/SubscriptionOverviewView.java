/*
 * Callbacks the subscription overview presenter uses: draw a view model, toggle progress, open
 * login or show an error.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.subscriptionoverview;

import de.dorderia.nwzkompakt.presentation.model.SubscriptionOverviewViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

public interface SubscriptionOverviewView extends PresenterView {
    void draw(final SubscriptionOverviewViewModel viewModel);
    void showProgress();
    void hideProgress();
    void openLoginFragment();
    void showError();
}
