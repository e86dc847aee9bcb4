/*
 * Shows one resort's sub-page: a header with the resort title, a back button, and a container into
 * which the host activity places the article list. The fragment builds a SubResortPresenter in
 * onCreate from the app component and the resort id in its arguments. onStart attaches the
 * presenter, which starts loading, and onStop detaches it. The presenter calls back draw,
 * hideProgress, showError and close on the main scheduler. While started, a ResortActivity host
 * hides its bottom bar, and the audio player view is hidden, moved down and shown again, then
 * moved back up on destroy.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.subresort;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.audio_player.util.AudioPlayerUtil;
import de.dorderia.nwzkompakt.data.model.resort.Resort;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.model.SubResortViewModel;
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity;
import de.dorderia.nwzkompakt.util.LayoutUtils;

import timber.log.Timber;

public class SubResortFragment extends BaseFragment implements SubResortView {


    public static final String TAG = SubResortFragment.class.getName();

    AudioPlayerUtil audioPlayerUtil;

    /**
     * Argument key written by newInstance and read in onCreate to tell the presenter which resort
     * to load.
     */
    public static final String RESORT_ID = "resortId";

    private ImageView backButton;
    private TextView headerTitle;
    private FrameLayout fragmentContainer;

    private RelativeLayout progressLayout;
    private ProgressBar progressBar;

    private SubResortPresenter presenter;

    /**
     * Pass the resort id through the arguments Bundle so that the system can restore it when it
     * recreates the fragment.
     */
    public static SubResortFragment newInstance(String resortId) {
        Bundle args = new Bundle();
        args.putString(RESORT_ID, resortId);

        SubResortFragment fragment = new SubResortFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on arguments set by newInstance, because getArguments() is dereferenced directly
        // here.
        presenter = new SubResortPresenter(
                App.getComponent().getThreadingModule(),
                App.getComponent().getDataModule().getResortUseCase(),
                App.getComponent().getDataModule().getMenuAndLocalAreaUseCase(),
                App.getComponent().getDataModule().getSharedPreferencesRepository(),
                getArguments().getString(RESORT_ID));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_subresort, container, false);

        headerTitle = (TextView) view.findViewById(R.id.subresort_header_title);

        backButton = (ImageView) view.findViewById(R.id.click_area_back_subressort);
        fragmentContainer = (FrameLayout) view.findViewById(R.id.subresort_fragment_container);

        progressLayout = (RelativeLayout) view.findViewById(R.id.progress_layout);

        progressBar = (ProgressBar)view.findViewById(R.id.progressbar);

        LayoutUtils.setProgressColor(progressBar);

        // Fetched here rather than in onCreate, so it stays null until a view has been created;
        // the null checks in onViewCreated and onDestroy cover that case.
        audioPlayerUtil = App.getComponent().getAudioPlayerUtil();


        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hide the player first, so that it reappears only after the delayed runnable has moved it
        // down.
        if (audioPlayerUtil != null) {
            audioPlayerUtil.hidePlayerView();
        }

        // move the player down and show it again after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // Runs on the main looper one second after onViewCreated and checks again, since the
            // field may be null.
            if (audioPlayerUtil != null) {
                audioPlayerUtil.movePlayerViewDownward();
                audioPlayerUtil.showPlayerView();
            }
        }, 1000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audioPlayerUtil != null) {
            // Undoes the downward move made in onViewCreated.
            audioPlayerUtil.movePlayerViewUpward();
        }
    }

    @Override public void onStart() {
        // Only a ResortActivity host has its bottom bar hidden; onStop shows it again, so the bar
        // is hidden exactly while this fragment is started.
        if(getActivity() instanceof ResortActivity) ((ResortActivity) getActivity()).hideBottomBar();
        super.onStart();
        // attach creates a fresh subscription and calls load, so every start triggers a new load.
        presenter.attach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is the click listener and acts only on the back area's id; it is
        // registered in onResume and cleared in onPause, so clicks reach it only while the
        // fragment is resumed.
        backButton.setOnClickListener(presenter);
    }

    @Override
    public void onPause() {
        backButton.setOnClickListener(null);
        super.onPause();
    }

    @Override public void onStop() {
        if(getActivity() instanceof ResortActivity) ((ResortActivity) getActivity()).showBottomBar();
        // Unsubscribes pending loads so that no callbacks reach this view after it stops.
        presenter.detach();
        super.onStop();
    }

    @Override public void draw(SubResortViewModel viewModel) {
        // A null model or a model without a resort is ignored, leaving the header and container
        // unchanged.
        if (viewModel != null && viewModel.resort != null) {
            Resort resort = viewModel.resort;
            headerTitle.setText(resort.title);
            BaseActivity baseActivity = (BaseActivity) getActivity();

            // Requires the host to be a BaseActivity, since the cast is unchecked; the activity
            // fills fragmentContainer with the list for this resort's id and title.
            baseActivity.openArticleListInSubResortFragment(
                    fragmentContainer,
                    resort.id,
                    resort.title
            );

        }
    }

    @Override
    public void showError(Throwable throwable) {
        Timber.e(throwable);
    }

    @Override
    public void refresh() {
        // Re-attaching replaces the subscription and runs load again.
        presenter.attach(this);
    }

    @Override public void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    @Override public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
        // The progress colour is applied again each time the progress layout is shown.
        LayoutUtils.setProgressColor(progressBar);
    }

    @Override
    public void close() {
        // Closing uses the activity's back handling; for any other host type nothing happens.
        if(getActivity() instanceof ResortActivity) ((ResortActivity) getActivity()).onBackPressed();
    }


}
