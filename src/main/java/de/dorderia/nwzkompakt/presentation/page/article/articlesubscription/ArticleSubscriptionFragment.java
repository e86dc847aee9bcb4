/*
 * Screen that lists subscription choices for one article, identified by the article id passed
 * through newInstance. A presenter built in onCreate does the work. It is attached in onStart and
 * detached in onStop, and it receives clicks on the done and subscribe buttons only between
 * onResume and onPause. It calls back into this view to draw the list, show or hide progress,
 * report errors and close. The list adapter is stored on the presenter and fed from each view
 * model the presenter draws.
 */
package de.dorderia.nwzkompakt.presentation.page.article.articlesubscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.model.SubscribeChannelViewModel;
import de.dorderia.nwzkompakt.util.LayoutUtils;

public class ArticleSubscriptionFragment extends BaseFragment implements ArticleSubscriptionView {

    public static final String TAG = ArticleSubscriptionFragment.class.getName();
    /**
     * Argument key under which newInstance stores the article id that onCreate reads back.
     */
    public static final String ARTICLE_ID = "articleId";

    private ArticleSubscriptionPresenter presenter;

    private RecyclerView recyclerView;
    private ImageView subscriptionFab;
    private ImageView doneAndSave;
    private RelativeLayout progressLayout;
    private ProgressBar progressBar;

    public static ArticleSubscriptionFragment newInstance(String articleId) {

        Bundle arguments = new Bundle();
        arguments.putString(ARTICLE_ID, articleId);
        ArticleSubscriptionFragment fragment = new ArticleSubscriptionFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; a fragment built with the plain constructor
        // has none, so getArguments() returns null and this throws.
        this.presenter = new ArticleSubscriptionPresenter(App.getComponent().getThreadingModule(),
                App.getComponent().getDataModule().getArticleRepository(),
                App.getComponent().getDataModule().getLoginFollowUseCase(),
                App.getComponent().getDataModule().getUserUseCase(),
                App.getComponent().getDataModule().getSharedPreferencesRepository(),
                getArguments().getString(ARTICLE_ID));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscribe_channel, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        subscriptionFab = (ImageView) view.findViewById(R.id.click_area_subscribe);
        doneAndSave = (ImageView) view.findViewById(R.id.done);
        progressLayout = (RelativeLayout) view.findViewById(R.id.progress_layout);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        LayoutUtils.setProgressColor(progressBar);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching here and detaching in onStop ties the presenter's link to this view to the
        // time the fragment is started.
        presenter.attach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume and cleared in onPause, so the presenter gets no button clicks while
        // the fragment is paused.
        doneAndSave.setOnClickListener(presenter);
        subscriptionFab.setOnClickListener(presenter);
    }

    @Override
    public void onPause() {
        doneAndSave.setOnClickListener(null);
        subscriptionFab.setOnClickListener(null);
        super.onPause();
    }

    @Override
    public void onStop() {
        presenter.detach();
        super.onStop();
    }

    @Override
    public void refresh() {
        // Repeats the attach that onStart makes, with this same view.
        presenter.attach(this);
    }

    @Override
    public void draw(SubscribeChannelViewModel viewModel) {
        createList(viewModel);
    }

    @Override
    public void showError() {
        // Any exception from building or showing the toast is dropped, so a late error report
        // cannot crash the screen.
        try {
            Toast.makeText(getContext(), getString(R.string.error_loading_subscriptions_failed), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // DO NOTHING
        }
    }

    @Override
    public void close() {
        // Only a BaseActivity host has its back stack popped; under any other host the call does
        // nothing.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
        // The progress colour is applied again each time the overlay is shown, not only when the
        // view is created.
        LayoutUtils.setProgressColor(progressBar);
    }

    @Override
    public void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoginError() {
        Toast.makeText(getContext(), getString(R.string.login_to_proceed), Toast.LENGTH_SHORT).show();
    }

    private void createList(SubscribeChannelViewModel viewModel) {
        // The adapter is kept on the presenter, so later draws on the same list update it rather
        // than replacing it, which keeps the per-row selection updates in the adapter.
        if (presenter.adapter == null || recyclerView.getAdapter() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // The presenter doubles as the click listener for each row's icon, alongside the two
            // buttons.
            ArticleSubscriptionAdapter adapter = new ArticleSubscriptionAdapter(presenter);
            recyclerView.setAdapter(adapter);
            // The adapter is new and holds no data, so this first setData always takes the
            // full-refresh path.
            adapter.setData(viewModel.listItems);
            presenter.adapter = adapter;
        } else {
            presenter.adapter.setData(viewModel.listItems);
        }
    }
}
