/*
 * Fragment that shows the registration wall, with a headline built from the article count and a
 * clickable login area. The presenter is created in onCreate, attached in onStart and detached in
 * onStop. The click listener is set only while the fragment is resumed. Login clicks and back
 * presses are passed to the presenter, which calls back into the navigation methods here.
 */
package de.dorderia.nwzkompakt.presentation.page.regwall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;
import de.dorderia.nwzkompakt.presentation.model.RegwallViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.Clickable;

public class RegwallFragment extends BaseFragment implements RegwallView, View.OnClickListener {
    public static final String TAG = RegwallFragment.class.getName();

    private CustomTextView headline2;

    private CustomTextView clickAreaLogin;

    private RegwallPresenter presenter;

    /**
     * Arguments are an empty bundle; no state is passed in.
     */
    public static RegwallFragment newInstance() {
        Bundle arguments = new Bundle();
        RegwallFragment fragment = new RegwallFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A new presenter per fragment instance, created before any view exists.
        presenter = new RegwallPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_regwall, container, false);

        // These fields must be set here, because onStart's attach draws straight into headline2.
        headline2 = (CustomTextView) view.findViewById(R.id.regwall_headline_2);
        clickAreaLogin = (CustomTextView) view.findViewById(R.id.click_area_login);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // attach loads and draws at once, so this relies on onCreateView having run first.
        presenter.attach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and cleared in onPause, so clicks reach the presenter only while
        // the fragment is resumed.
        clickAreaLogin.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        clickAreaLogin.setOnClickListener(null);
        super.onPause();
    }

    @Override
    public void onStop() {
        presenter.detach();
        super.onStop();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onClick(View view) {
        // Passes the view's id and tag to the presenter, which has no Android view types.
        presenter.onClick(new Clickable(view.getId(), view.getTag()));
    }

    @Override
    public void draw(RegwallViewModel viewModel) {
        // The format string takes two values: the article count from the model, then the fixed
        // number 20.
        String headlineText = String.format(getString(R.string.regwall_headline_2),
                viewModel.articleCount,
                20);
        headline2.setText(headlineText);
    }

    @Override
    public void openRegistration() {
        ((BaseActivity) getActivity()).openRegistrationInBrowser();
        // The activity is finished right after the browser is asked to open registration.
        getActivity().finish();
    }

    @Override
    public void openLogin() {
        // This fragment is popped off the back stack before the login fragment opens.
        getFragmentManager().popBackStack();
        ((BaseActivity) getActivity()).openLoginFragment(false);
    }

    @Override
    public void close() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    /**
     * Not a framework callback; it runs only when the host activity forwards a back press.
     */
    public void onBackPressed() {
        presenter.onBackPressed();
    }
}
