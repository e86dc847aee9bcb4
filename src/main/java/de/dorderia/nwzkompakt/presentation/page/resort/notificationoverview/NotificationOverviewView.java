/*
 * Callbacks the presenter uses to drive the screen: draw a channel list model, show or hide
 * progress, report an error, and close.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.notificationoverview;

import de.dorderia.nwzkompakt.presentation.model.NotificationOverviewViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

interface NotificationOverviewView extends PresenterView {

    void draw(NotificationOverviewViewModel model);

    void showProgress();

    void hideProgress();

    void showError();

    void close();
}
