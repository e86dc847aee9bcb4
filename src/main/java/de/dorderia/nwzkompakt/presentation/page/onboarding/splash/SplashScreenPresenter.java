/*
 * Drives the splash screen's loading. On attach, it marks consent as seen for users who finished
 * onboarding, updates trial status, and fetches the remote config. Both the success and the
 * failure of that fetch go on to load the onboarding state. Each path ends in either view.draw or
 * view.openOnboarding. The fragment then calls back into checkIfShouldForceUpdate and checkLogin.
 * The presenter ends in loginCheckCompleted whether or not a relogin runs or succeeds. Every
 * subscription goes into one CompositeSubscription, which detach unsubscribes. The presenter also
 * handles ad clicks, cancelling the view's pending navigation before opening the link.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.splash;

import android.view.View;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.ThreadingModule;
import de.dorderia.nwzkompakt.data.repository.ad.AdRepository;
import de.dorderia.nwzkompakt.data.repository.firebase.FirebaseDataHolder;
import de.dorderia.nwzkompakt.data.repository.firebase.FirebaseRepository;
import de.dorderia.nwzkompakt.data.repository.firebase.config.FirebaseConfig;
import de.dorderia.nwzkompakt.data.repository.login.LoginFollowUseCase;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.data.repository.splash.SplashScreenUseCase;
import de.dorderia.nwzkompakt.presentation.model.LoginViewModel;
import de.dorderia.nwzkompakt.presentation.model.SplashViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.Presenter;
import de.dorderia.nwzkompakt.presentation.page.onboarding.loginv2_success.TrialHelper;
import de.dorderia.nwzkompakt.presentation.page.resort.login.LoginPresenter;
import de.dorderia.nwzkompakt.util.LogUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

class SplashScreenPresenter implements Presenter<SplashScreenView>, Observer<SplashViewModel>, View.OnClickListener {

	public static final String TAG = SplashScreenPresenter.class.getName();
	private static final String LOG_TAG_SPLASH = "LOG_TAG_SPLASH";
	private static final String KEY_USER_SELECTED_LOCAL_AREA_ID_IN_BONN = "nwz.local.area.user.selection.id.key.for.bonn";
	private static final String KEY_USER_SELECTED_LOCAL_AREA_ID_IN_REGION = "nwz.local.area.user.selection.id.key.for.region";
	/**
	 * A stored value equal to this is handled the same as a null or empty one when the local area
	 * keys are normalised.
	 */
	private static final String NOT_FOUND = "nwz.shared.preferences.keyNotFound";
	private static final String KEY_USER_IS_SUBSCRIBED = "nwz.user.issubscribed";
	private final ThreadingModule threadingModule;
	private final SplashScreenUseCase splashScreenUseCase;
	private final AdRepository adRepository;
	private final SharedPreferencesRepository sharedPreferencesRepository;
	private final FirebaseRepository firebaseRepository;
	/**
	 * This holds every subscription started since the last attach; detach unsubscribes them all at
	 * once.
	 */
	private CompositeSubscription compositeSubscription;
	private SplashScreenView view;

	SplashScreenPresenter(final ThreadingModule threadingModule, final SplashScreenUseCase splashScreenUseCase,
						  final AdRepository adRepository, final SharedPreferencesRepository sharedPreferencesRepository,
						  final FirebaseRepository firebaseRepository) {
		this.threadingModule = threadingModule;
		this.splashScreenUseCase = splashScreenUseCase;
		this.adRepository = adRepository;
		this.sharedPreferencesRepository = sharedPreferencesRepository;
		this.firebaseRepository = firebaseRepository;
	}

	@Override
	public void attach(SplashScreenView view) {
		this.view = view;
		// A new set is needed on each attach because RxJava 1 unsubscribes anything added to a
		// CompositeSubscription that is already unsubscribed.
		compositeSubscription = new CompositeSubscription();
		/**
		 * if the user is already seen an onboarding screen, it means that he saw the permission screen too and consented to it
		 * */
		if (sharedPreferencesRepository.isOnboardingAlreadyDoneSynchronously()) {
			sharedPreferencesRepository.setConsentScreenSeen();
		}
		// On every app start: a stored trial that has ended on the server is marked ended here.
		TrialHelper.INSTANCE.updateTrialStatusOnAppStart(false, sharedPreferencesRepository);

		// Exceptions thrown while setting up the subscriptions are printed and swallowed; the view
		// then receives neither draw nor openOnboarding.
		try {
			load();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Override
	public void detach() {
		if(compositeSubscription != null) {
			compositeSubscription.unsubscribe();
		}
	}

	@Override
	public void onCompleted() {
	}

	@Override
	public void onError(Throwable exception) {
		view.openOnboarding();
	}

	@Override
	public void onNext(SplashViewModel model) {
		view.draw(model);
	}

	/**
	 * --------------------------------------------------------------------------------------------------------
	 * Private Methods
	 * --------------------------------------------------------------------------------------------------------
	 */

	private void load() {
		fetchFirebaseRemoteConfig();
	}

	/**
	 * Unlike checkOnboardingStatusAndLoadAd, this fallback does not normalise the stored local
	 * area keys.
	 */
	private void loadOnError() {
		Observable<SplashViewModel> observable = splashScreenUseCase.isOnboardingAlreadyDone();
		subscribe(observable);
	}

	private void subscribe(Observable<SplashViewModel> observable) {
		// Work runs on the io scheduler and results arrive on the main scheduler, so view methods
		// are called on the UI thread.
		Subscription subscription = observable.subscribeOn(threadingModule.getIoScheduler())
				.observeOn(threadingModule.getMainScheduler())
				.subscribe(this);
		compositeSubscription.add(subscription);
	}

	private void fetchFirebaseRemoteConfig() {
		Subscription subscription = firebaseRepository.fetchUpdates().subscribeOn(threadingModule.getIoScheduler())
				.observeOn(threadingModule.getMainScheduler())
				.subscribe(new Subscriber<FirebaseDataHolder>() {
					@Override
					public void onCompleted() {
						LogUtils.log(LOG_TAG_SPLASH + ": fetchFirebaseRemoteConfig completed");
					}

					@Override
					public void onError(Throwable e) {
						LogUtils.log(LOG_TAG_SPLASH + ": fetchFirebaseRemoteConfig onError:" + e.getMessage());
						// A failed config fetch still loads the onboarding state, so the splash
						// navigates on.
						onFirebaseError();
					}

					@Override
					public void onNext(FirebaseDataHolder firebaseDataHolder) {
						LogUtils.log(LOG_TAG_SPLASH + ": fetchFirebaseRemoteConfig onNext...");
						// Each emission starts its own onboarding check, so repeated emissions
						// would draw repeatedly.
						onFirebaseSuccess();
					}
				});
		compositeSubscription.add(subscription);
	}

	private void onFirebaseSuccess() {
		checkOnboardingStatusAndLoadAd();
	}

	private void onFirebaseError() {
		loadOnError();
	}

	/**
	 * Both outcomes normalise the local area keys before the view is told to draw or open
	 * onboarding.
	 */
	private void checkOnboardingStatusAndLoadAd() {
		Subscription subscription = splashScreenUseCase.isOnboardingAlreadyDone()
				.subscribeOn(threadingModule.getIoScheduler())
				.observeOn(threadingModule.getMainScheduler())
				.subscribe(new Observer<SplashViewModel>() {
					@Override
					public void onCompleted() {
						LogUtils.log("");
					}

					@Override
					public void onError(Throwable error) {
						checkStatusOfUserSelectedLocalAreas();
						view.openOnboarding();
					}

					@Override
					public void onNext(SplashViewModel model) {
						checkStatusOfUserSelectedLocalAreas();
						view.draw(model);
					}
				});
		compositeSubscription.add(subscription);
	}

	/**
	 * A missing entry becomes an empty string, while real ids stay unchanged. For example, null or
	 * the NOT_FOUND marker for the region key is rewritten to an empty string, and an id such as
	 * "12" is kept.
	 */
	private void checkStatusOfUserSelectedLocalAreas() {
		String localAreaId = sharedPreferencesRepository.getStringSynchronously(KEY_USER_SELECTED_LOCAL_AREA_ID_IN_BONN);
		String regionId = sharedPreferencesRepository.getStringSynchronously(KEY_USER_SELECTED_LOCAL_AREA_ID_IN_REGION);
		if (localAreaId == null || localAreaId.isEmpty() || localAreaId.equals(NOT_FOUND)) {
			sharedPreferencesRepository.putStringSynchronously(KEY_USER_SELECTED_LOCAL_AREA_ID_IN_BONN, "");
		}
		if (regionId == null || regionId.isEmpty() || regionId.equals(NOT_FOUND)) {
			sharedPreferencesRepository.putStringSynchronously(KEY_USER_SELECTED_LOCAL_AREA_ID_IN_REGION, "");
		}
	}

	@Override
	public void onClick(View view) {
		// The parameter shadows the view field, so this.view is the splash view and view is the
		// clicked widget. Its tag was set to the ad link by the fragment.
		if(view.getId() == R.id.click_area_ad) {
			this.view.cancelDelayedRunnable();
			this.view.openAdLink((String) view.getTag());
		}
	}

	/**
	 * The fragment calls this once onboarding is done. There are three outcomes: not logged in or
	 * no relogin needed completes at once, and otherwise a relogin runs first.
	 */
	protected void checkLogin() {
		LoginFollowUseCase loginFollowUseCase = App.getComponent().getDataModule().getLoginFollowUseCase();
		boolean userIsLoggedIn = loginFollowUseCase.isUserLoggedIn();
		if (userIsLoggedIn) {
			boolean reloginIsNeeded = loginFollowUseCase.checkIfReloginIsNeeded();
			if (!reloginIsNeeded) {
				view.loginCheckCompleted();
			} else {
				doRelogin();
			}
		} else {
			view.loginCheckCompleted();
		}
	}

	private void doRelogin() {
		// Because of subscribeOn, the login call and the map, including its synchronous preference
		// reads, run on the io scheduler.
		Subscription subscription = App.getComponent().getDataModule().getLoginFollowUseCase().login()
				.map(login -> {
					if ((LoginPresenter.isLoginSuccessful(login))) {
						String username = sharedPreferencesRepository.getLoginUsernameSynchronously();
						String password = sharedPreferencesRepository.getLoginPasswordSynchronously();
						boolean following = sharedPreferencesRepository.getBooleanSynchronously(
								KEY_USER_IS_SUBSCRIBED);
						return new LoginViewModel(username, password, following);
					} else {
						return new LoginViewModel(login.message, login.code);
					}
				})
				.subscribeOn(threadingModule.getIoScheduler())
				.observeOn(threadingModule.getMainScheduler())
				.subscribe(new Observer<LoginViewModel>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						view.loginCheckCompleted();
					}

					@Override
					public void onNext(LoginViewModel loginViewModel) {
						// todo: error handling
						view.loginCheckCompleted();
					}
				});
		compositeSubscription.add(subscription);
	}

	/**
	 * Examples: force update disabled or no config gives 0 and false; "700" gives true; "628"
	 * gives false; a non-numeric value returns false.
	 */
	public boolean checkIfShouldForceUpdate() {
		int minimalBuildVersion = 0;
		// No config was ever read when the first fetch failed (see onFirebaseError).
		FirebaseDataHolder firebaseData = App.getComponent().getDataModule().getFirebaseRepository().getFirebaseData();
		FirebaseConfig config = firebaseData != null ? firebaseData.config : null;
		// This assumes getForceUpdate() is non-null whenever a config exists.
		if (config != null && config.getForceUpdate().getEnabled()) {
			try {
				String minCompatibleVersionAndroidString = config.getForceUpdate().getMinCompatibleVersionAndroid();
				minimalBuildVersion = Integer.parseInt(minCompatibleVersionAndroidString);
			} catch (Exception e) {
				return false;
			}
		}
		// an update is forced when the required minimum is above this build's version
		return minimalBuildVersion > 628;
	}
}
