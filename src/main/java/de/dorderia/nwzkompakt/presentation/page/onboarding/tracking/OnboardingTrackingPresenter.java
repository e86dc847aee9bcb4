/*
 * Handles the tracking page's input: clicks are routed by view id, and toggle changes are saved
 * straight to shared preferences. The view set in attach is used to close the page or open the
 * privacy web page.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.tracking;

import android.view.View;
import android.widget.CompoundButton;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.presentation.mvp.Presenter;

import timber.log.Timber;

class OnboardingTrackingPresenter implements Presenter<OnboardingTrackingView>, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private OnboardingTrackingView view;
    private final SharedPreferencesRepository sharedPreferencesRepository;
    
    OnboardingTrackingPresenter(SharedPreferencesRepository sharedPreferencesRepository) {
        this.sharedPreferencesRepository = sharedPreferencesRepository;
    }

    @Override
    public void attach(OnboardingTrackingView view) {
        this.view = view;
    }

    /**
     * Leaves the view reference in place; the fragment only delivers events while resumed, which
     * is inside the attach window.
     */
    @Override
    public void detach() {
    }

    @Override
    public void onClick(View v) {
        // Only the next button and the privacy text are handled; clicks from any other view id are
        // ignored.
        switch (v.getId()) {
            case R.id.onboarding_2_button:
                goToNextPage();
                break;
            case R.id.onboarding_2_datenschutzerklaerung: {
                String weburl = "https://www.newspaper.example/datenschutz/?view=frameless";
                String title = "Datenschutz";
                view.openWebview(weburl, title);
            }
            break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            Timber.d("The toggle is Enabled");
        } else {
            Timber.d("The toggle is Disabled");
        }
        // Every toggle change is persisted at once, so the choice holds even if the user leaves
        // without pressing next.
        sharedPreferencesRepository.setTrackingActivated(isChecked);
    }

    private void goToNextPage() {
        // Onboarding is marked done before the view closes, so the flag is also set when the page
        // was opened from the resort screen.
        sharedPreferencesRepository.setOnboardingDone();
        view.closeTrackingSettings();
    }
}
