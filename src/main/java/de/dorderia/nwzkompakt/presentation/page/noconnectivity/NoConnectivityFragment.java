/*
 * Shows a no-connectivity screen where both the retry button and the back key lead, through
 * NoConnectivityPresenter, to close(). The flag given to newInstance decides what close does. When
 * opened from onboarding, it asks a BaseActivity host to restart the app. Otherwise it pops the
 * top back-stack entry and notifies a BaseActivity host. The presenter is built once in onCreate,
 * attached in onStart and detached in onStop, and its click and key listeners are installed only
 * between onResume and onPause.
 */
package de.dorderia.nwzkompakt.presentation.page.noconnectivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public class NoConnectivityFragment extends BaseFragment implements NoConnectivityView {

    public static final String TAG = NoConnectivityFragment.class.getCanonicalName();
    private static String ARG_OPENED_BY_ONBOARDING = "arg_opened_by_onboarding";
    private boolean openedByOnboarding;

    @Override
    public void close() {
        // The onboarding branch uses requireActivity, so calling close while detached throws
        // IllegalStateException, whereas the other branch just does nothing without an activity.
        if (openedByOnboarding) {
            FragmentActivity activity = requireActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).restartApp();
            }
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // Pops only when more than one entry is on the stack, so with a single entry close
                // leaves the screen in place, and notifyFragment runs only after an actual pop.
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 1) {
                    fragmentManager.popBackStack();
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).notifyFragment();
                    }
                }
            }
        }
    }

    private NoConnectivityPresenter presenter;
    private View rootView;
    private CustomTextView clickAreaRetry;

    /**
     * The flag travels in the arguments bundle rather than a field, so it is still there when the
     * framework recreates the fragment.
     */
    public static NoConnectivityFragment newInstance(boolean openedByOnboarding) {
        Bundle bundle = new Bundle();
        NoConnectivityFragment noConnectivityFragment = new NoConnectivityFragment();
        bundle.putBoolean(ARG_OPENED_BY_ONBOARDING, openedByOnboarding);
        noConnectivityFragment.setArguments(bundle);
        return noConnectivityFragment;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Defaults to false when there are no arguments or the key is absent, e.g. for a fragment
        // made with the plain constructor.
        openedByOnboarding = false;
        if (arguments != null) {
            if (arguments.containsKey(ARG_OPENED_BY_ONBOARDING)) {
                openedByOnboarding = arguments.getBoolean(ARG_OPENED_BY_ONBOARDING);
            }
        }

        presenter = new NoConnectivityPresenter(openedByOnboarding);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_no_connectivity, container, false);
        clickAreaRetry = (CustomTextView) rootView.findViewById(R.id.click_area_retry);
        // A focused root view receives key events, which the presenter's OnKeyListener needs in
        // order to catch the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are set here and cleared in onPause, so taps and keys reach the presenter only
        // while the screen is in the foreground.
        clickAreaRetry.setOnClickListener(presenter);
        rootView.setOnKeyListener(presenter);
    }

    @Override
    public void onPause() {
        clickAreaRetry.setOnClickListener(null);
        rootView.setOnKeyListener(null);

        super.onPause();
    }

    @Override
    public void onStop() {
        presenter.detach();
        super.onStop();
    }

    @Override
    public void draw() {

    }

    @Override
    public void refresh() {
        // Re-attaching gives the presenter a fresh CompositeSubscription and makes it call draw
        // again.
        presenter.attach(this);
    }
}
