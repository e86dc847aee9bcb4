/*
 * Shows the onboarding page where the user turns tracking on or off, used both in first-run
 * onboarding and from the resort screen. A presenter built in onCreate holds the logic. The
 * fragment passes it click and toggle events, registered in onResume and removed in onPause, and
 * the presenter calls back through the view interface to close the page or open a web page. The
 * host activity decides layout and exit: under ResortActivity a bottom spacer is shown, exit is a
 * back press, and the app and bottom bars are restored on stop; under any other host the
 * onboarding activity opens the resorts.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.tracking;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.page.onboarding.OnboardingActivity;
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity;

public class OnboardingTrackingFragment extends BaseFragment implements OnboardingTrackingView {
    public static final String TAG = OnboardingTrackingFragment.class.getName();

    private TextView clickAreaNext;
    private ToggleButton trackingToggle;
private TextView clickDatenschutzerklaerung;
    private OnboardingTrackingPresenter presenter;
    private View bottomSpacer;

    public static OnboardingTrackingFragment newInstance() {
        return new OnboardingTrackingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets the shared-preferences repository so it can persist the toggle and
        // the finished-onboarding flag.
        SharedPreferencesRepository sharedPreferencesRepository = App.getComponent().getDataModule().getSharedPreferencesRepository();
        presenter = new OnboardingTrackingPresenter(sharedPreferencesRepository);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_2, container, false);

        clickAreaNext = view.findViewById(R.id.onboarding_2_button);
        clickDatenschutzerklaerung = view.findViewById(R.id.onboarding_2_datenschutzerklaerung);
        trackingToggle = view.findViewById(R.id.tracking_toggle);
        bottomSpacer = view.findViewById(R.id.onboarding_2_bottom_spacer);

        TextView contentView = view.findViewById(R.id.infotext);
        contentView.setMovementMethod(new ScrollingMovementMethod());
        // The toggle is seeded from the stored value here, before onResume attaches the presenter
        // as its listener, so this setChecked does not write the value back.
        boolean isTrackingActivated = App.getComponent().getDataModule().getSharedPreferencesRepository().isTrackingActivated();
        trackingToggle.setChecked(isTrackingActivated);
        handleBottomSpacer();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are attached only while resumed and detached in onPause, so no events reach
        // the presenter outside that window.
        clickDatenschutzerklaerung.setOnClickListener(presenter);
        clickAreaNext.setOnClickListener(presenter);
        trackingToggle.setOnCheckedChangeListener(presenter);
    }

    @Override
    public void onPause() {
        clickDatenschutzerklaerung.setOnClickListener(null);
        clickAreaNext.setOnClickListener(null);
        trackingToggle.setOnCheckedChangeListener(null);
        super.onPause();
    }

    @Override
    public void onStop() {
        // Restores the ResortActivity bars when leaving the page; under any other host nothing is
        // changed here.
        if (getActivity() instanceof ResortActivity) {
            ResortActivity resortActivity = (ResortActivity) getActivity();
            resortActivity.showBottomBar();
            resortActivity.showAppBar();
        }
        presenter.detach();
        super.onStop();
    }

    @Override
    public void closeTrackingSettings() {
        FragmentActivity activity = getActivity();
        if(activity instanceof ResortActivity) {
            ((ResortActivity) activity).onBackPressed();
        } else {
            // activity ist guaranteed to be OnboardingActivity here.
            ((OnboardingActivity) activity).openResorts();
        }
    }

    public void openWebview(String url, String title) {
        ((BaseActivity) getActivity()).openWebviewFragment(url, title);
    }

    /**
     * The spacer is only made visible under ResortActivity; otherwise it keeps the visibility set
     * in the layout.
     */
    private void handleBottomSpacer() {
        if (getActivity() instanceof ResortActivity) bottomSpacer.setVisibility(View.VISIBLE);
    }
}
