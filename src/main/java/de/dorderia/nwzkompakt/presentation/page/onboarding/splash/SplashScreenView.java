/*
 * Lists the calls the presenter makes on the splash fragment: drawing the loaded model, progress,
 * navigation to onboarding or resorts, ad links and cancelling the pending navigation.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.splash;

import de.dorderia.nwzkompakt.presentation.model.SplashViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

interface SplashScreenView extends PresenterView {

	void draw(SplashViewModel model);

	void hideProgress();

	void showProgress();

	void openResorts();

	void openOnboarding();

	void logDensity();

	void openAdLink(String target);

    void cancelDelayedRunnable();

	void loginCheckCompleted();
}
