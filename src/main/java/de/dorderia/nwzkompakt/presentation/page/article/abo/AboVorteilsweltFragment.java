/*
 * Shows the subscriber benefits screen as a RecyclerView list: a header with the user's name and
 * subscription state, then, when contests exist, a section title and one teaser per contest. The
 * presenter is built in onCreate, attached in onStart and detached in onStop, so contest loading
 * runs only while the fragment is started. Each draw from the presenter rebuilds the item list and
 * notifies the adapter, and navigation requests go to the host activity.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.CustomisableTracking;
import de.dorderia.nwzkompakt.data.model.game.Contest;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.model.AboVorteilsweltViewModel;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.AboListAdapter;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.model.BaseModel;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.model.HeaderModel;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.model.ParagraphTitleModel;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.model.SmallTeaserModel;
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity;
import de.dorderia.nwzkompakt.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class AboVorteilsweltFragment extends BaseFragment implements AboVorteilsweltView {

    public static final String TAG = AboVorteilsweltFragment.class.getName();

    private AboVorteilsweltPresenter presenter;
    private AboListAdapter mAdapter;
    private List<BaseModel> mBaseModels;

    /**
     * Sets an empty arguments bundle, so getArguments() in onStart is non-null for instances made
     * here.
     */
    public static AboVorteilsweltFragment newInstance() {
        Bundle args = new Bundle();
        AboVorteilsweltFragment fragment = new AboVorteilsweltFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built here rather than in onCreateView so the adapter created there can receive it.
        presenter = new AboVorteilsweltPresenter(
                App.getComponent().getThreadingModule(),
                App.getComponent().getDataModule().getGameUseCase(),
                App.getComponent().getDataModule().getSharedPreferencesRepository());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_abo_vorteilswelt, container, false);

        mBaseModels = new ArrayList<>();
        // The presenter is a View.OnClickListener, so item views can use it as their click
        // listener.
        mAdapter = new AboListAdapter(mBaseModels, getContext(), presenter);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.vorteilswelt_recyclerview);
        recyclerView.setLayoutManager((new LinearLayoutManager(getContext())));
        recyclerView.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CustomisableTracking.INSTANCE.trackScreenGewinnspiele();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching starts the contest request, and the result arrives later on the main thread
        // through draw.
        presenter.attach(this);


        // A non-empty exclusiveurl argument opens that page in a webview; removing the key stops
        // it from reopening on the next onStart.
        if(getArguments().getString("exclusiveurl") != null && getArguments().getString("exclusiveurl").length() > 0){
            String url = getArguments().getString("exclusiveurl");
            openWebview(url, "Push", "Push");
            getArguments().remove("exclusiveurl");
        }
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
        // Detaching first unsubscribes the pending request, so no late draw reaches a stopped
        // fragment.
        presenter.detach();
        super.onStop();
    }

    @Override
    public void refresh() {
        // Re-attaching fetches contests again and redraws; the null check covers calls before
        // onCreate.
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    public void openWebview(String url, String title) {
        ((BaseActivity)getActivity()).openWebviewFragment(url, title);
    }

    public void openWebview(String url, String title, String code) {
        ((BaseActivity)getActivity()).openWebviewFragment(url, title, code);
    }

    @Override
    public void openLoginFragment() {
        ((ResortActivity)getActivity()).openLoginFragment();
    }

    @Override
    public void draw(AboVorteilsweltViewModel viewModel) {
        // Cleared first so each draw replaces the items instead of appending. With three contests
        // the list ends as header, title and three teasers, five items; with null contests only
        // the header remains.
        mBaseModels.clear();

        HeaderModel headerModel = new HeaderModel();
        headerModel.isSubscribed = viewModel.isSubscribed;
        headerModel.hasAbo = viewModel.hasAbo;
        headerModel.firstName = viewModel.firstName;
        headerModel.lastName = viewModel.lastName;

        mBaseModels.add(headerModel);

        // The two flavor checks are complementary, so the contest section is added once per draw
        // either way.
        if (Utils.isNwzFlavor()) {
            addSmallTeaserModel(viewModel);
        }


        if (!Utils.isNwzFlavor()) {
            addSmallTeaserModel(viewModel);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void addSmallTeaserModel(AboVorteilsweltViewModel viewModel) {
        // Null contests, as after a failed request, add no section; an empty list still adds the
        // title with no teasers.
        if (viewModel.contests != null) {

            ParagraphTitleModel paragraphTitleModel = new ParagraphTitleModel();
            // Counts as subscribed only when the user is both logged in and flagged subscribed;
            // subscribed true with hasAbo false gives false.
            paragraphTitleModel.isSubscribed = viewModel.isSubscribed && viewModel.hasAbo;
            paragraphTitleModel.title = "Exklusive Gewinnspiele";
            mBaseModels.add(paragraphTitleModel);

            for (Contest contest : viewModel.contests) {
                SmallTeaserModel model = new SmallTeaserModel();
                model.isSubscribed = viewModel.isSubscribed && viewModel.hasAbo;
                model.linkUrl = contest.url;
                model.pictureUrl = contest.image;
                model.topic = contest.title;
                model.title = contest.text;
                mBaseModels.add(model);
            }
        }

    }

}
