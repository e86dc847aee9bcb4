/*
 * Shows the market page as a list of big teaser cards whose titles, subtitles, links and images
 * come from flavor constants. The presenter is built in onCreate, attached in onStart and detached
 * in onStop. Attaching calls back into draw, which refills the list the adapter shares. The
 * presenter is also the adapter's click listener, so card taps reach it and it opens a browser,
 * the ad-creation screen or a subscription alert.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.CustomisableTracking;
import de.dorderia.nwzkompakt.flavor.FlavorConstants;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.MaerkteRecyclerView.MaerkteListAdapter;
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.MaerkteRecyclerView.model.BaseModel;
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.MaerkteRecyclerView.model.BigTeaserModel;
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.AdvertisementActivity;
import de.dorderia.nwzkompakt.presentation.page.paywall.PaywallFragment;

import java.util.ArrayList;
import java.util.List;

public class MaerkteFragment extends BaseFragment implements MaerkteView {

    public static final String TAG = "de.dorderia.nwzkompakt.presentation.page.article.maerkte.MaerkteFragment";
    private MaerktePresenter presenter;

    private List<BaseModel> mBaseModels;
    private MaerkteListAdapter mAdapter;
    private boolean paywallAlreadyPresented;

    public static MaerkteFragment newInstance() {
        Bundle args = new Bundle();
        MaerkteFragment fragment = new MaerkteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is built here and not in onCreateView because onCreateView hands it to the adapter
        // as the click listener.
        presenter = new MaerktePresenter(App.getComponent().getThreadingModule(), App.getComponent().getDataModule().getSharedPreferencesRepository());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_maerkte, container, false);
        // The adapter keeps this same list instance, so draw can refill it in place and the
        // adapter sees the new items.
        mBaseModels = new ArrayList<>();
        mAdapter = new MaerkteListAdapter(mBaseModels, getContext(), presenter);
        RecyclerView recyclerView = v.findViewById(R.id.maerkte_recyclerview);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstateState) {
        super.onViewCreated(view, savedInstateState);
        CustomisableTracking.INSTANCE.trackScreenMarket();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching draws at once, so mBaseModels and mAdapter from onCreateView must already
        // exist.
        presenter.attach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // Detaching cancels the presenter's subscriptions, and the next onStart attaches and
        // redraws again.
        presenter.detach();
        super.onStop();
    }

    @Override
    public void refresh() {
        // This skips the call if onCreate has not yet built the presenter. Attaching again just
        // redraws the list.
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    @Override
    public void openWebview(String url, String title) {
        ((BaseActivity) getActivity()).openWebviewFragment(url, title);
    }

    @Override
    public void openBrowser(String url) {
        ((BaseActivity) getActivity()).openBrowser(url);
    }

    @Override
    public void openCreateAdvertisement() {
        Intent intent = new Intent(requireContext(), AdvertisementActivity.class);
        startActivity(intent);
    }

    @Override
    public void draw() {
        // Clearing first stops repeated draws from duplicating cards. Each index i reads the
        // matching entry from all four flavor lists, so the subtitle, link and drawable lists must
        // be at least as long as the title list. With three titles, three cards are built.
        mBaseModels.clear();
        for (int i = 0; i < FlavorConstants.maerkte_title.size(); i++) {
            mBaseModels.add(new BigTeaserModel(getString(FlavorConstants.maerkte_title.get(i)), getString(FlavorConstants.maerkte_subtitle.get(i)), getString(FlavorConstants.maerkte_link.get(i)), FlavorConstants.maerkte_drawable.get(i)));
        }
        // This rebuilds the adapter's view-type registry before notifying, so a view type new to
        // the list still gets a holder.
        mAdapter.notifyDataChanged();
    }

    @Override
    public void showSubscriptionAlert() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

            // The title is empty, so the dialog shows only the message and an OK button that just
            // closes it.
            alertDialog.setTitle("")
                    .setMessage(App.getApplication().getString(R.string.alert_function_needs_subscription))
                    .setNeutralButton(R.string.ok, null);

            AlertDialog alert = alertDialog.create();
            alert.show();
        }
    }

    @Override
    public void showPaywall() {
        // The first call opens the paywall full screen and records that it did. Any later call on
        // the same fragment instance finishes the hosting activity instead.
        if (paywallAlreadyPresented) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else {
            paywallAlreadyPresented = true;
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).openFragmentInMainFullscreenContainer(new PaywallFragment());
            }
        }
    }
}
