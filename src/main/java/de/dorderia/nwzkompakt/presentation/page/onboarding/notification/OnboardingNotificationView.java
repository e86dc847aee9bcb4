/*
 * Lets the presenter hand the screen a view model to draw and ask it to open the tracking or
 * resorts page.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.notification;

import de.dorderia.nwzkompakt.presentation.model.OnboardingNotificationViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

public interface OnboardingNotificationView extends PresenterView {
	void draw(OnboardingNotificationViewModel onboardingNotificationViewModel);

	void openTrackingPage();

	void openResortActivity();
}
