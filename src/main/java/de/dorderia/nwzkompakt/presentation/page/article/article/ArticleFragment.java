/*
 * Shows one article or web page in a WebView and serves as the view for an ArticlePresenter. The
 * presenter is built in onCreate from the fragment's argument bundle, attached in onStart and on
 * refresh, and detached in onStop and onDestroyView. The static factories fill that bundle for
 * each way the screen is opened: from the resort pager, by article id, as a picture gallery, as a
 * live ticker, or for a plain or internal URL. When the presenter calls draw, the fragment sets
 * the pull-down behaviour, sets up the WebView and JavaScript bridge, wires the parent
 * ArticleParentFragment's action bar to the presenter and loads the URL. Callbacks from
 * CustomWebViewClient and the presenter become navigation calls on the hosting BaseActivity, and a
 * receiver on the application context forwards audio start and stop broadcasts into the page as
 * JavaScript.
 */
package de.dorderia.nwzkompakt.presentation.page.article.article;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.liuguangqiang.swipeback.SwipeBackLayout;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.Constants;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.audio_player.util.AudioPlayerUtil;
import de.dorderia.nwzkompakt.audio_player.util.PlayerVisibilityManager;
import de.dorderia.nwzkompakt.component.module.CustomisableTracking;
import de.dorderia.nwzkompakt.data.model.article.Article;
import de.dorderia.nwzkompakt.data.model.resort.ArticleCard;
import de.dorderia.nwzkompakt.data.model.resort.ContentPort;
import de.dorderia.nwzkompakt.data.model.resort.Resort;
import de.dorderia.nwzkompakt.data.model.resortpager.ResortPage;
import de.dorderia.nwzkompakt.flavor.Paywall;
import de.dorderia.nwzkompakt.presentation.activities.ArticleSubscriptionParentFragment;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.lib.web.CustomWebViewClient;
import de.dorderia.nwzkompakt.presentation.model.ArticleViewModel;
import de.dorderia.nwzkompakt.presentation.page.article.ArticleParentFragment;
import de.dorderia.nwzkompakt.presentation.page.article.articlepager.ArticlePagerAdapter;
import de.dorderia.nwzkompakt.presentation.page.article.articlepager.ArticlePagerFragment;
import de.dorderia.nwzkompakt.util.DebugLoggerDev;
import de.dorderia.nwzkompakt.util.LayoutUtils;
import de.dorderia.nwzkompakt.util.LogUtils;
import de.dorderia.nwzkompakt.util.UrlUtils;
import de.dorderia.nwzkompakt.util.Utils;
import de.fenrevia.jsbridge.JsBridge;
import de.fenrevia.jsbridge.JsBridgeParentData;
import de.fenrevia.jsbridge.Native2Web;
import de.fenrevia.jsbridge.audio.AudioHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Implements ArticleView for the presenter and ArticleViewWebInterface. It also implements
 * SwipeBackListener, which is installed only in close mode, and JsBridgeParentData, which JsBridge
 * receives as this in initWebView.
 */
