/*
 * Keeps the attached view and, when the welcome button is clicked, asks it to open the region
 * selection; clicks from other views are ignored.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.welcome;

import android.view.View;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.mvp.Presenter;

/**
 * Presenter of the welcome screen; its button leads on to the region selection.
 */
class OnboardingWelcomePresenter implements Presenter<OnboardingWelcomeView>, View.OnClickListener {

    private OnboardingWelcomeView view;

    @Override
    public void attach(OnboardingWelcomeView view) {
        this.view = view;
    }

    @Override
    public void detach() {
    }

    @Override
    public void onClick(View v) {
        // attach must run before any click, because view is used here without a check.
        if (v.getId() == R.id.onboarding_0_button) {
            view.openRegionSelectionPage();
        }
    }
}
