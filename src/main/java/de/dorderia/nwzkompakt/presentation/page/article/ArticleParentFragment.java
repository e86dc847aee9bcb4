/*
 * Hosts article content as child fragments in main_container beneath a custom header bar, choosing
 * on view creation between a single ArticleFragment and an ArticlePagerFragment from the
 * arguments. The paywall is attached in onCreate and detached in onDestroyView, onDetach and
 * finish. Audio player visibility and position follow the arguments through delayed main-thread
 * callbacks, which onDestroyView cancels. Back presses go through isBackPressHandled, which
 * inspects the name of the top child back-stack entry. Header widgets are public fields bound in
 * onCreateView, so the header helpers work only once the view exists.
 */
package de.dorderia.nwzkompakt.presentation.page.article;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.audio_player.util.AudioPlayerUtil;
import de.dorderia.nwzkompakt.audio_player.util.PlayerVisibilityManager;
import de.dorderia.nwzkompakt.data.repository.user.UserBookmarks;
import de.dorderia.nwzkompakt.flavor.Paywall;
import de.dorderia.nwzkompakt.flavor.PaywallImpl;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;
import de.dorderia.nwzkompakt.presentation.page.article.article.ArticleFragment;
import de.dorderia.nwzkompakt.presentation.page.article.article.PictureGalleryFragment;
import de.dorderia.nwzkompakt.presentation.page.article.articlepager.ArticlePagerFragment;
import de.dorderia.nwzkompakt.presentation.page.regwall.RegwallFragment;
import de.dorderia.nwzkompakt.util.LogUtils;
import de.dorderia.nwzkompakt.util.Utils;

import timber.log.Timber;

public class ArticleParentFragment extends BaseFragment {

    /**
     * Argument keys: TYPE and URL are read in finish, TITLE and WEBVIEW_HEADER shape the header,
     * and the two IS_ flags below steer the player in onViewCreated.
     */
    public static final String INTENT_EXTRA_TYPE = "type";
    public static final String INTENT_EXTRA_URL = "url";
    public static final String INTENT_EXTRA_TITLE = "title";
    public static final String ARTICLE_POSITION = "tabId";
    public static final String INTENT_EXTRA_WEBVIEW_HEADER = "webview_header";
    public static final String INTENT_EXTRA_IS_WEB_RESSORT = "is_web_ressort";
    public static final String INTENT_EXTRA_IS_URL_AN_ARTICLE = "is_an_article_url";

    /**
     * ARTICLE_ID, RESORT_ID, ARTICLE_METADATA and ARTICLE_POSITION pick the first child in
     * openNextView; IS_PREMIUM goes to the paywall in onCreate.
     */
    public static final String ARTICLE_ID = "articleId";
    public static final String RESORT_ID = "resortId";
    public static final String ARTICLE_METADATA = "ARTICLE_METADATA";
    public static final String INTENT_EXTRA_IS_PREMIUM = "isPremium";

    /**
     * Loaded once in onCreate; the enable and disable bookmark methods swap them into the header
     * bookmark view.
     */
    private Drawable enabledBookmarkIcon;
    private Drawable disabledBookmarkIcon;

    public ViewGroup fragmentContainer;
    public FrameLayout mainContainer;

    /**
     * Bound in onCreateView and null before it; setActionBarText(String) and the bookmark icon
     * methods use them without a null check, so they need the view.
     */
    public ViewGroup actionBar;
    public ImageView fakeActionBarBookmark;
    public ImageView fakeActionBarShare;
    public ImageView fakeActionBarBackButton;
    public CustomTextView fakeActionBarPosition;
    public TextView fakeActionBarTitle;
    public CustomTextView fakeActionBarResortName;
    public CustomTextView fakeActionBarCount;

    public ViewGroup activityRoot;

