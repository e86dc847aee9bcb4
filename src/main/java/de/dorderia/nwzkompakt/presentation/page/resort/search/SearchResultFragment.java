/*
 * Screen fragment that shows search results. onCreate builds a SearchResultPresenter, onStart
 * attaches it, which loads the results and shows the progress overlay, and onStop detaches it. The
 * presenter delivers view models to draw, which hides progress, sets the title and fills the list.
 * The first (initial) result configures the RecyclerView and header, and later results are
 * appended through the adapter. The presenter also serves as the click listener for rows and the
 * back button, and it receives scroll callbacks through NewOnScrollListener.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.audio_player.util.PlayerVisibilityManager;
import de.dorderia.nwzkompakt.component.module.CustomisableTracking;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.lib.listener.NewOnScrollListener;
import de.dorderia.nwzkompakt.presentation.lib.listener.OldScrollListener;
import de.dorderia.nwzkompakt.presentation.model.SearchResultViewModel;
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity;
import de.dorderia.nwzkompakt.util.LayoutUtils;

public class SearchResultFragment extends BaseFragment implements SearchResultView {

    public static final String TAG = SearchResultFragment.class.getName();
    private RecyclerView recyclerView;//the recyclerView of the view
    private RelativeLayout progressLayout;
    private ProgressBar progressBar;
    private SearchResultPresenter presenter;
    private SearchResultAdapter adapter;
    private OldScrollListener oldScrollListener;
    private TextView fakeActionBarTitle;
    private TextView searchHeader;
    private ImageButton searchBackButton;
    private TextView headerSearchTerm;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SearchResultFragment.
     */
    public static SearchResultFragment newInstance() {

        // The Bundle carries no arguments but gives the fragment an arguments object.
        Bundle args = new Bundle();

        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so the same presenter and its dependencies survive
        // view recreation between onStop and onStart.
        presenter = new SearchResultPresenter(
                App.getComponent().getThreadingModule(),
                App.getComponent().getDataModule().getSharedPreferencesRepository(),
                App.getComponent().getDataModule().getSearchUseCase());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reports this screen to the player visibility manager as the search-result screen.
        PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.SEARCH_RESULT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_search_result, container, false);

        // These views must exist before onStart, because attaching the presenter can lead to draw,
        // showProgress and hideProgress using them.
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        fakeActionBarTitle = (TextView) view.findViewById(R.id.searchresult_subheader);
        searchHeader = (TextView) view.findViewById(R.id.search_header);
        searchBackButton = (ImageButton) view.findViewById(R.id.search_back_button);
        headerSearchTerm = (TextView) view.findViewById(R.id.header_search_term);
        progressLayout = view.findViewById(R.id.search_progress);
        // The progress bar is found inside the progress layout and tinted here. showProgress tints
        // it again each time it appears.
        progressBar = progressLayout.findViewById(R.id.progressbar);
        LayoutUtils.setProgressColor(progressBar);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // attach starts the search and shows the progress overlay. draw or showError hides the
        // overlay again.
        presenter.attach(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The presenter tells the back button apart from rows by view id and calls goBack.
        searchBackButton.setOnClickListener(presenter);
    }

    @Override
    public void onPause() {
        searchBackButton.setOnClickListener(presenter);
        super.onPause();
    }

    @Override
    public void onStop() {
        // Unsubscribes the presenter's pending searches, so no result reaches draw after the
        // fragment stops.
        presenter.detach();
        super.onStop();
    }

    @Override
    public void draw(SearchResultViewModel viewModel) {
        // Progress is hidden first, so the overlay clears even when the list has no rows.
        hideProgress();
        setFakeActionBarTitle();
        drawList(viewModel);
    }

    @Override
    public void showError() {
        // Only the overlay is hidden, and any list already shown stays as it was.
        hideProgress();
    }

    @Override
    public void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
        LayoutUtils.setProgressColor(progressBar);
    }

    /**
     * Assumes the host activity is a BaseActivity, and it opens the article by the id taken from
     * the clicked row's tag.
     */
    @Override
    public void openArticleFragment(String articleId) {
        ((BaseActivity) getActivity()).openSingleArticleActivity(articleId);
    }

    @Override
    public void removeScrollListener() {
        // Any exception from clearing the listener is swallowed.
        try{
            recyclerView.setOnScrollChangeListener(null);
        } catch (Exception ex){
        }
    }

    /**
     * Returns the adapter's item count, or 1 when no adapter exists yet or the count is 1 or less.
     * For example, 0 items gives 1 and 12 items gives 12.
     */
    @Override
    public int getCurrentPageNumber() {
        int pageNumber = 1;
        if (adapter != null) {
            pageNumber = adapter.getPageNumber();
        }

        if (pageNumber > 1) {
            return pageNumber;
        }
        return 1;
    }

    @Override
    public void goBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroy() {
        // requireActivity throws IllegalStateException if the fragment is no longer attached to an
        // activity.
        final FragmentActivity activity = requireActivity();

        if (activity instanceof ResortActivity) {
            ((ResortActivity) activity).managePlayerVisibility("SearchResultFragment");
        }

        super.onDestroy();
    }
    /**
     * Captures the adapter's item count at call time, so drawList calls this again after every
     * change to swap in a listener with the new count. A view holds only one scroll-change
     * listener, so the new listener replaces the old one.
     */
    public void setScrollListener() {

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int totalItemCount = recyclerView.getAdapter().getItemCount();
        NewOnScrollListener newOnScrollListener = new NewOnScrollListener(presenter, layoutManager, totalItemCount);
        recyclerView.setOnScrollChangeListener(newOnScrollListener);
    }

    private void setFakeActionBarTitle() {
        fakeActionBarTitle.setText(getString(R.string.search));
        fakeActionBarTitle.setVisibility(View.VISIBLE);
    }

    /**
     * The count shown leaves out a trailing loading card. For example, [loading] gives "0" with
     * the plural text, [a, loading] gives "1" with the singular text, [a, b, loading] gives "2",
     * and [a] gives "1" with the singular text.
     */
    private void setSearchHeader(SearchResultViewModel viewModel) {
        // Text mit x Ergebnisse angezeigt
        if (viewModel.articleCards.size() == 1) {
            if (!viewModel.articleCards.get(0).id.contentEquals("loadingIndicatorId")) {
                String text = viewModel.articleCards.size() + " " + getString(R.string.search_results_for_1);
                searchHeader.setText(text);
                headerSearchTerm.setText(viewModel.searchTerm);
            } else {
                String text = 0 + " " + getString(R.string.search_results_for);
                searchHeader.setText(text);
                headerSearchTerm.setText(viewModel.searchTerm);
            }
        } else {
            // Subtracts one from the count when the last card is the placeholder.
            int corretNum = viewModel.articleCards.size();
            if (viewModel.articleCards != null && corretNum > 0 && viewModel.articleCards.get(corretNum - 1).id.contentEquals("loadingIndicatorId")) {
                corretNum = corretNum - 1;
            }

            if (corretNum == 1) {
                String text = corretNum + " " + getString(R.string.search_results_for_1);
                searchHeader.setText(text);
                headerSearchTerm.setText(viewModel.searchTerm);
            } else {
                String text = corretNum + " " + getString(R.string.search_results_for);
                searchHeader.setText(text);
                headerSearchTerm.setText(viewModel.searchTerm);
            }
        }

        // track search results when there are any, otherwise track 'no search results'
        if (viewModel.articleCards.isEmpty()) {
            CustomisableTracking.INSTANCE.trackScreenSearchNoResults();
            CustomisableTracking.INSTANCE.trackSearchNoResults(viewModel.searchTerm);
        } else {
            CustomisableTracking.INSTANCE.trackScreenSearch();
        }
    }

    private void drawList(SearchResultViewModel viewModel) {
        // The adapter is created once and reused. The presenter is its row click listener.
        if (adapter == null) {
            adapter = new SearchResultAdapter(presenter);
        }

        // On an initial result the list's data is replaced, a fresh vertical LinearLayoutManager
        // and divider are set, and the adapter is attached.
        if (viewModel.isInitialLoading) {
            adapter.setData(viewModel.articleCards, "0");
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
            DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
            mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.search_divider));
            recyclerView.addItemDecoration(mDividerItemDecoration);

            recyclerView.setAdapter(adapter);
            // The header is written only for initial results, and appended batches leave it
            // unchanged.
            setSearchHeader(viewModel);
        } else {
            // Later batches are appended to the existing list.
            adapter.addData(viewModel.articleCards, "0");
        }
        setScrollListener();
    }

    @Override
    public void refresh() {
        // Re-runs the presenter's search pipeline, which delivers an initial result that replaces
        // the list.
        presenter.load();
    }
}
