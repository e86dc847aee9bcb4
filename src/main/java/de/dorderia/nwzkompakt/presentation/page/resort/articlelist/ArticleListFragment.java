/*
 * Shows one resort's articles in a RecyclerView, or one of the my-news placeholder bodies, and
 * forwards user actions to an ArticleListPresenter built in onCreate from the fragment arguments
 * and app-wide use cases. The presenter is attached in onActivityCreated, and view models come
 * back through draw, which picks a body, creates the adapter once, and then either sets fresh data
 * or appends it. Several listeners are paired with the lifecycle: the back stack and floating
 * button listeners from onCreateView and onViewCreated are cleared in onDestroyView, and the
 * refresh listener set in onResume is cleared in onPause. The onStartWasCalled flag spans onStart
 * to onStop, navigation calls go to the hosting BaseActivity, and a change to the IABTCF_TCString
 * preference posts a presenter reload.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.audio_player.util.AudioPlayerUtil;
import de.dorderia.nwzkompakt.data.model.resort.ArticleCard;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.lib.listener.NewOnScrollListener;
import de.dorderia.nwzkompakt.presentation.lib.listener.OldScrollListener;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;
import de.dorderia.nwzkompakt.presentation.lib.ui.FadingFloatingImageView;
import de.dorderia.nwzkompakt.presentation.model.ArticleListViewModel;
import de.dorderia.nwzkompakt.presentation.page.article.ArticleParentFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity;
import de.dorderia.nwzkompakt.presentation.page.resort.subresort.SubResortFragment;
import de.dorderia.nwzkompakt.presentation.type.ArticleListViewType;
import de.dorderia.nwzkompakt.util.Utils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/** Fragment with article list */
public class ArticleListFragment extends BaseFragment
    implements ArticleListView, HorizontalSwipeableAdapter.HorizontalSwipeableInterface {

  public static final String TAG = ArticleListFragment.class.getCanonicalName();
  /**
   * Tag for the sub-resort variant: this class's canonical name followed by SubResortFragment.TAG.
   */
  public static final String TAG_SUBRESORT = TAG + SubResortFragment.TAG;
  private static final String RESORT_ID = "resortId";
  private static final String RESORT_NAME = "resortName";
  private static final String RESORT_OPEN_AS_SINGLE_PAGE = "openAsSinglePage";
  private static final String RESORT_PAGER_POSITION = "resortPagerPosition";
  private static final String RESORT_TOPICS = "topics";
  private RecyclerView recyclerView;
  private SwipeRefreshLayout swipeRefreshLayout;
  private ArticleListPresenter presenter;
  private ViewGroup articleListBody;
  private ViewGroup myNewsLoggedOutBody;
  private ViewGroup myNewsLoggedInButEmptyBody;
  private CustomTextView myNewsLoggedOutClickAreaToLogin;
  private CustomTextView clickAreaForgotPassword;
  private LinearLayout registerContainer;
  private TextView registerButton;
  private FadingFloatingImageView floatingButton;
  public ArticleListAdapter adapter;
  private ArticleListViewModel viewModel;
  private OldScrollListener oldScrollListener;
  private FragmentManager.OnBackStackChangedListener onBackStackListener;
  private Handler sharedPrefsHandler;
  private Runnable reloadRunnable;
  private SharedPreferences.OnSharedPreferenceChangeListener sharedPrefsChangeListener;
  /**
   * True from onStart until onStop; onResume reloads only while it is false, and drawArticleList
   * resets the adapter data on an initial load only while it is true.
   */
  private boolean onStartWasCalled = false;
  /**
   * Adapter positions on screen when the last drag began; a CalbedexMe widget in this list is not
   * re-bound when scrolling stops.
   */
  private ArrayList<Integer> visiblePositionsWhenScrollStarted = new ArrayList<>();

  /** create an instance of this fragment */
  public static ArticleListFragment newInstance(
      String resortId, String resortName, int resortPagerPosition) {
    // The pager position reaches the presenter, and position 0 is what draw treats as the start
    // feed.
    Bundle args = new Bundle();
    args.putString(RESORT_ID, resortId);
    args.putString(RESORT_NAME, resortName);
    args.putBoolean(RESORT_OPEN_AS_SINGLE_PAGE, false);
    args.putInt(RESORT_PAGER_POSITION, resortPagerPosition);
    ArticleListFragment fragment = new ArticleListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /** create an instance of this fragment for topics */
  public static ArticleListFragment newInstanceTopics(String resortId, String resortName) {
    // No pager position is stored, so getInt in onCreate falls back to 0 and draw treats this
    // instance as pager position 0 too.
    Bundle args = new Bundle();
    args.putString(RESORT_ID, resortId);
    args.putString(RESORT_NAME, resortName);
    args.putBoolean(RESORT_OPEN_AS_SINGLE_PAGE, false);
    args.putBoolean(RESORT_TOPICS, false);
    ArticleListFragment fragment = new ArticleListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /** create an instance of this fragment which is opened as a single page */
  public static ArticleListFragment newInstanceForSinglePage(String resortId, String resortName) {
    // Also stores no pager position, so it reads as 0 in onCreate.
    Bundle args = new Bundle();
    args.putString(RESORT_ID, resortId);
    args.putString(RESORT_NAME, resortName);
    args.putBoolean(RESORT_OPEN_AS_SINGLE_PAGE, true);
    ArticleListFragment fragment = new ArticleListFragment();

    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onDestroyView() {
    Timber.d("onDestroyView Articlelistfragment");
    // The presenter is detached before the views are released; the listener removed next is the
    // same instance getListener stored, so removal matches registration.
    presenter.detach();
    getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(onBackStackListener);
    super.onDestroyView();
    // The adapter field survives this, so a recreated view reuses it: drawArticleList then finds
    // getAdapter() null and takes the setData plus setAdapter branch.
    recyclerView.setAdapter(null);
    // Mirrors onViewCreated, which set this click listener only when the button is enabled.
    if (presenter.isFloatingPushButtonEnabled()) {
      floatingButton.setOnClickListener(null);
    }

    AudioPlayerUtil audioPlayerUtil = App.getComponent().getAudioPlayerUtil();
    if (audioPlayerUtil != null) {
      audioPlayerUtil.movePlayerViewUpward();
    }
  }

  @Override
  public void onDetach() {
    presenter.detach();
    super.onDetach();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Every factory method sets the arguments read here; a missing RESORT_PAGER_POSITION reads as
    // 0.
    presenter =
        new ArticleListPresenter(
            App.getComponent().getThreadingModule(),
            App.getComponent().getDataModule().getUserUseCase(),
            App.getComponent().getDataModule().getResortUseCase(),
            App.getComponent().getDataModule().getConciergeUseCase(),
            App.getComponent().getDataModule().getMenuAndLocalAreaUseCase(),
            App.getComponent().getDataModule().getLoginFollowUseCase(),
            App.getComponent().getDataModule().getSharedPreferencesRepository(),
            App.getComponent().getDataModule().getAdRepository(),
            App.getComponent().getDataModule().getArticleUseCase(),
            getArguments().getString(RESORT_ID),
            getArguments().getString(RESORT_NAME),
            getArguments().getBoolean(RESORT_OPEN_AS_SINGLE_PAGE),
            App.getComponent().getDataModule().getUserUseCase().getUserBookmarks(),
            getArguments().getInt(RESORT_PAGER_POSITION));
    registerSharedPrefsChangeListener();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_article_list, container, false);
    swipeRefreshLayout = view.findViewById(R.id.article_list_swipe_refresh_layout);
    articleListBody = view.findViewById(R.id.article_list_body);
    recyclerView = view.findViewById(R.id.recyclerview);
    myNewsLoggedOutBody = view.findViewById(R.id.my_news_logged_out_body);
    myNewsLoggedOutClickAreaToLogin = view.findViewById(R.id.click_area_to_login);
    clickAreaForgotPassword = view.findViewById(R.id.click_area_forgot_password);
    // These two views are null-checked, so the inflated layout may omit them without crashing.
    if (clickAreaForgotPassword != null) {
      clickAreaForgotPassword.setOnClickListener(presenter);
    }
    registerContainer = view.findViewById(R.id.register_linear_container);
    registerButton = view.findViewById(R.id.register_btn);
    if (registerButton != null) {
      registerButton.setOnClickListener(presenter);
    }
    myNewsLoggedInButEmptyBody =
        view.findViewById(R.id.article_list_logged_in_but_empty_body);
    // getListener also keeps the listener in a field so onDestroyView can remove the same object.
    getActivity().getSupportFragmentManager().addOnBackStackChangedListener(getListener());
    // Swipe-to-refresh is allowed only while item 0 is the first visible row, so pulling down
    // mid-list scrolls instead of refreshing; the check runs on every scroll state change, and a
    // null or non-linear layout manager only logs the exception.
    recyclerView.addOnScrollListener(
        new RecyclerView.OnScrollListener() {
          @Override
          public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            try {
              if (((LinearLayoutManager) recyclerView.getLayoutManager())
                      .findFirstVisibleItemPosition()
                  == 0) {
                swipeRefreshLayout.setEnabled(true);
              } else {
                swipeRefreshLayout.setEnabled(false);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
            super.onScrollStateChanged(recyclerView, newState);
          }
        });
    floatingButton = view.findViewById(R.id.push_settings_custom_fab);
    // The button animation is turned on only when the presenter enables the push button; its click
    // listener follows in onViewCreated.
    if (presenter.isFloatingPushButtonEnabled()) {
      floatingButton.setAnimationOn(true);
    }
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // This second listener records the visible rows across a drag and feeds the floating button;
    // it runs alongside the swipe-refresh listener added in onCreateView.
    setRecyclerViewScrollListener();
    if (presenter.isFloatingPushButtonEnabled()) {
      floatingButton.setOnClickListener(presenter);
    }
  }

  private void setRecyclerViewScrollListener() {
    recyclerView.addOnScrollListener(
        new RecyclerView.OnScrollListener() {
          @Override
          public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // When scrolling stops, CalbedexMe widgets that came into view during the scroll are
            // re-bound.
            if (RecyclerView.SCROLL_STATE_IDLE == newState) {
              try {
                int firstVisiblePosition =
                    ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findFirstVisibleItemPosition();
                int lastVisiblePosition =
                    ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findLastVisibleItemPosition();
                refreshCalbedexMeItemsIfNeeded(firstVisiblePosition, lastVisiblePosition);
              } catch (Exception ignore) {}
            }
            // Drag start snapshots the visible range that the idle branch above compares against.
            if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
              try {
                int firstVisiblePosition =
                    ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findFirstVisibleItemPosition();
                int lastVisiblePosition =
                    ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findLastVisibleItemPosition();
                saveLastVisiblePositions(firstVisiblePosition, lastVisiblePosition);
              } catch (Exception ignore) {}
            }
          }

          @Override
          public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (presenter.isFloatingPushButtonEnabled()) {
              floatingButton.onScrollChange(null, 0, dy, 0, 0);
            }
          }
        });
  }

  /**
   * Notifies only CalbedexMe rows visible now that were not visible when the drag began. Example:
   * visible 3..5 at drag start, 4..8 at rest, widgets at 5 and 7, so only 7 is notified. Positions
   * are -1 with no visible items, giving an empty range.
   */
  private void refreshCalbedexMeItemsIfNeeded(int firstVisiblePosition, int lastVisiblePosition) {
    ArrayList<Integer> calbedexMeItemIndexes = new ArrayList<>();
    for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
      if (adapter.getItemViewType(i) == ArticleListViewType.STORIFYME_WIDGET.value) {
        if (!visiblePositionsWhenScrollStarted.contains(i)) {
          calbedexMeItemIndexes.add(i);
        }
      }
    }
    if (!calbedexMeItemIndexes.isEmpty()) {
      for (int i = 0; i < calbedexMeItemIndexes.size(); i++) {
        adapter.notifyItemChanged(calbedexMeItemIndexes.get(i));
      }
    }
  }

  /**
   * Replaces the previous snapshot; with no visible items the range is -1..-1, which stores only
   * -1 and matches no real position.
   */
  private void saveLastVisiblePositions(int firstVisiblePosition, int lastVisiblePosition) {
    visiblePositionsWhenScrollStarted.clear();
    for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
      visiblePositionsWhenScrollStarted.add(i);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Attaching after onCreateView means every view field is already set before the presenter is
    // attached.
    presenter.attach(this);
    showProperLayout();
  }

  private void showProperLayout() {
    registerContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onStart() {
    super.onStart();
    onStartWasCalled = true;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads only when no onStart has run since the last onStop; a normal start-then-resume sets
    // the flag first and skips this.
    if (!onStartWasCalled) {
      presenter.reload();
    }
    // Set on every resume and cleared in onPause, so pulls during a pause are not forwarded to the
    // presenter.
    swipeRefreshLayout.setOnRefreshListener(presenter);
  }

  @Override
  public void onPause() {
    // Also drops the endless-scroll listener; drawArticleList installs a new one on the next draw.
    swipeRefreshLayout.setOnRefreshListener(null);
    removeScrollListener();
    super.onPause();
  }

  private FragmentManager.OnBackStackChangedListener getListener() {
    onBackStackListener =
        new FragmentManager.OnBackStackChangedListener() {
          @Override
          public void onBackStackChanged() {
            FragmentManager manager = ArticleListFragment.this.getFragmentManager();
            if (manager != null) {
              manager.getBackStackEntryCount();
            }
          }
        };
    return onBackStackListener;
  }

  @Override
  public void onStop() {
    // Dropping pending callbacks keeps a queued reload from running after the fragment has
    // stopped.
    onStartWasCalled = false;
    if (sharedPrefsHandler != null) {
      sharedPrefsHandler.removeCallbacksAndMessages(null);
    }
    sharedPrefsChangeListener = null;
    super.onStop();
  }

  @Override
  public void draw(ArticleListViewModel viewModel) {
    this.viewModel = viewModel;

    // Pager position 0 is the start feed here, so the host, cast to ResortActivity, is told
    // loading finished.
    if (presenter.getPosInPager() == 0) {
      ResortActivity activity = (ResortActivity) getActivity();
      if (activity != null) {
        activity.setStartfeedLoadingCompleted();
      }
    }
    // drawState picks the body; the refresh indicator is then switched on and stays on until
    // hideSwipeRefreshLoadingIndicator is called.
    drawState(viewModel);
    setSwipeRefreshProgressColors();
    swipeRefreshLayout.setRefreshing(true);
    // The button is hidden on every draw; when enabled, it then gets a scroll change with dy 0.
    floatingButton.setVisibility(View.GONE);
    if (presenter.isFloatingPushButtonEnabled()) {
      floatingButton.onScrollChange(null, 0, 0, 0, 1);
    }
  }

  @Override
  public void refresh() {}

  @Override
  public void removeItem(int position) {
    adapter.removeItem(position);
  }

  @Override
  public void showError() {
    // Hides every body, so an error leaves the fragment blank.
    hideAllBodies();
  }

  @Override
  public void showSnackbar(String error) {
    ((ResortActivity) getActivity()).showSnackbar(error);
  }

  @Override
  public void removeScrollListener() {
    try {
      // Clears only the View-level scroll-change listener set by setScrollListener; the listeners
      // added with addOnScrollListener stay.
      recyclerView.setOnScrollChangeListener(null);
    } catch (Exception ignore) {
    }
  }

  @Override
  public void resetCounterNewArticles() {
    adapter.resetCounterNewArticles();
  }

  @Override
  public void hideSwipeRefreshLoadingIndicator() {
    swipeRefreshLayout.setRefreshing(false);
  }

  @Override
  public void openArticleActivity(String articleId, String title) {
    ((BaseActivity) getActivity()).openArticleParentFragment(articleId, title);
  }

  @Override
  public void openArticleActivity(String articleId, String title, String resortName) {
    ((BaseActivity) getActivity()).openArticleParentFragment(articleId, title, resortName);
  }

  @Override
  public void openSubResortFragment(String subResortId) {
    ((BaseActivity) getActivity()).openSubResortFragment(subResortId);
  }

  @Override
  public void openLocalAreaFragment(String localAreaId) {
    getActivity().findViewById(android.R.id.content);
    ((BaseActivity) getActivity()).openLocalAreaFragment(null, localAreaId);
  }

  @Override
  public void openSubscriptionOverviewFragment() {
    ((BaseActivity) getActivity()).openSubscriptionOverviewFragment();
  }

  @Override
  public void openSpecialLoginFragment() {
    ((BaseActivity) getActivity()).openSpecialLoginFragment();
  }

  @Override
  public void openLogin() {
    ((BaseActivity) getActivity()).openLoginFragment(false);
  }

  @Override
  public void openAdLink(String link) {
    ((BaseActivity) getActivity()).openBrowser(link);
  }

  @Override
  public void trackScreenFirebase(String resortId) {
    App.getComponent()
        .getTrackingModule()
        .getFirebaseTracker()
        .setCurrentScreen(getActivity(), resortId, null);
  }

  @Override
  public void openForgotPasswordInBrowser() {
    // An ACTION_VIEW intent with an https Uri hands the page to the app that handles web links.
    Intent intent =
        new Intent(
            Intent.ACTION_VIEW, Uri.parse("https://login.newsapp.example/frontend/password.php"));
    startActivity(intent);
  }

  @Override
  public void alertPopup() {
    BaseActivity activity = ((BaseActivity) getActivity());
    if (activity != null) {
      activity.alertPopup();
    }
  }

  @Override
  public void openRegisterFragment() {
    BaseActivity activity = (BaseActivity) getActivity();
    if (activity != null) {
      activity.openRegisterFragment(false);
    }
  }

  @Override
  public void openRegistrationInBrowser() {
    Intent intent =
        new Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://login.newsapp.example/frontend/register.php"));
    startActivity(intent);
  }

  @Override
  public void openPushSettingsFragment() {
    // instanceof is false for a null activity, so a detached fragment does nothing here.
    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).openPushSettingsFragment();
    }
  }

  @Override
  public void openUrlInternally(String url) {
    // Any failure, such as a host that is not a BaseActivity, is only printed.
    try {
      ((BaseActivity) getActivity()).openWebviewFragment(url, "");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void openArticleById(String articleId) {
    if (getActivity() instanceof BaseActivity) {
      if (getActivity() instanceof BaseActivity) {
        ((BaseActivity) getActivity()).openSingleArticleActivity(articleId);
      }
    }
  }

  @Override
  public void openUrlExternally(String url) {
    if (getActivity() instanceof BaseActivity) {
      if (getActivity() instanceof BaseActivity) {
        ((BaseActivity) getActivity()).openBrowser(url);
      }
    }
  }

  private void drawState(ArticleListViewModel viewModel) {
    // A null model or resort counts as an error, which hides every body.
    if (viewModel == null || viewModel.getRessort() == null) {
      showError();
      return;
    }
    if (isMyNewsRessort()) {
      drawMyNews(viewModel);
    } else {
      drawArticleList(viewModel);
    }
  }

  private boolean isMyNewsRessort() {
    // The id is checked for null before equals, so a missing argument just means not my news.
    return getArguments().getString(RESORT_ID) != null
        && getArguments().getString(RESORT_ID).equals("myNews");
  }

  private void drawMyNews(ArticleListViewModel viewModel) {
    List<ArticleCard> items = viewModel.getRessort().getAllContentPortsItemsCombined();

    // Logged-out users see the login body even if items exist; logged-in users get the list only
    // when the combined items are non-empty.
    if (!viewModel.isUserLoggedIn) {
      drawMyNewsLoggedOut();
    } else {
      if (items == null || items.isEmpty()) {
        drawMyNewsLoggedInButWithoutArticles();
      } else {
        drawArticleList(viewModel);
      }
    }
  }

  private void drawMyNewsLoggedOut() {
    hideAllBodies();
    myNewsLoggedOutBody.setVisibility(View.VISIBLE);
    // The login click area is wired only while this body is shown; hideAllBodies unwires it.
    myNewsLoggedOutClickAreaToLogin.setOnClickListener(presenter);
  }

  private void drawMyNewsLoggedInButWithoutArticles() {
    hideAllBodies();
    myNewsLoggedInButEmptyBody.setVisibility(View.VISIBLE);
  }

  private void hideAllBodies() {
    articleListBody.setVisibility(View.GONE);
    myNewsLoggedOutBody.setVisibility(View.GONE);
    myNewsLoggedInButEmptyBody.setVisibility(View.GONE);
    myNewsLoggedOutClickAreaToLogin.setOnClickListener(null);
  }

  @Override
  public void onHorizontalSwipeableItemClicked(String url, String articleId) {
    Activity activity = getActivity();
    if (activity != null) {
      // A valid article id wins over the url; a null, empty or invalid id falls through to the url
      // branch, and with neither nothing happens.
      if (articleId != null && !articleId.isEmpty() && Utils.isValidArticleId(articleId)) {
        ((BaseActivity) getActivity()).openSingleArticleActivity(articleId);
      } else if (url != null && !url.isEmpty()) {
        // own site links open as sub resort, the path after the host is the sub resort id
        if (url.startsWith("https://www.newsapp.example/")) {
          // The prefix checked above is 28 characters long, so substring(28) keeps only the path
          // after it; a url equal to the bare prefix gives an empty sub resort id.
          openSubResortFragment(url.substring(28));
        } else {
          if (getActivity() instanceof BaseActivity) {
            // Other urls open full screen in an ArticleParentFragment built from these arguments,
            // not in an external browser.
            ArticleParentFragment articleParentFragment = new ArticleParentFragment();
            Bundle args = new Bundle();
            args.putString("url", url);
            args.putString("title", "");
            args.putString("type", "NO_RESET");
            args.putBoolean("webview_header", true);
            articleParentFragment.setArguments(args);
            ((BaseActivity) getActivity()).openFragmentInMainFullscreenContainer(articleParentFragment);
          }
        }
      }
    }
  }

  // region Article List
  private void drawArticleList(ArticleListViewModel viewModel) {
    hideAllBodies();
    articleListBody.setVisibility(View.VISIBLE);
    // The layout manager is set only once; later draws keep the existing one and its scroll
    // position.
    if (recyclerView != null && recyclerView.getLayoutManager() == null) {
      LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
      recyclerView.setLayoutManager(layoutManager);
    }
    // The adapter is created once per fragment, chosen by resort: startseite gets
    // StartListAdapter, myNews gets MyTopicsListAdapter, and any other resort gets
    // ArticleListAdapter.
    if (adapter == null) {
      if (presenter.getResortId().equals("startseite")) {
        adapter =
            new StartListAdapter(
                getActivity(),
                viewModel,
                getContext(),
                presenter,
                this,
                getViewLifecycleOwner());
      } else if (isMyNewsRessort()) {
        adapter = new MyTopicsListAdapter(getActivity(), viewModel, getContext(), presenter, this);
      } else {
        adapter =
            new ArticleListAdapter(
                getActivity(),
                viewModel,
                getContext(),
                presenter,
                this,
                getViewLifecycleOwner());
      }
    }
    // Example: on the first draw getAdapter() is null, so setData and setAdapter run; a later draw
    // that is not an initial load takes addData and appends to the existing list.
    if ((viewModel.isInitialLoading && onStartWasCalled)
        || recyclerView.getAdapter() == null) {
      ArticleListFragment.this.adapter.setData(viewModel);
      recyclerView.setHasFixedSize(false);
      recyclerView.setItemViewCacheSize(20);
      recyclerView.setDrawingCacheEnabled(true);
      recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
      recyclerView.setAdapter(adapter);
      ArticleListFragment.this.adapter.setArticleListPresenter(presenter);
    } else {
      ArticleListFragment.this.adapter.addData(viewModel);
    }
    // Reinstalled on every draw so the listener sees the current item count.
    setScrollListener(viewModel.hasEndlessScrolling);
  }

  /** sets the recyclerview scroll listener */
  public void setScrollListener(final boolean shouldUseScrollListener) {
    RecyclerView.Adapter adapter = recyclerView.getAdapter();
    final LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
    if (shouldUseScrollListener && adapter != null) {
      // The count is captured now; a later draw with more items installs a fresh listener with the
      // new count.
      final int adapterItemCount = adapter.getItemCount();
      NewOnScrollListener newOnScrollListener =
          new NewOnScrollListener(presenter, llm, adapterItemCount);
      // A View holds only one scroll-change listener, so this replaces any earlier one.
      recyclerView.setOnScrollChangeListener(newOnScrollListener);
    } else {
      removeScrollListener();
    }
  }

  // endregion

  private void setSwipeRefreshProgressColors() {
    swipeRefreshLayout.setColorSchemeResources(
        R.color.progressColor, R.color.progressColor, R.color.progressColor);
  }

  private void registerSharedPrefsChangeListener() {
    if (getActivity() == null) {
      return;
    }
    Context context = getActivity();
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    // new Handler() binds to the calling thread's Looper; from onCreate that is the main thread,
    // so reloads run there.
    sharedPrefsHandler = new Handler();
    reloadRunnable = () -> presenter.reload();
    sharedPrefsChangeListener =
        (prefs, key) -> {
          // Only this key triggers a reload; changes to other preferences are ignored.
          if ("IABTCF_TCString".equals(key)) {
            // drop pending reloads so only one reload is posted
            sharedPrefsHandler.removeCallbacksAndMessages(null);
            sharedPrefsHandler.post(reloadRunnable);
          }
        };
    sharedPreferences.registerOnSharedPreferenceChangeListener(sharedPrefsChangeListener);
  }
}
