package de.dorderia.nwzkompakt.data.repository.splash;

import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.presentation.model.SplashViewModel;

import rx.Observable;
import rx.functions.Func1;

/**
 * Use cases for the splash screen
 */
public class SplashScreenUseCase {

    private final SharedPreferencesRepository sharedPreferencesRepository;

    public SplashScreenUseCase(SharedPreferencesRepository sharedPreferencesRepository) {
        this.sharedPreferencesRepository = sharedPreferencesRepository;
    }

    /**
     * Query for the local data storage whether the onboarding was already completed.
     *
     * @return view model carrying the onboarding state
     */
    public Observable<SplashViewModel> isOnboardingAlreadyDone() {

        // Emits whatever the preferences repository emits, one view model per boolean it delivers.
        return sharedPreferencesRepository
                .isOnboardingAlreadyDone()
                .map(new Func1<Boolean, SplashViewModel>() {
                    @Override
                    public SplashViewModel call(Boolean isOnboardingDone) {
                        // Only the onboarding flag is known here, so the other three view model
                        // fields stay null; consumers of this model must not expect them to be
                        // set.
                        return new SplashViewModel(null, null, isOnboardingDone, null);
                    }
                });
    }
}
