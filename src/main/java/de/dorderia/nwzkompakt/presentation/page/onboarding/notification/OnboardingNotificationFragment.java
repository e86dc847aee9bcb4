/*
 * Shows the notification step of onboarding: it inflates the page, makes the info text scroll,
 * asks for the notification permission on Android 13 and later when it is missing, and routes the
 * next and skip taps to the presenter. The presenter is built in onCreate, attached in onStart and
 * detached in onStop, while the click listeners are set in onResume and cleared in onPause, so
 * taps only reach a presenter that is attached. Navigation requests from the presenter go to the
 * host, which must be an OnboardingActivity.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.notification;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.model.OnboardingNotificationViewModel;
import de.dorderia.nwzkompakt.presentation.page.onboarding.OnboardingActivity;

public class OnboardingNotificationFragment extends BaseFragment implements OnboardingNotificationView {

	public static final String TAG = OnboardingNotificationFragment.class.getName();

	private OnboardingNotificationPresenter presenter;
	private OnboardingNotificationAdapter adapter;

	private TextView clickAreaSkip;
	private TextView clickAreaNext;

	public static OnboardingNotificationFragment newInstance() {
		return new OnboardingNotificationFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The presenter gets its schedulers and the preferences store from the app component.
		presenter = new OnboardingNotificationPresenter(
				App.getComponent().getThreadingModule(),
				App.getComponent().getDataModule().getSharedPreferencesRepository());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_onboarding_1, container, false);

		// allow scrolling of infotext
		TextView info = (TextView) view.findViewById(R.id.infotext);
		// Without a movement method the TextView would clip long text instead of scrolling it.
		info.setMovementMethod(new ScrollingMovementMethod());

		clickAreaNext = (TextView) view.findViewById(R.id.onboarding_1_button);
		clickAreaSkip = (TextView) view.findViewById(R.id.onboarding_1_subbutton);

		// Runs on every view creation, but only launches a request while the permission is still
		// missing.
		requestNotificationPermissionIfNeeded();

		return view;
	}

	private void requestNotificationPermissionIfNeeded() {
		// POST_NOTIFICATIONS is a runtime permission only from API 33; older versions allow
		// posting without asking.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (getContext() != null) {

				if (ContextCompat.checkSelfPermission(
						getContext(),
						Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
				) {
					final ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
					});
					requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
				}
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		presenter.attach(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		clickAreaSkip.setOnClickListener(presenter);
		clickAreaNext.setOnClickListener(presenter);
	}

	@Override
	public void onPause() {
		clickAreaSkip.setOnClickListener(null);
		clickAreaNext.setOnClickListener(null);
		super.onPause();
	}

	@Override
	public void onStop() {
		// Unsubscribes any pending channel load so the presenter doesn't draw into a stopped
		// fragment.
		presenter.detach();
		super.onStop();
	}

	@Override
	public void draw(OnboardingNotificationViewModel viewModel) {

	}

	@Override
	public void refresh() {
		// Re-attaching creates a fresh subscription and loads the channels again.
		presenter.attach(this);
	}

	@Override
	public void openTrackingPage() {
		((OnboardingActivity) getActivity()).openOnboardingTrackingFragment();
	}

	@Override
	public void openResortActivity() {
		((OnboardingActivity) getActivity()).openResorts();
	}
}
