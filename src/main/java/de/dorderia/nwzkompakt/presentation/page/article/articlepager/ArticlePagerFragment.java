/*
 * Shows one resort's articles in a swipeable pager, opening at a requested article. The fragment
 * hands its arguments to a presenter. It attaches the presenter in onStart and on refresh, and
 * detaches it in onStop and onDetach. The presenter loads data and calls draw, which builds the
 * adapter on the first call and afterwards only replaces its list. Back navigation goes to the
 * ArticleFragment currently visible in the pager.
 */
package de.dorderia.nwzkompakt.presentation.page.article.articlepager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.model.ArticlePagerViewModel;
import de.dorderia.nwzkompakt.presentation.page.article.article.ArticleFragment;
import de.dorderia.nwzkompakt.presentation.page.article.article.ArticlePagerViewGroup;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public class ArticlePagerFragment extends BaseFragment implements ArticlePagerView {

    // TAG
    public static final String TAG = ArticlePagerFragment.class.getName();

    // Presenter
    private ArticlePagerPresenter presenter;

    // Views
    private ArticlePagerViewGroup articleViewGroup;

    // Adapter
    private ArticlePagerAdapter viewPagerAdapter;

    // Values
    private static final String RESORT_ID = "resortId";
    private static final String ARTICLE_POSITION = "tabId";
    private static final String ARTICLE_POSITION_BY_ARTICLE_ID = "tabIdArticleId";
    public static final String ARTICLE_METADATA = "ARTICLE_METADATA";

    /**
     * The int parameter is a page position, not an id. When articleIdFromUrl is non-empty, the
     * presenter uses it to choose the start page instead of that position.
     */
    public static ArticlePagerFragment newInstance(String resortId, int articleId, String articleIdFromUrl, String articleMetadata) {
        Bundle args = new Bundle();
        args.putString(RESORT_ID, resortId);
        args.putInt(ARTICLE_POSITION, articleId);
        args.putString(ARTICLE_POSITION_BY_ARTICLE_ID, articleIdFromUrl);
        args.putString(ARTICLE_METADATA, articleMetadata);

        ArticlePagerFragment fragment = new ArticlePagerFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is read without a null check, which holds when the fragment comes from
        // newInstance. The article id falls back to null if it is missing.
        presenter = new ArticlePagerPresenter(App.getComponent().getThreadingModule(), App.getComponent().getDataModule().getResortUseCase(), getArguments().getString(RESORT_ID), getArguments().getInt(ARTICLE_POSITION), getArguments().getString(ARTICLE_POSITION_BY_ARTICLE_ID, null), getArguments()
                .getString(ARTICLE_METADATA));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_pager, container, false);

        articleViewGroup = (ArticlePagerViewGroup) view.findViewById(R.id.article_viewpager);

        return view;
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy");

        // The pager only has an adapter after draw has run. Here it is removed from the pager
        // before the fragment is destroyed.
        if (viewPagerAdapter != null) {
            articleViewGroup.setAdapter(null);
        }

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // detach also runs in onStop. A second call is harmless to the subscription because detach
        // checks it for null first.
        presenter.detach();
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each attach starts a new load, so the pager is drawn again whenever the fragment comes
        // back to the foreground.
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
        // Attaching again loads the resort from scratch and calls draw with the result.
        presenter.attach(this);
    }

    @Override
    public void draw(ArticlePagerViewModel viewModel) {
        // The adapter is set up only on the first draw; later draws reuse it and only replace
        // the data.
        if (viewPagerAdapter == null) {
            initViewPager(viewModel);

            // The start position reaches the pager twice: through mRestoredCurItem before the
            // adapter is set, and through setCurrentItem afterwards.
            articleViewGroup.mRestoredCurItem = viewModel.articlePosition;
            articleViewGroup.setPageMargin(0);

            // Data has to be in place before setAdapter, because getCount reads the list as soon
            // as the pager asks for it.
            viewPagerAdapter.setData(viewModel.resortPagerList);
            articleViewGroup.setAdapter(viewPagerAdapter);

            articleViewGroup.setOffscreenPageLimit(0);

            articleViewGroup.setCurrentItem(viewModel.articlePosition);
        }

        // The presenter is registered as the page-change listener on every draw. Its
        // onPageScrolled decides when to fetch more articles.
        articleViewGroup.setOnPageChangeListener(presenter);

        // Replaces the list and notifies the adapter, so the page count shown by the pager
        // follows the new data.
        viewPagerAdapter.setData(viewModel.resortPagerList);
        viewPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public int getArticleCount() {
        // Returns 0 until the first draw. The presenter never preloads when the count is below 8.
        if (viewPagerAdapter != null) {
            return viewPagerAdapter.getCount();
        }

        return 0;
    }

    private void initViewPager(ArticlePagerViewModel viewModel) {
        if (getActivity() != null) {
            // The adapter uses the parent fragment manager, which is the same manager
            // getCurrentVisibleFragmentFromViewPager searches.
            viewPagerAdapter = new ArticlePagerAdapter(getParentFragmentManager());
        }
    }

    @Override
    public void showError() {

    }

    /**
     * Used for back handling. Returns true only when the visible page is an ArticleFragment whose
     * web view managed to go back.
     */
    public boolean letWebViewGoBackAndReturnSuccess() {
        Fragment visibleFragment = getCurrentVisibleFragmentFromViewPager();
        if (visibleFragment instanceof ArticleFragment) {
            return ((ArticleFragment) visibleFragment).letWebViewGoBackAndReturnSuccess();
        }

        return false;
    }

    private Fragment getCurrentVisibleFragmentFromViewPager() {
        // FragmentPagerAdapter tags each fragment as android:switcher:<viewId>:<itemId>, and the
        // item id defaults to the position. So the current page is found by the pager's view id
        // plus its current index.
        return getParentFragmentManager().findFragmentByTag("android:switcher:" + R.id.article_viewpager + ":" + articleViewGroup.getCurrentItem());
    }

    public String getCurrentPagePosition() {
        if (articleViewGroup != null) {
            // Gives a 1-based position, matching the number the adapter passes to ArticleFragment.
            // Returns "" before onCreateView.
            return String.valueOf(articleViewGroup.getCurrentItem() + 1);
        } else {
            return "";
        }
    }
}