    /**
     * Attached in onCreate with the premium flag; detached in onDestroyView, onDetach and finish.
     */
    private final Paywall paywall = App.getComponent().getDataModule().getPaywall();
    private UserBookmarks userBookmarks;
    public boolean isPlayerShown = false;
    public boolean isAWebRessort = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userBookmarks = App.getComponent().getDataModule().getUserUseCase().getUserBookmarks();
        disabledBookmarkIcon = getResources().getDrawable(R.drawable.ic_bookmark_icon);
        enabledBookmarkIcon = getResources().getDrawable(R.drawable.ic_bookmarkaktiv_icon);
        boolean isPremium = false;
        if (getArguments() != null) {
            isPremium = getArguments().getBoolean(INTENT_EXTRA_IS_PREMIUM, false);
        }
        paywall.attach(getActivity(), isPremium);
        // The consent instance is created only when none exists yet; its close callback only logs.
        if (!App.getComponent().getDataModule().getConsentManagement().isInstanceCreated()) {
            App.getComponent().getDataModule().getConsentManagement()
                    .createInstance(getActivity(), () -> Timber.d("OnCloseCallback onWebViewClosed"));
        }
    }

    /**
     * Binds the header widgets and the player utility first, because openNextView writes the
     * title, may hide header buttons and may add the first child.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View hostView = inflater.inflate(R.layout.fragment_article_parent, container, false);
        activityRoot = hostView.findViewById(R.id.activity_root);
        actionBar = hostView.findViewById(R.id.article_fake_actionbar);
        fragmentContainer = hostView.findViewById(R.id.main_container);
        fakeActionBarResortName = actionBar.findViewById(R.id.article_header_resortname);
        fakeActionBarCount = actionBar.findViewById(R.id.article_header_count);
        fakeActionBarPosition = actionBar.findViewById(R.id.article_header_position);
        fakeActionBarShare = actionBar.findViewById(R.id.click_area_share);
        fakeActionBarBackButton = actionBar.findViewById(R.id.click_area_back);
        fakeActionBarBookmark = actionBar.findViewById(R.id.click_area_bookmark);
        fakeActionBarTitle = actionBar.findViewById(R.id.header_title);
        audioPlayerUtil = App.getComponent().getAudioPlayerUtil();
        // Runs on every view creation; openNextView skips adding a child once the child back stack
        // has entries.
        openNextView();

        return hostView;
    }

    /**
     * Picks one of three player behaviours from the arguments; with no arguments the player is
     * left untouched.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            isAWebRessort = args.getBoolean(INTENT_EXTRA_IS_WEB_RESSORT, false);
            boolean isUrlAnArticle = args.getBoolean(INTENT_EXTRA_IS_URL_AN_ARTICLE, false);
            // Defaults to an empty string for a missing or null value, so the isEmpty test below
            // cannot throw.
            String articleId = args.getString(ARTICLE_ID, "");

            // Web resort: hide the player now, then after 1000 ms move it down and show it again.
            if (isAWebRessort) {
                isPlayerShown = true;
                if (audioPlayerUtil != null) {
                    audioPlayerUtil.hidePlayerView();
                }
                handler.postDelayed(() -> {
                    if (audioPlayerUtil != null) {
                        audioPlayerUtil.movePlayerViewDownward();
                        audioPlayerUtil.showPlayerView();
                    }
                }, 1000);
            } else if (isUrlAnArticle || !articleId.isEmpty()) {
                // Article given by the URL flag or a non-empty id: after 300 ms the paywall state
                // decides how the player appears.
                handler.postDelayed(this::managePlayerVisibilityForArticle, 300);
            } else {
                if (audioPlayerUtil != null) {
                    audioPlayerUtil.hidePlayerView();
                }
            }
        }
    }

    AudioPlayerUtil audioPlayerUtil;

    /**
     * Queues every delayed player callback on the main thread; onDestroyView removes any still
     * pending.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Before the paywall has been presented, it hides the player and re-shows it lower after
     * another 1000 ms; afterwards PlayerVisibilityManager applies its article-screen handling.
     * Both paths end by adjusting the player translation with false, the counterpart of the true
     * passed in onDestroyView.
     */
    private void managePlayerVisibilityForArticle() {
        // The cast needs the data module's paywall to be a PaywallImpl; any other Paywall type
        // throws ClassCastException here.
        if(!((PaywallImpl)paywall).getPaywallAlreadyPresented()) {
            isPlayerShown = true;
            if (audioPlayerUtil != null) {
                audioPlayerUtil.hidePlayerView();
            }

            handler.postDelayed(() -> {
                if (audioPlayerUtil != null) {
                    audioPlayerUtil.movePlayerViewDownward();
                    audioPlayerUtil.showPlayerView();
                }
            }, 1000);
        } else {
            PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(
                    PlayerVisibilityManager.ScreenName.ARTICLE);

        }
        PlayerVisibilityManager.INSTANCE.adjustPlayerTranslationY(requireActivity(), false);
    }

    /**
     * Pending player callbacks are cancelled before anything else, then the resort list is
     * signalled, the paywall is detached and the player is moved back up.
     */
    @Override
    public void onDestroyView() {
        // A null token removes every callback and message of this handler, so no delayed show or
        // move can fire after the view is gone.
        handler.removeCallbacksAndMessages(null);
        refreshArticleList();
        paywall.detach();

        if (audioPlayerUtil != null) {
            audioPlayerUtil.movePlayerViewUpward();
        }
        PlayerVisibilityManager.INSTANCE.adjustPlayerTranslationY(requireActivity(), true);
        super.onDestroyView();
    }

    private void refreshArticleList() {
        App.getComponent().getDataModule().getObserverRepository().myNormalRessortChangedState(true);
    }

    /**
     * Before onCreateView the view is null and the listener is dropped, not stored for later.
     */
    public void setBookmarkButtonListener(OnClickListener listener) {
        if (fakeActionBarBookmark != null) {
            fakeActionBarBookmark.setOnClickListener(listener);
        }
    }

    @Override
    public void onDetach() {
        paywall.detach();
        super.onDetach();
    }

    /**
     * Detaches the paywall, reads type and url from the arguments (empty strings when there are
     * none), then pops the top child back-stack entry. popBackStack only enqueues the pop, so the
     * entry is still present when this method returns.
     */
    public void finish() {
        paywall.detach();
        Bundle extras = getArguments();
        String url;
        String type;

        if (extras != null) {
            url = extras.getString(INTENT_EXTRA_URL);
            type = extras.getString(INTENT_EXTRA_TYPE);
        } else {
            url = "";
            type = "";
        }
        if ((type == null || !type.contentEquals("Push") && !type.contentEquals("NO_RESET")) && url != null) {
            url.isEmpty();
        }
        getChildFragmentManager().popBackStack();
    }

    /**
     * Matches the name of the top child back-stack entry, which the add transactions set to the
     * fragment tag. Returns true when the press was consumed inside this fragment and false when
     * the caller should act; any exception also gives false.
     */
    public boolean isBackPressHandled() {
        FragmentManager fragmentManager = getChildFragmentManager();
        try {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                int backIndex = fragmentManager.getBackStackEntryCount() - 1;
                FragmentManager.BackStackEntry backEntry = fragmentManager.getBackStackEntryAt(backIndex);
                String tag = backEntry.getName();

                // Pager on top: the press is consumed only if the article web view can go back;
                // otherwise control falls to finish below and false is returned.
                if (tag != null && tag.equals(ArticlePagerFragment.TAG)) {
                    if (letWebViewGoBackAndReturnSuccess()) {
                        LogUtils.log("WebView was going back");
                        return true;
                    }
                } else if (tag != null && tag.equals(ArticleFragment.TAG)) {
                    // Single article on top: web view history comes first; otherwise finish pops
                    // the article and false is returned.
                    if (letWebViewGoBackAndReturnSuccess()) {
                        return true;
                    }
                    finish();
                } else if (tag != null && tag.equals(PictureGalleryFragment.TAG)) {
                    try {
                        int tmpCount = fragmentManager.getBackStackEntryCount();
                        for (int i = 2; i <= tmpCount; i++) {
                            // Indexes stay valid during the loop because popBackStack only
                            // enqueues, so the entry count does not shrink until the transactions
                            // run.
                            String nextBackTag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - i).getName();
                            if (nextBackTag != null && nextBackTag.equals(PictureGalleryFragment.TAG)) {
                                fragmentManager.popBackStack();
                            } else {
                                fragmentManager.popBackStack();
                                return true;
                            }
                        }
                        return true;
                    } catch (Exception e) {
                        //ignore
                    }
                } else if (!tag.equals(RegwallFragment.TAG)) {
                    // Any fragment on top other than the regwall is popped, and the press counts
                    // as handled.
                    fragmentManager.popBackStack();
                    return true;
                } else {
                    // Regwall on top: the regwall, found by its tag, handles back itself; if none
                    // is found, control falls to finish and false.
                    RegwallFragment regwallFragment = (RegwallFragment) fragmentManager.findFragmentByTag(RegwallFragment.TAG);
                    if(regwallFragment != null) {
                        regwallFragment.onBackPressed();
                        return true;
                    }
                }
            }
            // Reached with an empty child back stack or when no branch consumed the press; finish
            // enqueues a pop, and false lets the caller continue.
            finish();
        } catch (Exception ex) {
            return false;
        }
        return false;
    }

    /**
     * Delegates to the single-article child found by tag; instanceof also covers null, so false is
     * returned when no ArticleFragment is attached under that tag.
     */
    public boolean letWebViewGoBackAndReturnSuccess() {
        Fragment articleFragment = getChildFragmentManager().findFragmentByTag(ArticleFragment.TAG);
        if (articleFragment instanceof ArticleFragment) {
            return ((ArticleFragment) articleFragment).letWebViewGoBackAndReturnSuccess();
        }
        return false;
    }

    private void showHeaderTitle(Bundle extras) {
        if (extras != null) {
            String headTitle = extras.getString(INTENT_EXTRA_TITLE);
            if (headTitle != null && !headTitle.isEmpty()) {
                fakeActionBarTitle.setText(headTitle);
            }
        }
    }

    /**
     * With the web view header flag set, share and bookmark are hidden; otherwise their visibility
     * is left unchanged.
     */
    private void showWebviewHeader(Bundle extras) {
        if (extras != null && extras.getBoolean(INTENT_EXTRA_WEBVIEW_HEADER, false)) {
            fakeActionBarShare.setVisibility(View.GONE);
            fakeActionBarBookmark.setVisibility(View.GONE);
        }
    }

    /**
     * Needs onCreate (for userBookmarks) and onCreateView (for the bookmark view); chooses the
     * icon by whether the bookmarks contain this id.
     */
    public void showArtikelBookmarkState(String articleId) {
        if (userBookmarks.contains(articleId)) {
            enableActionBarBookmark();
        } else {
            disableActionBarBookmark();
        }
    }

    public void enableActionBarBookmark() {
        fakeActionBarBookmark.setImageDrawable(enabledBookmarkIcon);
    }

    public void disableActionBarBookmark() {
        fakeActionBarBookmark.setImageDrawable(disabledBookmarkIcon);
    }

    /**
     * Never reset, so the pager is added at most once per fragment instance.
     */
    boolean articlePagerFragmentInit = false;

    /**
     * Picks the first child from the arguments in priority order: a URL wins over an article id,
     * and either wins over the pager. Example: with both url and id set, an ArticleFragment opens
     * for the id cut from the URL; with neither set, the pager opens for RESORT_ID at
     * ARTICLE_POSITION with the metadata JSON.
     */
    private void openNextView() {
        Bundle extras = getArguments();
        String metaDataJson = "";
        String url;
        String articleId;
        int articlePosition = 0;
        // Without arguments, url and id become empty and position 0, which leads to the pager with
        // a null resort id.
        if (extras != null) {
            articlePosition = extras.getInt(ARTICLE_POSITION, 0);
            articleId = extras.getString(ARTICLE_ID);
            url = extras.getString(INTENT_EXTRA_URL);
            metaDataJson = extras.getString(ARTICLE_METADATA);
        } else {
            articleId = "";
            url = "";
        }
        showHeaderTitle(extras);
        showWebviewHeader(extras);
        // The header is set up before this check, so it is applied on every view creation, while
        // only the child creation is skipped once a back stack exists.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            return;
        }
        if (url != null && !url.isEmpty()) {
            String idFromUrl = Utils.cutArticleIdFromUrl(url);
            if (idFromUrl != null && !idFromUrl.isEmpty()) {
                openFragmentAsChild(ArticleFragment.newInstance(idFromUrl), ArticleFragment.TAG);
            } else {
                // A URL without an id goes to the hosting BaseActivity, which goes back and opens
                // it outside the pager; any other host opens nothing.
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).goBack();
                    ((BaseActivity) getActivity()).openUrlFragmentOutsideThePager(url);
                }
            }
            return;
        } else if (articleId != null && !articleId.isEmpty()) {
            openFragmentAsChild(ArticleFragment.newInstance(articleId), ArticleFragment.TAG);
            return;
        }
        // The resort id is passed as the position parameter, with a null breadcrumb.
        openArticlePagerFragment(extras != null ? extras.getString(RESORT_ID) : null, articlePosition, null, metaDataJson);
    }

    /**
     * Adds instead of replacing and names the back-stack entry with the tag, which
     * isBackPressHandled reads through getName. commitAllowingStateLoss lets this run after state
     * is saved, though the transaction can then be lost when the state is restored.
     */
    public void openFragmentAsChild(Fragment fragment, String fragmentTag) {
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.main_container, fragment, fragmentTag)
                .addToBackStack(fragmentTag)
                .commitAllowingStateLoss();
    }

    /**
     * Returns the pager's current page position as text, or "1" when no pager child is found by
     * tag.
     */
    public String getCurrentArticlePosition() {
        ArticlePagerFragment articlePagerFragment = (ArticlePagerFragment) getChildFragmentManager().findFragmentByTag(ArticlePagerFragment.TAG);
        if (articlePagerFragment != null) {
            return articlePagerFragment.getCurrentPagePosition();
        }
        return "1";
    }

    @Deprecated
    public void openArticlePagerFragment(String position, int articlePosition, String breadCrum, String metaDataJson) {
        openArticlePagerFragmentWithMeta(position, articlePosition, breadCrum, metaDataJson);
    }

    /**
     * Pending child transactions are executed first, so queued ones apply before the pager is
     * added; the flag is already set when an IllegalStateException is caught, so no later call
     * adds the pager.
     */
    @Deprecated
    public void openArticlePagerFragmentWithMeta(String position, int articlePosition, String breadCrum, String metaDataJson) {
        if (mainContainer != null) {
            mainContainer.setVisibility(View.VISIBLE);
        }
        if (!articlePagerFragmentInit) {
            articlePagerFragmentInit = true;
            ArticlePagerFragment articlePagerFragment = ArticlePagerFragment.newInstance(position, articlePosition, breadCrum, metaDataJson);
            try {
                getChildFragmentManager().executePendingTransactions();
                getChildFragmentManager()
                        .beginTransaction()
                        .add(R.id.main_container, articlePagerFragment, ArticlePagerFragment.TAG)
                        .addToBackStack(ArticlePagerFragment.TAG)
                        .commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing before onCreateView has bound the view; otherwise it sets the listener and
     * shows the button.
     */
    public void showFakeActionBarBackButton(OnClickListener listener) {
        if (fakeActionBarBackButton != null) {
            fakeActionBarBackButton.setOnClickListener(listener);
            fakeActionBarBackButton.setVisibility(View.VISIBLE);
        }
    }

    public void showFakeActionBarShare(OnClickListener listener) {
        if (fakeActionBarShare != null) {
            fakeActionBarShare.setOnClickListener(listener);
            fakeActionBarShare.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the three-argument form, this one shows the text even when it is null or empty, and
     * it has no null check on the view.
     */
    public void setActionBarText(String breadCrumText) {
        fakeActionBarResortName.setText(breadCrumText);
        fakeActionBarResortName.setVisibility(View.VISIBLE);
    }

    public void setActionBarText(String breadCrumText, String tabId, String count) {
        setActionbarPageNumber(tabId);
        setActionBarResortTitleAndCount(breadCrumText, count);
    }

    private void setActionbarPageNumber(String tabId) {
        // The page number is currently not shown in the action bar.
    }

    /**
     * A non-empty breadcrumb is shown; null or empty clears the text and sets INVISIBLE, which
     * keeps the label's space in the layout, unlike GONE.
     */
    private void setActionBarResortTitleAndCount(String breadCrumb, String count) {
        if (fakeActionBarResortName != null) {
            if (breadCrumb != null && !breadCrumb.isEmpty()) {
                fakeActionBarResortName.setText(breadCrumb);
                fakeActionBarResortName.setVisibility(View.VISIBLE);
            } else {
                fakeActionBarResortName.setText("");
                fakeActionBarResortName.setVisibility(View.INVISIBLE);
            }
        }
    }
}
