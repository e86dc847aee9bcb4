/*
 * Lets the welcome presenter tell its view to open region selection.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.welcome;

import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

public interface OnboardingWelcomeView extends PresenterView {
    void openRegionSelectionPage(); 
}