public class ArticleFragment extends BaseFragment
        implements ArticleView, ArticleViewWebInterface, SwipeBackLayout.SwipeBackListener, JsBridgeParentData {

    public static final String TAG = ArticleFragment.class.getSimpleName();

    /**
     * Keys of the argument bundle read in onCreate. Each factory sets only some of them. Missing
     * strings reach the presenter as null and missing booleans as false.
     */
    public static final String ARTICLE_ID = "articleId";
    public static final String RESORT_ID = "resortId";
    public static final String ARTICLE_TYPE = "articleType";
    /**
     * The tabId passed to the pager factory is stored under this key, even though the constant's
     * name says position.
     */
    public static final String ARTICLE_POSITION = "tabId";
    public static final String URL = "menu.footer.url";
    /**
     * True only for the ResortPage factory. Every other factory writes false, and
     * launchedThisFragmentInPager reads the value back.
     */
    public static final String LAUNCHED_THIS_FRAGMENT_IN_PAGER = "launchedThisFragmentInTheViewPagerOrAsSingleFragment";
    public static final String IS_PICTURE_GALLERY = "isPictureGallery";
    public static final String IS_LIVE_TICKER = "isLiveTicker";
    public static final String LIVE_TICKER_HEADLINE = "liveTickerHeadline";
    public static final String IS_INTERN_URL = "isInternUrl";

    /**
     * Created in onCreate, so it exists from onStart on. onStart, onStop, refresh and most
     * callbacks use it without a null check.
     */
    ArticlePresenter presenter;

    /**
     * Assigned in onCreateView, and again in onStart if it is empty. onDestroyView destroys it and
     * sets it to null, so the JavaScript sink and the audio receiver check it before use.
     */
    private WebView webView;
    private SwipeBackLayout swipeBackLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;
    private TextView clickAreaRetryOnError;
    private RelativeLayout progressLayout, errorContainer;
    /**
     * Taken from the app component when the fragment object is constructed. loadUrl notifies it
     * about every page it loads.
     */
    private final Paywall paywall = App.getComponent().getDataModule().getPaywall();

    /**
     * Non-null while registered. registerAudioPlayerReceiver creates and registers it once, and
     * onDestroy unregisters it and clears the field.
     */
    private BroadcastReceiver audioPlayerBroadcastReceiver = null;

    /**
     * For a page inside the article pager. It copies the page's article, resort and type ids plus
     * the tab id and marks the fragment as pager-launched. No URL is stored.
     */
    public static ArticleFragment newInstance(ResortPage resortPage, String tabId) {
        Bundle args = new Bundle();
        args.putString(ARTICLE_ID, resortPage.articleId);
        args.putString(RESORT_ID, resortPage.resortId);
        args.putString(ARTICLE_TYPE, resortPage.articleType);
        args.putString(ARTICLE_POSITION, tabId);
        args.putBoolean(LAUNCHED_THIS_FRAGMENT_IN_PAGER, true);

        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores only the gallery URL and the gallery flag, with no article id, and marks the fragment
     * as not launched in the pager.
     */
    public static ArticleFragment newInstanceForPictureGallery(String articleUrl) {
        Bundle args = new Bundle();
        args.putString(URL, articleUrl);
        args.putBoolean(LAUNCHED_THIS_FRAGMENT_IN_PAGER, false);
        args.putBoolean(IS_PICTURE_GALLERY, true);

        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores only a URL, so every flag the presenter receives is false.
     */
    public static ArticleFragment newInstanceForSingleUrl(String url) {
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putBoolean(LAUNCHED_THIS_FRAGMENT_IN_PAGER, false);

        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like newInstanceForSingleUrl, but sets the internal flag. isInternUrl reads this flag back
     * from the arguments.
     */
    public static ArticleFragment newInstanceForInternSingleUrl(String url) {
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putBoolean(LAUNCHED_THIS_FRAGMENT_IN_PAGER, false);
        args.putBoolean(IS_INTERN_URL, true);

        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the ticker URL and its headline. updateFakeActionBarTitle shows the view model's
     * liveTickerHeadline instead of a position counter.
     */
    public static ArticleFragment newInstanceOfArticleLiveTicker(String articleUrl, String liveTickerHeadline) {
        Bundle args = new Bundle();
        args.putString(URL, articleUrl);
        args.putBoolean(LAUNCHED_THIS_FRAGMENT_IN_PAGER, false);
        args.putBoolean(IS_LIVE_TICKER, true);
        args.putString(LIVE_TICKER_HEADLINE, liveTickerHeadline);

        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens an article by id outside the pager, with no resort, type or tab id.
     */
    public static ArticleFragment newInstance(String articleId) {
        Bundle args = new Bundle();
        args.putString(ARTICLE_ID, articleId);
        args.putBoolean(LAUNCHED_THIS_FRAGMENT_IN_PAGER, false);

        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called when the fragment is no longer in use. This is called
     * after {@link #onStop()} and before {@link #onDetach()}.
     */
    @Override
    public void onDestroy() {
        // The receiver was registered on the application context, so it outlives the fragment
        // unless it is unregistered here. Clearing the field prevents a second unregister call,
        // which the platform rejects with an exception.
        if (audioPlayerBroadcastReceiver != null) {
            App.getApplication().unregisterReceiver(audioPlayerBroadcastReceiver);
            audioPlayerBroadcastReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Called when the view previously created by {@link #onCreateView} has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after {@link #onStop()} and before {@link #onDestroy()}.  It is called
     * <em>regardless</em> of whether {@link #onCreateView} returned a
     * non-null view.  Internally it is called after the view's state has
     * been saved but before it has been removed from its parent.
     */
    @Override
    public void onDestroyView() {
        // presenter is null only if onCreate never ran for this instance.
        if (presenter != null) {
            presenter.detach();
        }

        // Destroys the WebView and clears the field. The JavaScript sink from initWebView and the
        // audio receiver test this field, so they skip work once the view is gone.
        if (webView != null) {
            webView.removeAllViewsInLayout();
            webView.destroy();
            webView.removeAllViews();
            webView = null;
        }

        // Now that the article view is going away, asks the audio player view to move back up and
        // readjust its vertical offset for the activity.
        final AudioPlayerUtil audioPlayerUtil = App.getComponent().getAudioPlayerUtil();
        if (audioPlayerUtil != null) {
            audioPlayerUtil.movePlayerViewUpward();
        }
        PlayerVisibilityManager.INSTANCE.adjustPlayerTranslationY(requireActivity(), true);
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // trigger Analytics Event - START
        if (App.getComponent().getDataModule().getConsentUtils().isGoogleAnalyticsTrackingActivated()) {
            Tracker mTracker = App.getComponent().getTrackingModule().getGoogleAnalyticsTracker();
            mTracker.setScreenName("Artikel");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        if (App.getComponent().getDataModule().getConsentUtils().isFirebaseAnalyticsTrackingActivated()) {
            App.getComponent().getTrackingModule().getFirebaseTracker().setCurrentScreen(getActivity(), "Artikel", null);
        }
        CustomisableTracking.INSTANCE.trackScreenArticle();
        // trigger Analytics Event - END

        Bundle args = getArguments();

        // Passes the raw argument values straight through. Each factory's combination of present
        // and missing keys is how the presenter learns which kind of screen to build.
        presenter = new ArticlePresenter(App.getComponent().getThreadingModule(),
                App.getComponent().getDataModule().getArticleRepository(),
                App.getComponent().getDataModule().getResortUseCase(),
                App.getComponent().getDataModule().getLoginFollowUseCase(),
                App.getComponent().getDataModule().getSharedPreferencesRepository(),
                App.getComponent().getDataModule().getUserUseCase().getUserBookmarks(),
                App.getComponent().getDataModule().getPaywall(),
                args.getString(ARTICLE_ID),
                args.getString(RESORT_ID),
                args.getString(ARTICLE_TYPE),
                args.getString(ARTICLE_POSITION),
                args.getString(URL),
                args.getBoolean(IS_PICTURE_GALLERY),
                args.getBoolean(IS_LIVE_TICKER),
                args.getBoolean(IS_INTERN_URL),
                args.getString(LIVE_TICKER_HEADLINE));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only looks up views here. WebView setup waits until draw calls initWebView.
        View rootView = inflater.inflate(R.layout.fragment_article_detail, container, false);
        webView = rootView.findViewById(R.id.webview);
        errorContainer = rootView.findViewById(R.id.error_container);
        clickAreaRetryOnError = errorContainer.findViewById(R.id.click_area_retry);
        // The retry area inside the error container is hidden from the start. As a result,
        // showErrorPage shows the error without a retry action.
        clickAreaRetryOnError.setVisibility(View.GONE);
        swipeBackLayout = rootView.findViewById(R.id.sbl);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        progressLayout = rootView.findViewById(R.id.progress_layout);
        progressBar = rootView.findViewById(R.id.progressbar);
        LayoutUtils.setProgressColor(progressBar);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        View rootView = getView();
        // Fetches the WebView from the current view if the field is empty, before the presenter is
        // attached and can call back into this view.
        if (webView == null && rootView != null) {
            webView = getView().findViewById(R.id.webview);
        }

        // Attaching here and detaching in onStop ties the presenter's work to the started state.
        // refresh calls attach again while the fragment is started.
        presenter.attach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // In close mode the swipe listener exists only between onResume and onPause. So
        // onViewPositionChanged, which casts the activity, runs only while the fragment is in the
        // foreground.
        if (Constants.ARTICE_PULL_DOWN_BEHAVIOR_TYPE == Constants.ArticlePullDownBehavior.BEHAVIOR_CLOSE) {
            swipeBackLayout.setOnSwipeBackListener(this);
        }
        // Called on every resume, but creates and registers the receiver only the first time.
        registerAudioPlayerReceiver();
    }

    @Override
    public void onPause() {
        if (Constants.ARTICE_PULL_DOWN_BEHAVIOR_TYPE == Constants.ArticlePullDownBehavior.BEHAVIOR_CLOSE) {
            swipeBackLayout.setOnSwipeBackListener(null);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        presenter.detach();
        super.onStop();
    }

    /**
     * Called when the fragment is no longer attached to its activity.  This
     * is called after {@link #onDestroy()}.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void refresh() {
        presenter.attach(this);
    }

    @Override
    public void draw(ArticleViewModel articleViewModel) {

        // The title is set here only for a single article that is not a gallery, or for any live
        // ticker.
        if ((articleViewModel.isSingleArticle && !articleViewModel.isPictureGallery) || articleViewModel.isLiveTicker) {
            updateFakeActionBarTitle(articleViewModel);
        }

        // Internal URLs and URLs containing the gallery marker get no pull-to-back gesture in
        // close mode. In reload mode nothing is set for them, so the refresh layout keeps its
        // current state.
        if ((articleViewModel.url != null) && (articleViewModel.isInternUrl || articleViewModel.url.contains("newsapp_bildergalerie"))) {
            if (Constants.ARTICE_PULL_DOWN_BEHAVIOR_TYPE == Constants.ArticlePullDownBehavior.BEHAVIOR_CLOSE) {
                swipeBackLayout.setEnablePullToBack(false);
            }
        } else {
            if (Constants.ARTICE_PULL_DOWN_BEHAVIOR_TYPE == Constants.ArticlePullDownBehavior.BEHAVIOR_CLOSE) {
                // In close mode, a pull from the top edge drags the article away and is reported
                // through onViewPositionChanged. In reload mode, a pull reloads the WebView
                // through reloadPage.
                swipeBackLayout.setDragEdge(SwipeBackLayout.DragEdge.TOP);
                swipeBackLayout.setEnablePullToBack(true);
            } else if (Constants.ARTICE_PULL_DOWN_BEHAVIOR_TYPE == Constants.ArticlePullDownBehavior.BEHAVIOR_RELOAD) {
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setOnRefreshListener(this::reloadPage);
            }
        }

        // Runs on every draw, so each draw installs a fresh client, bridge and settings on the
        // same WebView before the load below.
        initWebView();

        final Article article = articleViewModel.article;

        // Checks three load cases in priority order: the article's own URL, then a live ticker's
        // URL, then any non-empty view-model URL. With none of these, progress is hidden and a
        // toast reports the failure. Example: a live ticker without an article URL takes the
        // second branch, gets share and back buttons, but no bookmark listener.
        boolean articleArtikelUrlNotNull = article != null && article.articleUrl != null;
        if (articleArtikelUrlNotNull) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof ArticleParentFragment) {
                final ArticleParentFragment articleParentFragment = (ArticleParentFragment) parentFragment;
                articleParentFragment.showFakeActionBarShare(presenter);
                articleParentFragment.showFakeActionBarBackButton(presenter);
                articleParentFragment.setBookmarkButtonListener(presenter);
            }

            // The article-URL branch is the only one that calls showSubscriptionsButton.
            loadUrl(article.articleUrl, article);
            showSubscriptionsButton();
        } else if (articleViewModel.isLiveTicker) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof ArticleParentFragment) {
                final ArticleParentFragment articleParentFragment = (ArticleParentFragment) parentFragment;

                articleParentFragment.showFakeActionBarShare(presenter);
                articleParentFragment.showFakeActionBarBackButton(presenter);
            }

            // article may be null or lack a URL here. It is still passed on to the presenter's
            // stack and the paywall.
            loadUrl(articleViewModel.url, article);
            hideSubscriptionsButton();
        } else if (articleViewModel.url != null && !articleViewModel.url.isEmpty()) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof ArticleParentFragment) {
                final ArticleParentFragment articleParentFragment = (ArticleParentFragment) parentFragment;

                articleParentFragment.showFakeActionBarShare(presenter);
                articleParentFragment.showFakeActionBarBackButton(presenter);
                articleParentFragment.setBookmarkButtonListener(presenter);
            }

            hideSubscriptionsButton();
            loadUrl(articleViewModel.url, article);
        } else {
            hideProgress();
            hideSubscriptionsButton();
            showToast(getString(R.string.error_loading_article_failed));
        }

        // Runs after every branch, so galleries and articles without subscribable items end with
        // the button hidden, even when the first branch showed it.
        if (articleViewModel.isPictureGallery || !articleViewModel.articleHasSubscribableItems) {
            hideSubscriptionsButton();
        }
    }

    /**
     * Target of the pull-to-refresh listener set in draw. In reload mode, hideProgress is what
     * stops the refresh spinner.
     */
    private void reloadPage() {
        webView.reload();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openArticleSubscriptionFragment(String articleId) {
        // A user id that is null, empty or equal to the literal nwz.shared.preferences.keyNotFound
        // counts as logged out. In that case only a login-required alert is shown.
        String userId = App.getComponent().getDataModule().getSharedPreferencesRepository().getStringSynchronously("nwz.user.id");
        if (userId == null || userId.length() <= 0 || userId.equals("nwz.shared.preferences.keyNotFound")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("")
                    .setMessage(App.getApplication().getString(R.string.alert_function_needs_login))
                    .setNeutralButton(R.string.ok, null);
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            // The article id is passed under ARTICLE_ID_SUB to a new subscription fragment opened
            // full screen. Nothing opens if the host is not a BaseActivity.
            if (getActivity() instanceof BaseActivity) {
                Bundle bundle = new Bundle();
                bundle.putString("ARTICLE_ID_SUB", articleId);
                final ArticleSubscriptionParentFragment fragment = new ArticleSubscriptionParentFragment();
                fragment.setArguments(bundle);
                ((BaseActivity) getActivity()).openFragmentInMainFullscreenContainer(fragment);
            }
        }
    }

    @Override
    public void showError() {
    }

    @Override
    public void hideProgress() {
        progressLayout.setVisibility(View.GONE);
        // Also ends the pull-to-refresh spinner, which is only enabled in reload mode.
        if (Constants.ARTICE_PULL_DOWN_BEHAVIOR_TYPE == Constants.ArticlePullDownBehavior.BEHAVIOR_RELOAD) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
        // Reapplies the progress colour each time the overlay is shown.
        LayoutUtils.setProgressColor(progressBar);
    }

    @Override
    public void shareArticle(Article article) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).shareArticle(article);
        }
    }

    /**
     * Casts without a type check, so this requires a BaseActivity host.
     */
    @Override
    public void shareUrl(String url) {
        ((BaseActivity) getActivity()).shareUrl(url);
    }

    @Override
    public void showErrorShareFailed() {
        Toast.makeText(getContext(), getString(R.string.error_share_failed), Toast.LENGTH_SHORT).show();
    }

    private void clearWebView() {
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.pauseTimers();
            webView = null;
        }
    }

    private void initWebView() {
        // One CustomWebViewClient handles both navigation and touch events, and receives this
        // fragment for its callbacks.
        CustomWebViewClient webViewClient = new CustomWebViewClient(this);
        webView.setWebViewClient(webViewClient);

        webView.setOnTouchListener(webViewClient);

        webView.setWebChromeClient(new WebChromeClient());
        // CookieManager is a process-wide singleton, so this enables cookies for every WebView in
        // the app.
        CookieManager.getInstance().setAcceptCookie(true);

        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the pages and the audio bridge. Overview mode
        // with a wide viewport fits the page width to the screen. Pinch zoom is allowed but the
        // on-screen zoom buttons are hidden. File access is off while content access stays on.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " _nwzapp_android");

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Shared script sink for AudioHandler and JsBridge. It evaluates on the current webView,
        // drops scripts after onDestroyView has cleared the field, and returns Unit as Kotlin's
        // Function1 requires.
        Function1<String, Unit> evaluateWebJavaScript = script -> {
            if (webView != null) {
                webView.evaluateJavascript(script, result -> {
                    Timber.d("Js operation finished");
                });
            }
            return Unit.INSTANCE;
        };

        AudioHandler audioHandler = new AudioHandler(evaluateWebJavaScript);
        final JsBridge jsBridge = new JsBridge(this, evaluateWebJavaScript, audioHandler);
        // Only the bridge's audio handler is exposed to page scripts, under the global name
        // audioHandler. An interface added this way takes effect from the next page load, which is
        // why draw calls initWebView before loadUrl.
        webView.addJavascriptInterface(jsBridge.getAudioHandler(), "audioHandler");
    }

    @Override
    public void onViewPositionChanged(float fractionAnchor, float fractionScreen) {
        // Called during a close-mode swipe. The activity follows the WebView's vertical position
        // and uses fractionScreen as its alpha. The container background turns transparent so the
        // screen behind shows through. Requires a BaseActivity host.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.moveY(webView.getY());
        activity.setAlpha(fractionScreen);
        activity.setFragmentContainerBackgroundTransparent();
    }

    @Override
    public void actionBarBackButtonClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void actionBarBookmarkButtonState(boolean bookmarkButtonShouldBeSelected) {
        Fragment parentFragment = getParentFragment();
        // Without an ArticleParentFragment parent there is no action bar to update, so the call is
        // ignored.
        if (! (parentFragment instanceof ArticleParentFragment)) {
            return;
        }
        if (bookmarkButtonShouldBeSelected) {
            ((ArticleParentFragment) parentFragment).enableActionBarBookmark();
        } else {
            ((ArticleParentFragment) parentFragment).disableActionBarBookmark();
        }
    }

    @Override
    public boolean webViewGoBackSuccess() {
        // Goes back only when the presenter's article stack has an entry and the WebView has
        // history. It then pops one stack entry to keep both in step. Returns false otherwise, so
        // the caller handles back itself.
        if (null != presenter.peekArticleStack() && webView.canGoBack()) {
            webView.goBack();
            presenter.popArticleFromStack();
            return true;
        }
        return false;
    }

    @Override
    public void loadUrl(String url, Article article) {
        // Logs only whether a cookie exists for the app's site, never its value.
        LogUtils.log("\n\n\n\n ############ C U R R E N T C O O K I E S -> "
                + (CookieManager.getInstance().getCookie("https://newsapp.news-portal.example/") != null ? "<present>" : "<none>")
                + "\n\n\n##################");
        // Hides an earlier error page, so a new load shows the WebView again.
        errorContainer.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // Every load pushes the raw URL with its article onto the presenter's stack, and
        // webViewGoBackSuccess pops it. The WebView itself loads the version with the extra
        // parameters added by UrlUtils.
        presenter.addArticleToArticleStack(url, article);
        String articleUrl = UrlUtils.updateUrlWithAllParamsNeeded(url);
        webView.loadUrl(articleUrl);
        // article can be null for URL-only pages, such as the live-ticker and plain-URL branches
        // of draw.
        paywall.onLoadUrl(article);
    }

    @Override
    public void showSubscriptionsButton() {
    }

    @Override
    public void hideSubscriptionsButton() {
    }

    @Override
    public boolean launchedThisFragmentInPager() {
        // Every factory sets this flag, so getArguments is not null for fragments created through
        // them.
        return getArguments().getBoolean(LAUNCHED_THIS_FRAGMENT_IN_PAGER);
    }

    @Override
    public void openArticleInSeparateFragment(String articleId) {
        ((BaseActivity) getActivity()).openArticleFragmentOutsideThePager(articleId);
    }

    @Override
    public void openSpecialLoginFragment() {
        ((BaseActivity) getActivity()).openSpecialLoginFragment();
    }

    @Override
    public void initUpdateOfFakeActionBarTitle() {
        // Finds the pager fragment by tag in the parent fragment manager, reads the current page
        // index and asks the adapter for that page's article id. The presenter then loads that
        // article and sets the title. A missing pager, view or adapter of another type throws, and
        // the exception is ignored.
        try {
            Fragment f = getParentFragmentManager().findFragmentByTag(ArticlePagerFragment.TAG);
            ArticlePagerViewGroup pager = (ArticlePagerViewGroup) f.getView().findViewById(R.id.article_viewpager);
            int currentPosition = pager.getCurrentItem();
            String articleId = ((ArticlePagerAdapter) pager.getAdapter()).getArticleIdForPosition(currentPosition);
            presenter.getArticleAndSetFakeActionBarTitle(articleId);
        } catch (Exception e) {
            // title update is best effort; the pager may not be present
        }
    }

    @Override
    public void updateFakeActionBarTitle(final ArticleViewModel articleViewModel) {
        Fragment parentFragment = getParentFragment();
        if (!(parentFragment instanceof ArticleParentFragment)) {
            return;
        }

        // Both early returns leave the action bar unchanged.
        if (articleViewModel == null) {
            return;
        }

        if (articleViewModel.isLiveTicker) {
            ((ArticleParentFragment) parentFragment).setActionBarText(articleViewModel.liveTickerHeadline);
            return;
        }

        final Resort resort = articleViewModel.resort;
        // articlePosition is shown as the current index. Null, empty or "0" are shown as blank.
        String currentDate = articleViewModel.articlePosition;
        if (null == currentDate || currentDate.isEmpty() || currentDate.equals("0")) {
            currentDate = "";
        }

        if (null != resort) {
            // the item count of the last non-empty content port is shown
            String totalDate = "";
            for (ContentPort cp : resort.contentPorts) {
                if (null == cp.items || cp.items.isEmpty()) {
                    continue;
                }

                int itemCount = 0;
                for (ArticleCard item : cp.items) {
                    if (null != item.id && item.id.length() > 0) {
                        ++itemCount;
                    }
                }

                totalDate = String.valueOf(itemCount);
            }
            ((ArticleParentFragment) parentFragment).setActionBarText("", currentDate, totalDate);
        }

        // Bookmarks are loaded before the state is shown. The callback uses articleId in the nwz
        // flavor and docId otherwise. Logged-out users see the bookmark disabled.
        if (presenter.isUserLoggedIn()) {
            String userToken = App.getComponent().getDataModule().getSharedPreferencesRepository().getStringSynchronously("nwz.user.id");
            presenter.tryToLoadBookmarks(userToken, () -> {
                if (articleViewModel.article != null) {
                    if (Utils.isNwzFlavor()) {
                        ((ArticleParentFragment) parentFragment).showArtikelBookmarkState(articleViewModel.article.articleId);
                    } else {
                        ((ArticleParentFragment) parentFragment).showArtikelBookmarkState(articleViewModel.article.docId);
                    }
                }
            });
        } else {
            ((ArticleParentFragment) parentFragment).disableActionBarBookmark();
        }
    }

    @Override
    public String getCurrentItemPosition() {
        // Returns an empty string when there is no ArticleParentFragment parent or when its lookup
        // throws.
        try {
            Fragment parentFragment = getParentFragment();
            if (!(parentFragment instanceof ArticleParentFragment)) {
                return "";
            }
            return ((ArticleParentFragment) parentFragment).getCurrentArticlePosition();
        } catch (Exception ex) {
            return "";
        }
    }

    @Override
    public void openRegwall() {
        ((BaseActivity) getActivity()).openRegwallFragment();
    }

    @Override
    public void alertPopup() {
        // Returns quietly if the fragment has no activity. The cast still requires a BaseActivity
        // when one exists.
        BaseActivity act = (BaseActivity) getActivity(); // Grab a reference to our parent Activity
        if (null != act) {
            act.alertPopup();
        }
    }

    @Override
    public void openRessortById(String ressortIdFromHref) {
        // Ignored if the host is not a BaseActivity.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.openSubResortFragment(ressortIdFromHref);
        }
    }

    public boolean letWebViewGoBackAndReturnSuccess() {
        // Back handling from outside the fragment goes through the presenter, which decides
        // whether the WebView consumed the back press.
        return presenter.webViewBackWasHandledInWebview();
    }

    @Override
    public void webViewClientOpenArticle(@NotNull String articleId) {
        // Article links clicked in the page go to the presenter, which decides how to open them.
        presenter.openClickedArticle(articleId);
    }

    @Override
    public void webViewClientShowProgress() {
        // Lets the web client drive the same overlay the presenter uses.
        showProgress();
    }

    @Override
    public void webViewClientHideProgress() {
        hideProgress();
    }

    @Override
    public void openNativeLogin() {
        ((BaseActivity) getActivity()).openLoginFragment(false);
    }

    @Override
    public void openInBrowser(@NotNull String url) {
        ((BaseActivity) getActivity()).openBrowser(url);
    }

    @Override
    public void openHome() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            final BaseActivity baseActivity = (BaseActivity) activity;
            // Closes the fragments that could cover the resort screens. Does nothing if the host
            // is not a BaseActivity.
            baseActivity.closeFragmentsThatCouldCoverResorts();
        }
    }

    @Override
    public void webViewClientHideFloatingButton() {
        // Routed through hideSubscriptionsButton, so the web client and the presenter share one
        // hide path.
        hideSubscriptionsButton();
    }

    @Override
    public void webViewClientOpenPictureGalleryFragment(@NotNull String url) {
        ((BaseActivity) getActivity()).openPictureGalleryFragment(url);
    }

    @Override
    public void handleMailToLink(@NotNull String linkUrl) {
        ((BaseActivity) getActivity()).handleMailToLink(linkUrl);
    }

    @Override
    public void handleDialerLink(@NotNull String linkUrl) {
        ((BaseActivity) getActivity()).handleDialerLink(linkUrl);
    }

    @Override
    public void webViewClientOnBackPressed() {
        getActivity().onBackPressed();
    }

    @Override
    public void showErrorPage() {
        // Reverses the first two steps of loadUrl. The retry area stays hidden as set in
        // onCreateView.
        errorContainer.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        webViewClientHideFloatingButton();
    }

    @Override
    public boolean isInternUrl() {
        // Reads the flag only newInstanceForInternSingleUrl sets. It is false for every other
        // factory.
        return getArguments().getBoolean(IS_INTERN_URL);
    }

    @NonNull
    @Override
    public String getRessortId() {
        return "";
    }

    private void registerAudioPlayerReceiver() {
        DebugLoggerDev.INSTANCE.log(DebugLoggerDev.LogTag.AUDIO_PLAYER, "ArticleFragment registerAudioPlayerReceiver");

        // Keeps a single registration across repeated resumes. onDestroy is the only place that
        // clears the field.
        if (audioPlayerBroadcastReceiver != null) {
            return;
        }

        audioPlayerBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    DebugLoggerDev.INSTANCE.log(DebugLoggerDev.LogTag.AUDIO_PLAYER, "ArticleFragment registerAudioPlayerReceiver onReceive");
                    // Only the two actions added to the filter below arrive here. Any other action
                    // falls into the empty default.
                    final String action = intent.getAction();
                    if (null != action) {
                        switch (action) {
                            case "actionAudioStarted": {
                                DebugLoggerDev.INSTANCE.log(DebugLoggerDev.LogTag.AUDIO_PLAYER, "ArticleFragment registerAudioPlayerReceiver onReceive AUDIO_STARTED");
                                Bundle bundle = intent.getExtras();
                                if (null != bundle) {
                                    String audioId = bundle.getString("audioId");
                                    DebugLoggerDev.INSTANCE.log(DebugLoggerDev.LogTag.AUDIO_PLAYER, "ArticleFragment registerAudioPlayerReceiver onReceive AUDIO_STARTED audioId:" + audioId );

                                    // webView is checked because the receiver lives until
                                    // onDestroy, while the WebView is destroyed earlier in
                                    // onDestroyView.
                                    if(null != webView) {
                                        webView.evaluateJavascript(
                                                Native2Web.Audio.INSTANCE.started(""),
                                                null
                                        );
                                    }
                                }
                            }
                            break;

                            case "actionAudioStopped": {
                                DebugLoggerDev.INSTANCE.log(DebugLoggerDev.LogTag.AUDIO_PLAYER, "ArticleFragment registerAudioPlayerReceiver onReceive AUDIO_STOPPED");
                                Bundle bundle = intent.getExtras();
                                if (null != bundle) {
                                    String audioId = bundle.getString("audioId");

                                    DebugLoggerDev.INSTANCE.log(DebugLoggerDev.LogTag.AUDIO_PLAYER, "ArticleFragment registerAudioPlayerReceiver onReceive AUDIO_STOPPED audioId:" + audioId);

                                    if(null != webView) {
                                        webView.evaluateJavascript(
                                                Native2Web.Audio.INSTANCE.stopped(""),
                                                null
                                        );
                                    }
                                }
                            }
                            break;


                            default:
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are logged instead of propagating out of onReceive.
                    Timber.e(e);
                }
            }
        };

        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("actionAudioStarted");
        mIntentFilter.addAction("actionAudioStopped");

        // RECEIVER_NOT_EXPORTED exists from API 33 and limits delivery to broadcasts from this
        // app. Older versions have no such flag and use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            App.getApplication()
                    .registerReceiver(
                            audioPlayerBroadcastReceiver,
                            mIntentFilter,
                            Context.RECEIVER_NOT_EXPORTED
                    );
        } else {
            App.getApplication()
                    .registerReceiver(
                            audioPlayerBroadcastReceiver,
                            mIntentFilter
                    );
        }
    }
}
