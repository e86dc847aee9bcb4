/*
 * Displays the subscription items produced by a SubscriptionOverviewPresenter, which onCreate
 * builds from the threading module and the login follow use case. The progress layout is shown as
 * soon as the view is created. The presenter is attached on start and detached on stop. draw
 * creates the list adapter on the first model with items and then passes the items to it; the
 * presenter also acts as the row click listener. openLoginFragment pops the top back-stack entry
 * and then asks the host to open the login fragment.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.subscriptionoverview;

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
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.model.SubscriptionOverviewViewModel;
import de.dorderia.nwzkompakt.presentation.page.article.articlesubscription.ArticleSubscriptionListItem;
import de.dorderia.nwzkompakt.util.LayoutUtils;

import java.util.List;

public class SubscriptionOverviewFragment extends BaseFragment implements SubscriptionOverviewView {

    public static final String TAG = SubscriptionOverviewFragment.class.getName();

    private SubscriptionOverviewPresenter presenter;
    private RecyclerView recyclerView;
    private RelativeLayout progressLayout;
    private ProgressBar progressBar;

    /**
     * The arguments Bundle is empty, because this page takes no parameters.
     */
    public static SubscriptionOverviewFragment newInstance() {
        Bundle args = new Bundle();

        SubscriptionOverviewFragment fragment = new SubscriptionOverviewFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SubscriptionOverviewPresenter(
                App.getComponent().getThreadingModule(),
                App.getComponent().getDataModule().getLoginFollowUseCase());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_subscription_overview, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

        progressLayout = (RelativeLayout) view.findViewById(R.id.progress_layout);

        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);

        LayoutUtils.setProgressColor(progressBar);

        // Progress stays visible from view creation until hideProgress or showError is called.
        showProgress();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start attaches the presenter again; onStop detaches it.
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
        presenter.detach();
        super.onStop();
    }

    @Override
    public void refresh() {
        // Re-attaching runs the presenter's attach again, which is how this view is refreshed.
        presenter.attach(this);
    }

    @Override
    public void draw(SubscriptionOverviewViewModel viewModel) {
        // A null model or null items are ignored, but an empty list is still passed to the
        // adapter.
        if (viewModel != null && viewModel.items != null) {
            // The adapter is created only on the first draw; later draws reuse it and only replace
            // its data.
            if (recyclerView.getAdapter() == null) {
                initList();
            }
            setData(viewModel.items);
        }
    }

    @Override
    public void showError() {
        // An error only hides progress; nothing else is shown to the user.
        hideProgress();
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
    public void openLoginFragment() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        // Requires a BaseActivity host; the pop runs synchronously, so it is finished before
        // openSpecialLoginFragment is called.
        baseActivity.getSupportFragmentManager().popBackStackImmediate();
        baseActivity.openSpecialLoginFragment();
    }

    /**
     * The cast relies on initList having installed a SubscriptionOverviewAdapter, which draw
     * ensures before calling this.
     */
    private void setData(List<ArticleSubscriptionListItem> items) {
        ((SubscriptionOverviewAdapter) recyclerView.getAdapter()).setData(items);
    }

    /**
     * INIT LIST
     **/

    private void initList() {
        // init recyclerView
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Taps on rows go to the presenter, which can read the tapped item from the row's tag.
        SubscriptionOverviewAdapter adapter = new SubscriptionOverviewAdapter(presenter);
        recyclerView.setAdapter(adapter);
    }
}
