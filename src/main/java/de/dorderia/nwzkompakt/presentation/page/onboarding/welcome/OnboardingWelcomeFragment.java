/*
 * Shows the first onboarding page with a scrollable info text and a next button. A presenter
 * created in onCreate is attached to this fragment as its view between onStart and onStop. It is
 * set as the button's click listener only while the fragment is resumed. Through
 * openRegionSelectionPage the host OnboardingActivity is told to show region selection, and each
 * creation of the view reports that onboarding started.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.welcome;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.CustomisableTracking;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;
import de.dorderia.nwzkompakt.presentation.page.onboarding.OnboardingActivity;

public class OnboardingWelcomeFragment extends BaseFragment implements OnboardingWelcomeView {
    public static final String TAG = OnboardingWelcomeFragment.class.getName();

    private CustomTextView clickAreaNext;

    private OnboardingWelcomePresenter presenter;
    
    public static OnboardingWelcomeFragment newInstance() {
        return new OnboardingWelcomeFragment();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new OnboardingWelcomePresenter();
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_new_welcome, container, false);

        clickAreaNext = view.findViewById(R.id.onboarding_0_button);
        TextView contentView = view.findViewById(R.id.infotext);
        // ScrollingMovementMethod lets the long info text scroll inside its own TextView.
        contentView.setMovementMethod(new ScrollingMovementMethod());

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so coming back to this page with a recreated view reports
        // the start again.
        CustomisableTracking.INSTANCE.trackOnboardingStarted();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        clickAreaNext.setOnClickListener(presenter);
    }

    @Override
    public void onPause() {
        clickAreaNext.setOnClickListener(null);
        super.onPause();
    }

    @Override
    public void onStop() {
        presenter.detach();
        super.onStop();
    }

    @Override
    public void openRegionSelectionPage() {
        FragmentActivity activity = getActivity();
        // getActivity is null once the fragment is detached, and then the request is dropped; a
        // non-null host is cast to OnboardingActivity.
        if (activity != null) {
            ((OnboardingActivity) activity).openOnboardingRegionSelectionFragment();
        }
    }

}
