/*
 * Commands the tracking presenter sends to its view: close the page or open a titled web page.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.tracking;

import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

public interface OnboardingTrackingView extends PresenterView {
    void closeTrackingSettings();
    void openWebview(String weburl, String title);
}
