/*
 * Runs the splash screen: it builds a presenter, attaches it on each start so loading runs, and
 * detaches it on stop. When the presenter hands over a SplashViewModel, drawAd shows the optional
 * ad image and posts a 200 ms delayed check. That check either shows a blocking update dialog or
 * moves on to onboarding, the emergency screen, or the login check and resorts. A click on the ad
 * cancels the pending check and opens the ad link. The handler and delayedRunnable fields are the
 * state shared between drawAd and cancelDelayedRunnable.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.splash;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.CustomisableTracking;
import de.dorderia.nwzkompakt.data.model.ad.Ad;
import de.dorderia.nwzkompakt.data.repository.firebase.config.FirebaseConfigurationForceUpdate;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.model.SplashViewModel;
import de.dorderia.nwzkompakt.presentation.page.onboarding.OnboardingActivity;
import de.dorderia.nwzkompakt.util.ImageHelper;
import de.dorderia.nwzkompakt.util.LayoutUtils;
import de.dorderia.nwzkompakt.util.Utils;

public class SplashScreenFragment extends BaseFragment implements SplashScreenView {

	public static final String TAG = SplashScreenFragment.class.getName();
	private SplashScreenPresenter presenter;
	private ProgressBar progressBar;
	private RelativeLayout progressLayout;
	private ImageView clickAreaAd;
	/**
	 * Both are replaced on every drawAd call, so cancelDelayedRunnable can only remove the most
	 * recent post.
	 */
	private Handler handler;
	private Runnable delayedRunnable;

	public static SplashScreenFragment newInstance() {
		Bundle args = new Bundle();

		SplashScreenFragment fragment = new SplashScreenFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public static SplashScreenFragment newInstance(String screenTitle) {
		Bundle args = new Bundle();
		args.putString(screenTitle, screenTitle);

		SplashScreenFragment fragment = new SplashScreenFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The presenter is created once per fragment instance and kept across stop and start, so later
	 * starts reuse it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new SplashScreenPresenter(
				App.getComponent().getThreadingModule(),
				App.getComponent().getDataModule().getSplashScreenUseCase(),
				App.getComponent().getDataModule().getAdRepository(),
				App.getComponent().getDataModule().getSharedPreferencesRepository(),
				App.getComponent().getDataModule().getFirebaseRepository());
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_splashscreen, container, false);
		progressLayout = (RelativeLayout) view.findViewById(R.id.progress_layout);
		progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
		clickAreaAd = (ImageView) view.findViewById(R.id.click_area_ad);
		LayoutUtils.setProgressColor(progressBar);
		return view;
	}

	@Override
	public void onDestroy() {
		if (presenter != null) {
			presenter.detach();
		}
		super.onDestroy();
	}

	/**
	 * Each start attaches again, which rebuilds the subscription set and reruns the whole load, so
	 * draw and the delayed check can run again after the user returns.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if(presenter != null) {
			presenter.attach(this);
		}
	}

	/**
	 * Unsubscribing here stops pending presenter callbacks from reaching a stopped fragment; a
	 * runnable already posted to the handler is not removed.
	 */
	@Override
	public void onStop() {
		presenter.detach();
		super.onStop();
	}

	/**
	 * Re-attaching restarts the full load sequence in the presenter.
	 */
	@Override
	public void refresh() {
		presenter.attach(this);
	}

	@Override
	public void draw(SplashViewModel model) {
		drawAd(model);
	}

	@Override
	public void hideProgress() {
		progressLayout.setVisibility(View.GONE);
	}

	@Override
	public void showProgress() {
		progressLayout.setVisibility(View.VISIBLE);
		LayoutUtils.setProgressColor(progressBar);
	}

	/**
	 * Outside an OnboardingActivity this does nothing.
	 */
	@Override
	public void openResorts() {
		FragmentActivity activity = getActivity();
		if (activity instanceof OnboardingActivity) {
			OnboardingActivity onboardingActivity = (OnboardingActivity) activity;
			onboardingActivity.openResorts();
		}
	}

	@Override
	public void openOnboarding() {
		if (getActivity() != null) {
			((OnboardingActivity) getActivity()).openOnboarding();
		}
	}

	@Override
	public void logDensity() {
		LayoutUtils.logDensityClass(getActivity());
	}

	@Override
	public void openAdLink(String target) {
		((BaseActivity)getActivity()).openBrowser(target);
	}

	/**
	 * The presenter calls this before opening an ad link, so the splash does not also navigate
	 * away while the browser opens.
	 */
	@Override
	public void cancelDelayedRunnable() {
		if (handler != null && delayedRunnable != null) {
			handler.removeCallbacks(delayedRunnable);
		}
	}

	/**
	 * --------------------------------------------------------------------------------------------------------
	 * Private Methods
	 * --------------------------------------------------------------------------------------------------------
	 */

	private void drawAd(SplashViewModel model) {
		// The ad is optional: with a null model, a null ad or an empty logoUrl, the progress stays
		// visible and only the delayed check below runs.
		if(model != null && model.ad != null) {
			Ad ad = model.ad;
			String adImageUrl = ad.logoUrl;
			String adLinkUrl = ad.linkUrl;
			if (adImageUrl != null && !adImageUrl.isEmpty()) {
				progressLayout.setVisibility(View.GONE);
				ImageHelper.setImage(clickAreaAd, adImageUrl);
				clickAreaAd.setVisibility(View.VISIBLE);
				// The click listener is set only with a non-empty link, so the presenter's onClick
				// always reads a non-empty String tag.
				if (adLinkUrl != null && !adLinkUrl.isEmpty()) {
					clickAreaAd.setTag(adLinkUrl);
					clickAreaAd.setOnClickListener(presenter);
				}
			}
		}
		// The no-argument Handler binds to the current thread's Looper; draw is delivered on the
		// main scheduler, so the runnable runs on the main thread.
		handler = new Handler();
		setDelayedRunnable(model);
		handler.postDelayed(delayedRunnable, 200);
	}

	private void setDelayedRunnable(SplashViewModel model) {
		// The lambda captures the model, so the later check sees the same model that was drawn.
		delayedRunnable = () -> checkIfForceUpdateIsRequiredOrEmergencySwitchActivated(model);
	}

	/**
	 * A forced update shows its dialog and stops here. Without one, an active emergency switch
	 * opens its screen, and control still continues into openNextFragment.
	 */
	private void checkIfForceUpdateIsRequiredOrEmergencySwitchActivated(SplashViewModel model) {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			if (presenter.checkIfShouldForceUpdate()) {
				showForceUpdateDialog(activity);
				return;
			}
			if (activity instanceof BaseActivity) {
				if (((BaseActivity) activity).checkIfEmergencySwitchIsActive()) {
					showEmegencySwitchScreen();
				}
			}
		}
		openNextFragment(model);
	}

	private void openNextFragment(SplashViewModel model) {
		// A null model counts as onboarding not done. For example, a model with isOnboardingDone
		// false or no model at all leads to onboarding, and true leads to the login check.
		boolean openOnboarding = (model == null || !model.isOnboardingDone);
		if (!openOnboarding) {
			FragmentActivity activity = getActivity();
			if(activity != null && activity instanceof BaseActivity) {
				BaseActivity baseActivity = (BaseActivity) activity;
				// When the emergency switch is active, the login check is skipped and resorts open
				// at once.
				if (baseActivity.checkIfEmergencySwitchIsActive()) {
					loginCheckCompleted();
					return;
				}
			}
			presenter.checkLogin();
		} else {
			// The first-open event is tracked only on the onboarding branch.
			CustomisableTracking.INSTANCE.trackAppFirstOpen();
			openOnboarding();
		}
	}

	/**
	 * Every path through the presenter's checkLogin and doRelogin ends here.
	 */
	@Override
	public void loginCheckCompleted() {
		openResorts();
	}

	private void showForceUpdateDialog(final Context context) {
		// The config can be read directly because this runs only after checkIfShouldForceUpdate
		// returned true, which needs a non-null config with force update enabled.
		FirebaseConfigurationForceUpdate forceUpdate = App.getComponent().getDataModule().getFirebaseRepository().getFirebaseData().config.getForceUpdate();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The dialog cannot be cancelled and its only button opens the store. The caller already
		// returned, so the splash never navigates on from here.
		builder.setTitle(forceUpdate.getTitle())
				.setMessage(forceUpdate.getMessage())
				.setNeutralButton(forceUpdate.getButtonTitle(), (dialog, which) -> openPlayStore())
				.setCancelable(false);

		AlertDialog alert = builder.create();
		alert.show();
	}

	private void showEmegencySwitchScreen() {
		if (getActivity() != null && getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).openEmergencySwitchFragment();
		}
	}

	private void openPlayStore() {
		Context context = getActivity();
		if (context != null) {
			// The app's own package name picks the store listing to open.
			String appPackageUrl = context.getPackageName();
			Utils.openGooglePlay(context, appPackageUrl);
		}
	}

}
