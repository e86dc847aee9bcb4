/*
 * Screen where the user switches notification channel subscriptions on and off. The fragment
 * creates its presenter in onCreate, attaches it in onStart (which triggers a load) and detaches
 * it in onStop. The presenter then drives the screen through draw, showProgress, hideProgress and
 * close. The list adapter is built on the first draw, with the presenter acting as both its check
 * and click listener. The next area forwards taps to the presenter only while the fragment is
 * resumed.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.notificationoverview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;
import de.dorderia.nwzkompakt.presentation.model.NotificationOverviewViewModel;
import de.dorderia.nwzkompakt.util.LayoutUtils;

public class NotificationOverviewFragment extends BaseFragment implements NotificationOverviewView {

    public static final String TAG = NotificationOverviewFragment.class.getName();

    private NotificationOverviewPresenter presenter;

    private RecyclerView recyclerView;
    private CustomTextView clickAreaNext;
    private RelativeLayout progressLayout;
    private ProgressBar progressBar;

    private NotificationOverviewAdapter adapter;

    public static NotificationOverviewFragment newInstance() {
        Bundle args = new Bundle();
        NotificationOverviewFragment fragment = new NotificationOverviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A single presenter per fragment instance, built with the app component's threading
        // module for its IO and main schedulers.
        presenter = new NotificationOverviewPresenter(App.getComponent().getThreadingModule());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_overview, container, false);

        recyclerView = view.findViewById(R.id.recyclerview);
        clickAreaNext = view.findViewById(R.id.click_area_next);
        progressLayout = view.findViewById(R.id.progress_layout);
        progressBar = view.findViewById(R.id.progressbar);
        LayoutUtils.setProgressColor(progressBar);

        // Makes the next area visible and hides the progress layout until the presenter's load
        // calls showProgress.
        setDoneButtonText();
        hideProgress();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each attach sets the view and starts a fresh load, so channels reload every time the
        // fragment starts.
        presenter.attach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bound only between onResume and onPause, so taps after pausing do not reach the
        // presenter.
        clickAreaNext.setOnClickListener(presenter);
    }

    @Override
    public void onPause() {
        clickAreaNext.setOnClickListener(null);
        super.onPause();
    }

    @Override
    public void onStop() {
        // Unsubscribes any pending load before the view goes away.
        presenter.detach();
        super.onStop();
    }

    @Override
    public void refresh() {
        // Re-attaching reloads the channels.
        presenter.attach(this);
    }

    @Override
    public void draw(NotificationOverviewViewModel model) {
        // The adapter is built only on the first draw; later draws just pass the new model to the
        // existing adapter.
        if (recyclerView.getAdapter() == null) {
            initList();
        }
        setData(model);

        setDoneButtonText();
    }

    @Override
    public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
        LayoutUtils.setProgressColor(progressBar);
    }

    @Override
    public void hideProgress() {
        progressLayout.setVisibility(View.GONE);

    }

    @Override
    public void showError() {
    }

    @Override
    public void close() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The presenter is passed twice, once as the switches' OnCheckedChangeListener and once as
        // the rows' OnClickListener.
        adapter = new NotificationOverviewAdapter(presenter, presenter);
        recyclerView.setAdapter(adapter);
    }

    private void setData(NotificationOverviewViewModel model) {
        adapter.setData(model);
    }


    private void setDoneButtonText() {
        clickAreaNext.setVisibility(View.VISIBLE);
    }


}
