/*
 * Runs the app's main screen: a bottom navigation bar with a slide-up options panel, a side
 * drawer, one fragment container per section, a toolbar bell for the push inbox, and an embedded
 * audio player. Bottom-bar and options-panel choices set navigationSelection, and
 * getParentContainer maps it to the container that the push inbox, push settings, search and
 * tracking screens are added to. One boolean flag per container records whether a push inbox is
 * open there; managePlayerVisibility and onBackPressed read these flags and the back stack to tell
 * PlayerVisibilityManager where the player belongs. onCreate must run first: it finds the views,
 * handles consent, opens the start fragments and sets up the options panel, bell and player.
 * onStart then creates the CompositeSubscription that saveCurrentSelectedResortToPrefs adds to.
 */
package de.dorderia.nwzkompakt.presentation.page.resort;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Slide;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.MenuProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cleverpush.CleverPush;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.internal.BaselineLayout;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.snackbar.Snackbar;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.audio_player.util.AudioController;
import de.dorderia.nwzkompakt.audio_player.util.AudioPlayerUtil;
import de.dorderia.nwzkompakt.audio_player.util.PlayerVisibilityManager;
import de.dorderia.nwzkompakt.component.module.CustomisableTracking;
import de.dorderia.nwzkompakt.component.module.ThreadingModule;
import de.dorderia.nwzkompakt.data.repository.firebase.FirebaseDataHolder;
import de.dorderia.nwzkompakt.data.repository.firebase.config.FirebaseConfig;
import de.dorderia.nwzkompakt.data.repository.resort.ResortUseCase;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.presentation.bottomnav.BottomNavOptionsAdapter;
import de.dorderia.nwzkompakt.presentation.bottomnav.BottomNavOptionsItem;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.lib.listener.BottomNavigationBehavior;
import de.dorderia.nwzkompakt.presentation.page.article.ArticleParentFragment;
import de.dorderia.nwzkompakt.presentation.page.article.article.ArticleFragment;
import de.dorderia.nwzkompakt.presentation.page.monthpass.MonthPassFragment;
import de.dorderia.nwzkompakt.presentation.page.monthpass.MonthPassInactiveFragment;
import de.dorderia.nwzkompakt.presentation.page.onboarding.emergency.EmergencySwitchFragment;
import de.dorderia.nwzkompakt.presentation.page.onboarding.login.LoginFragmentV2;
import de.dorderia.nwzkompakt.presentation.page.onboarding.loginv2_success.LoginSuccessFragment;
import de.dorderia.nwzkompakt.presentation.page.onboarding.loginv2_success.SuccessType;
import de.dorderia.nwzkompakt.presentation.page.onboarding.notificationV2.NotificationFragment;
import de.dorderia.nwzkompakt.presentation.page.onboarding.tracking.OnboardingTrackingFragment;
import de.dorderia.nwzkompakt.presentation.page.paywall.PaywallFragmentV2;
import de.dorderia.nwzkompakt.presentation.page.push.PushInboxFragment;
import de.dorderia.nwzkompakt.presentation.page.push.PushInboxViewModel;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.ArticleListFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.drawer.DrawerFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.register.RegisterFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.resortpager.ResortPagerFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.search.SearchResultFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.subresort.SubResortFragment;
import de.dorderia.nwzkompakt.presentation.push.PushSettingsFragment;
import de.dorderia.nwzkompakt.presentation.startconfiguration.StartConfigurationItemFragment;
import de.dorderia.nwzkompakt.presentation.startconfiguration.dummy.DummyContent;
import de.dorderia.nwzkompakt.util.AlertUtils;
import de.dorderia.nwzkompakt.util.ConsentUtils;
import de.dorderia.nwzkompakt.util.PushUtils;
import de.dorderia.nwzkompakt.util.Utils;
import de.fenrevia.audioplayer.config.BottomMenuOption;
import de.fenrevia.audioplayer.models.PlayItem;
import de.fenrevia.audioplayer.ui.AudioPlayerView;
import de.fenrevia.audioplayer.ui.AudioPlayerViewInterface;
import de.fenrevia.audioplayer.ui.playerLayouts.FullPlayerDefaultViewType;
import de.fenrevia.audioplayer.ui.playerLayouts.MiniPlayerDefaultViewType;
import de.fenrevia.audioplayer.ui.playerLayouts.NotificationViewType;
import de.fenrevia.audioplayer.ui.playerLayouts.ViewType;
import de.fenrevia.audioplayer.ui.playerLayouts.ViewTypeKt;
import de.fenrevia.jsbridge.JsBridgeObserver;
import de.fenrevia.jsbridge.JsEventData;
import de.fenrevia.jsbridge.audio.AudioHandlerModels;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowKt;

import rx.Observable;
import rx.Observer;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * The activity is its own click listener, bottom-bar listener, options-panel listener and audio
 * player callback, so every user and player event in this file arrives through methods of this one
 * class.
 */
public class ResortActivity extends BaseActivity implements View.OnClickListener,
        BottomNavigationView.OnNavigationItemSelectedListener,
        StartConfigurationItemFragment.OnListFragmentInteractionListener,
        NavigationBarView.OnItemSelectedListener, BottomNavOptionsAdapter.ItemClickListener,
        AudioPlayerViewInterface {

    /**
     * Stored in lastSelectedBottomNavItemId when the last choice came from the options panel
     * instead of a bar item. It is negative, so it cannot equal the item resource ids stored there
     * otherwise. It also cannot equal 0, the value held before any selection.
     */
    private static final int OPTIONS_ITEM_SELECTED = -1;
    private ThreadingModule threadingModule;
    private ResortUseCase resortUseCase;
    private SharedPreferencesRepository sharedPreferencesRepository;
    private ViewGroup rootLayout;
    private BottomNavigationView bottomNavigationView;
    private FrameLayout bottomNavigationViewOptions;
    /**
     * The options panel's measured height, taken once in the first global layout pass and 0 until
     * then. bottomNavCollapse slides the panel down by exactly this distance, so it moves fully
     * off screen.
     */
    float bottomNavOptionsHeight;
    private RecyclerView bottomNavOptionsRecyclerView;
    /**
     * The bottom bar's measured height, taken in the same layout pass. It is added to the options
     * panel's bottom padding so the panel's items stay above the bar.
     */
    float bottomNavHeight;
    private BottomNavOptionsAdapter bottomNavOptionsAdapter;
    /**
     * A value of 0 means the app bar's real height has not been captured yet. The first call to
     * hideAppBar or showAppBar stores the layout height here, and later calls restore from it.
     */
    private int originalAppBarHeight = 0;
    /**
     * Set when either panel animation starts and cleared when it ends. While it is true,
     * bottomNavigationOptionsClicked ignores taps and bottomNavCollapse does nothing, so two
     * animations never run against each other.
     */
    private boolean isBottomNavAnimationInProgress;
    /**
     * Holds the id of the last bar item chosen other than "more", or OPTIONS_ITEM_SELECTED after a
     * panel choice. It stays 0 before the first choice, and bottomNavCollapse treats 0 as the news
     * item.
     */
    private int lastSelectedBottomNavItemId;

    /**
     * Push inbox icon
     */
    private ImageView toolbarPushInboxIcon;
    private ConstraintLayout toolbarPushInboxIconLayout;
    private PushInboxViewModel pushInboxViewModel;
    /**
     * Cached count of subscribed notification channels, read by setupPushIcon. While it is 0 the
     * bell shows the add icon instead of a badge.
     */
    private int subscribedChannels;
    private TextView toolbarPushBadge;

    /**
     * Set by the process ON_CREATE event and cleared by the first ON_START after it, so the first
     * foreground event after creation is logged differently from later ones.
     */
    private boolean isJustCreated = false;

    private AudioController audioController = null;

    //Audio player
    private AudioPlayerView audioPlayerView;
    private RelativeLayout audioPlayerViewRoot;

    /**
     * The last translation reported by the bottom bar's behavior. It is reapplied to the player
     * when the player collapses, or when setAudioPlayerTranslationY(true) is called.
     */
    private float audioPlayerTranslationY = 0f;

    /**
     * Push inbox in resorts
     */
    private boolean pushInboxInNewsOpened = false;
    /**
     * One flag per section container, set by onPushInboxOpenInContainer when an inbox is added
     * there. managePlayerVisibility clears a flag when it is told that "PushInboxFragment" closed
     * in that container. While a flag is set, showing that section reports PUSH_INBOX to
     * PlayerVisibilityManager.
     */
    private boolean isPushInboxInSchlagZeilenOpened = false;
    private boolean isPushInboxInAboOpened = false;
    private boolean isPushInboxInEpaperOpened = false;
    private boolean isPushInboxInWordleOpened = false;

    private boolean isPushInboxInMoreGewinneOpened = false;
    private boolean isPushInboxInMoreProspekteOpened = false;
    private boolean isPushInboxInMoreAnzeigenOpened = false;

    /**
     * When false, expanding or collapsing the player leaves its translation alone instead of
     * following the bottom bar; setAudioPlayerTranslationY switches this.
     */
    private boolean playerTranslationYWithBottomNaviUsed = true;

    /**
     * Registered with ProcessLifecycleOwner in onCreate, so it sees the whole app process going to
     * foreground or background, not this activity alone. Apart from toggling isJustCreated, it
     * only logs.
     */
    LifecycleObserver ForegroundBackgroundListener = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        void createSomething(){
            isJustCreated = true;
            Timber.d("ProcessLog - APP IS CREATED");
        }
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void startSomething() {
            if(isJustCreated){
                Timber.d("ProcessLog - APP IS ON FOREGROUND (isJustCreated)");
                isJustCreated = false;
            }
            else{
                Timber.d("ProcessLog - APP IS ON FOREGROUND");
            }
        }
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void stopSomething() {
            Timber.d("ProcessLog - APP IS ON BACKGROUND");
        }
    };

    /**
     * The section currently shown. getParentContainer maps every value except UNKNOWN to a
     * container id and returns 0 for UNKNOWN.
     */
    public enum NavigationSelection {
        UNKNOWN(0), NEWS(1), NEWS_TICKER(2), ABO(3), MAERKTE(4), EPAPER(5), PROSPEKTE(6), GEWINNSPIELE(7), WORDLE(8);
        public final int value;

        private NavigationSelection(int value) {
            this.value = value;
        }
    }

    /**
     * onCreate replaces UNKNOWN with NEWS, and each bar or panel choice overwrites it afterwards.
     */
    private NavigationSelection navigationSelection = NavigationSelection.UNKNOWN;

    private View actionbarLogo;

    /**
     * A new instance is made in every onStart, and the current one is unsubscribed in onStop,
     * finish and onDestroy. Work added here is therefore cancelled whenever the activity stops.
     */
    private CompositeSubscription compositeSubscription;

    /**
     * Registered in onResume and unregistered in onPause, so a foreground broadcast only triggers
     * the reload check while the activity is resumed.
     */
    private BroadcastReceiver appForegroundedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && null != intent.getAction()) {
                if (intent.getAction().equals("app_comes_to_foreground_action")) {
                    checkIfRessortsNeedsReload();
                }
            }
        }
    };

    /**
     * Registered in onCreate and unregistered in onDestroy. When its action arrives, it shows the
     * login-success screen on the main thread after a delay of 1500 ms.
     */
    private final BroadcastReceiver showLoginSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && null != intent.getAction()) {
                if (intent.getAction().equals("show_login_success_action")) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> openOnboardingLoginSuccessFragment(SuccessType.NO_ABO, false), 1500L);
                }
            }
        }
    };

    /**
     * Makes the player follow the bottom bar's translation, or pins it at 0. It also records the
     * choice, which onPlayerViewToggled reads later.
     */
    public void setAudioPlayerTranslationY(boolean playerUseBottomNavi){
        if(playerUseBottomNavi) {
            audioPlayerViewRoot.setTranslationY(audioPlayerTranslationY);
            playerTranslationYWithBottomNaviUsed = true;
        }
        else{
            playerTranslationYWithBottomNaviUsed = false;
            audioPlayerViewRoot.setTranslationY(0f);
        }
    }

    /**
     * Container ids that match no branch set no flag. This includes the 0 that getParentContainer
     * returns for UNKNOWN.
     */
    private void onPushInboxOpenInContainer(int i) {
        if (i == R.id.main_container) {
            pushInboxInNewsOpened = true;
        } else if (i == R.id.main_container_newsticker) {
            isPushInboxInSchlagZeilenOpened = true;
        } else if (i == R.id.main_abo) {
            isPushInboxInAboOpened = true;
        } else if (i == R.id.main_epaper) {
            isPushInboxInEpaperOpened = true;
        } else if (i == R.id.main_wordle) {
            isPushInboxInWordleOpened = true;
        } else if (i == R.id.main_container_gewinspiele) {
            isPushInboxInMoreGewinneOpened = true;
        } else if (i == R.id.main_prospekte) {
            isPushInboxInMoreProspekteOpened = true;
        } else if (i == R.id.main_markets) {
            isPushInboxInMoreAnzeigenOpened = true;
        }
    }

    /**
     * For the container of the current section: if fragmentName is one that
     * PlayerVisibilityManager checks for an open inbox and that container's inbox flag is set, the
     * player is placed for the inbox and the method returns. Otherwise a closing
     * "PushInboxFragment" clears the flag, and the player is placed for the section. For example,
     * in the news container with the flag set, closing an article that is in the checked list
     * keeps PUSH_INBOX. The flag is cleared only when the checked list does not contain
     * "PushInboxFragment", because that name is tested only in the else branch. A container id of
     * 0 matches nothing, and the method does nothing.
     */
    public void managePlayerVisibility(String fragmentName){
        Timber.d("managePlayerVisibility called %s",fragmentName);
        int pushInboxContainerId = getParentContainer();
        if (pushInboxContainerId == R.id.main_container) {
            //Check if Pushinbox is available and to be checked
            if(PlayerVisibilityManager.INSTANCE.fragmentsToCheckForInbox(fragmentName)) {
                if (pushInboxInNewsOpened) {
                    Timber.d("pushInbox In News is still opened.");
                    PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.PUSH_INBOX);
                    return;
                }
            }
            else if (fragmentName.equals("PushInboxFragment")) {
                pushInboxInNewsOpened = false;
                Timber.d("pushInbox In News is Closed");
            }
            // No inbox is left open in this container, so the player is placed for the bar item
            // that was last selected.
            PlayerVisibilityManager.INSTANCE.adjustPlayerOnInboxClose(lastSelectedBottomNavItemId);
        }
        else if (pushInboxContainerId == R.id.main_container_newsticker) {
            if(PlayerVisibilityManager.INSTANCE.fragmentsToCheckForInbox(fragmentName)) {
                if (isPushInboxInSchlagZeilenOpened) {
                    Timber.d("pushInbox In Schlagzeilen is still opened.");
                    PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.PUSH_INBOX);
                    return;
                }
            }
            else if (fragmentName.equals("PushInboxFragment")) {
                isPushInboxInSchlagZeilenOpened = false;
                Timber.d("pushInbox In Schlagzeilen is Closed");
            }
            PlayerVisibilityManager.INSTANCE.adjustPlayerOnInboxClose(lastSelectedBottomNavItemId);
        }
        else if (pushInboxContainerId == R.id.main_abo) {
            if(PlayerVisibilityManager.INSTANCE.fragmentsToCheckForInbox(fragmentName)) {
                if (isPushInboxInAboOpened) {
                    Timber.d("pushInbox In Abo is still opened.");
                    PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.PUSH_INBOX);
                    return;
                }
            }
            else if (fragmentName.equals("PushInboxFragment")) {
                isPushInboxInAboOpened = false;
                Timber.d("pushInbox In Abo is Closed");
            }
            PlayerVisibilityManager.INSTANCE.adjustPlayerOnInboxClose(lastSelectedBottomNavItemId);
        }
        else if (pushInboxContainerId == R.id.main_epaper) {
            if(PlayerVisibilityManager.INSTANCE.fragmentsToCheckForInbox(fragmentName)) {
                if (isPushInboxInEpaperOpened) {
                    Timber.d("pushInbox In Epaper is still opened.");
                    PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.PUSH_INBOX);
                    return;
                }
            }
            else if (fragmentName.equals("PushInboxFragment")) {
                isPushInboxInEpaperOpened = false;
                Timber.d("pushInbox In Epaper is Closed");
            }
            PlayerVisibilityManager.INSTANCE.adjustPlayerOnInboxClose(lastSelectedBottomNavItemId);
        }
        else if (pushInboxContainerId == R.id.main_wordle) {
            if(PlayerVisibilityManager.INSTANCE.fragmentsToCheckForInbox(fragmentName)) {
                if (isPushInboxInWordleOpened) {
                    Timber.d("pushInbox In Wordle is still opened.");
                    PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.PUSH_INBOX);
                    return;
                }
            }
            else if (fragmentName.equals("PushInboxFragment")) {
                isPushInboxInWordleOpened = false;
                Timber.d("pushInbox In Wordle is Closed");
            }
            PlayerVisibilityManager.INSTANCE.adjustPlayerOnInboxClose(lastSelectedBottomNavItemId);
        }
        else if (pushInboxContainerId == R.id.main_container_gewinspiele) {
            if(PlayerVisibilityManager.INSTANCE.fragmentsToCheckForInbox(fragmentName)){
                if (isPushInboxInMoreGewinneOpened) {
                    Timber.d("pushInbox In Gewinnespiele is still opened.");
                    PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.PUSH_INBOX);
                    return;
                }
            }
            else if(fragmentName.equals("PushInboxFragment")){
                isPushInboxInMoreGewinneOpened = false;
                Timber.d("pushInbox In Gewinnespiele is Closed");
            }
            // The contest, brochure and markets sections can be reached from the options panel, so
            // the player's position there depends on whether the panel is open;
            // manageOptionItemSelected decides that.
            manageOptionItemSelected();
        }
        else if (pushInboxContainerId == R.id.main_prospekte) {
            if(PlayerVisibilityManager.INSTANCE.fragmentsToCheckForInbox(fragmentName)){
                if (isPushInboxInMoreProspekteOpened) {
                    Timber.d("pushInbox In Prospekte is still opened.");
                    PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.PUSH_INBOX);
                    return;
                }
            }
            else if(fragmentName.equals("PushInboxFragment")){
                isPushInboxInMoreProspekteOpened = false;
                Timber.d("pushInbox In Prospekte is Closed");
            }
            manageOptionItemSelected();
        }
        else if (pushInboxContainerId == R.id.main_markets) {
            if(PlayerVisibilityManager.INSTANCE.fragmentsToCheckForInbox(fragmentName)){
                if (isPushInboxInMoreAnzeigenOpened) {
                    Timber.d("pushInbox In Anzeigen is still opened.");
                    PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.PUSH_INBOX);
                    return;
                }
            }
            else if(fragmentName.equals("PushInboxFragment")){
                isPushInboxInMoreAnzeigenOpened = false;
                Timber.d("pushInbox In Anzeigen is Closed");
            }
            manageOptionItemSelected();
        }
    }

    /**
     * With the panel open, the player is placed for the "more" screen. With it closed, it is
     * placed for the panel section when the last choice came from the panel, and for the last bar
     * item otherwise.
     */
    private void manageOptionItemSelected(){
        if (bottomNavigationViewOptions.getVisibility() == View.VISIBLE) {
            PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.MORE);
        } else {
            if (lastSelectedBottomNavItemId == OPTIONS_ITEM_SELECTED) {
                PlayerVisibilityManager.INSTANCE.adjustPlayerOnMoreContainer(navigationSelection);
            } else {
                PlayerVisibilityManager.INSTANCE.adjustPlayerOnInboxClose(lastSelectedBottomNavItemId);
            }
        }
    }

    /**
     * Any bar tap first collapses the options panel. "More" does not overwrite
     * lastSelectedBottomNavItemId, so when the collapse finishes it can highlight the item chosen
     * before "more". Returning true marks the tapped item as selected; unknown ids return false
     * and leave the selection as it was.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        bottomNavCollapse();
        if (item.getItemId() != R.id.navigation_more) {
            lastSelectedBottomNavItemId = item.getItemId();
        }

        switch (item.getItemId()) {
            case R.id.navigation_news:
                navigationSelection = NavigationSelection.NEWS;
                showAppBar();
                // News only reopens the start fragments and calls trackNewsScreen; it does not use
                // trackScreen like the other sections.
                openFragments();
                trackNewsScreen();
                PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.NEWS);
                // Sent after NEWS so that, while an inbox is open in the news container,
                // PUSH_INBOX is the placement that wins.
                if(pushInboxInNewsOpened)
                    PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.PUSH_INBOX);
                return true;
            case R.id.navigation_more:
                bottomNavigationOptionsClicked();
                return true;
            case R.id.navigation_abo:
                navigationSelection = NavigationSelection.ABO;
                navigateToAbo();
                if(isPushInboxInAboOpened){
                    PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.PUSH_INBOX);
                }
                return true;
            case R.id.navigation_newsticker:
                navigationSelection = NavigationSelection.NEWS_TICKER;
                navigateToNewsTicker();
                if(isPushInboxInSchlagZeilenOpened)
                    PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.PUSH_INBOX);
                return true;
            case R.id.navigation_market:
                navigationSelection = NavigationSelection.MAERKTE;
                navigateToMaerkte();
                if(isPushInboxInMoreAnzeigenOpened)
                    PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.PUSH_INBOX);
                return true;
            case R.id.navigation_epaper:
                navigationSelection = NavigationSelection.EPAPER;
                navigateToEPaper();
                if(isPushInboxInEpaperOpened)
                    PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.PUSH_INBOX);
                return true;
            case R.id.navigation_wordle:
                navigationSelection = NavigationSelection.WORDLE;
                navigateToWordle();
                if(isPushInboxInWordleOpened)
                    PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.PUSH_INBOX);
                return true;
        }
        return false;
    }

    /**
     * The navigateTo methods share one pattern: they send the localized section label as the
     * screen name, open the section fragment, and tell PlayerVisibilityManager which screen is now
     * showing.
     */
    private void navigateToNewsTicker() {
        String trackingScreenNameNewsticker = getString(R.string.bnv_news_ticker);
        trackScreen(trackingScreenNameNewsticker);
        openNewsTickerFragment();
        PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.SCHLAG_ZEILEN);
    }

    private void navigateToGewinnspiele() {
        String trackingScreenName = getString(R.string.bnv_gewinnspiele);
        trackScreen(trackingScreenName);
        openGewinnspieleFragment();
        PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.MORE_GEWINNE);
    }

    private void navigateToAbo() {
        String trackingScreenNameAbo = getString(R.string.bnv_abo);
        trackScreen(trackingScreenNameAbo);
        openAboFragment();
        PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.MEIN_ABO);
    }

    private void navigateToWordle() {
        String trackingScreenNameAbo = getString(R.string.bnv_wordle);
        trackScreen(trackingScreenNameAbo);
        openWordleFragment();
        PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.WORDLE);
    }

    /**
     * Only tracks and opens the section; unlike the others, this method sends no screen name to
     * PlayerVisibilityManager.
     */
    private void navigateToMaerkte() {
        String trackingScreenNameMarktplatz = getString(R.string.bnv_marktplatz);
        trackScreen(trackingScreenNameMarktplatz);
        openMaerkteFragment();
    }

    /**
     * In the WK flavor the bar item opens a separate e-paper app, and other flavors open an in-app
     * fragment. The player is told EPAPER in both cases.
     */
    private void navigateToEPaper() {
        String trackingScreenNameEPaper = getString(R.string.bnv_epaper);
        trackScreen(trackingScreenNameEPaper);

        if (Utils.isWKFlavor()) {
            Utils.openEPaperApp(this);
        } else {
            openEPaperFragment();
        }
        PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.EPAPER);
    }

    private void navigateToProspekte() {
        String trackingProspekteScreenName = getString(R.string.bnv_prospekte);
        trackScreen(trackingProspekteScreenName);
        openProspekteFragment();
        PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.MORE_PROSPEKTE);
    }

    /**
     * Opens the panel only when it is GONE. Any other state, including the INVISIBLE state it has
     * before its first layout, is treated as open and collapsed.
     */
    private void bottomNavigationOptionsClicked() {
        // Do nothing while the bottom nav bar is animating
        if (isBottomNavAnimationInProgress) {
            return;
        }

        // Toggle Bottom nav bar
        if (bottomNavigationViewOptions.getVisibility() == View.GONE) {
            bottomNavExpand();
            PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.MORE);

        } else {
            bottomNavCollapse();
        }
    }

    /**
     * The order matters. The consent manager instance is created before any consent screen is
     * opened. The views are looked up before maybeClearMyNewsDataAndGoOn, which can already select
     * a bar item. initPlayer comes last because it reads the bottom bar's layout params and
     * behavior.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resort);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(ForegroundBackgroundListener);

        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        lbm.registerReceiver(showLoginSuccessReceiver, new IntentFilter("show_login_success_action"));

        navigationSelection = NavigationSelection.NEWS;
        threadingModule = App.getComponent().getThreadingModule();
        resortUseCase = App.getComponent().getDataModule().getResortUseCase();
        sharedPreferencesRepository = App.getComponent().getDataModule().getSharedPreferencesRepository();

        // Runs when the consent dialog closes. It refreshes the resort pager, so content loads
        // under the new consent state, and stores the config's force-consent value again.
        Runnable onCloseCallback = () -> {
            // Consent dialog was closed
            Timber.d("CMP:ConsentManager OnCloseCallback");
            showTooltip();
            pingResortPagerFragmentToRefresh();
            saveForceConsentRevisionSeen();
        };

        App.getComponent().getDataModule().getConsentManagement().createInstance(this, null);
        // The consent screen opens when it has never been seen, or when
        // shouldForceConsentOnAppUpdateOrRevisionUpdate finds a newer force value in the remote
        // config than the one stored; otherwise it stays closed.
        if (!sharedPreferencesRepository.isConsentScreenSeen()) {
            openConsentScreenAndSetSeen(onCloseCallback);
        } else if (shouldForceConsentOnAppUpdateOrRevisionUpdate()) {
            openConsentScreenAndSetSeen(onCloseCallback);
        }

        rootLayout = findViewById(R.id.drawer_layout);
        mainContainer = findViewById(R.id.main_container);
        main_newsticker = findViewById(R.id.main_container_newsticker);
        main_gewinnspiele = findViewById(R.id.main_container_gewinspiele);
        main_epaper = findViewById(R.id.main_epaper);
        main_abo = findViewById(R.id.main_abo);
        main_markets = findViewById(R.id.main_markets);
        main_prospekte = findViewById(R.id.main_prospekte);
        main_wordle = findViewById(R.id.main_wordle);
        subResortContainer = findViewById(R.id.subresort_container);
        drawerContainer = findViewById(R.id.drawer_container);
        drawerLayout = findViewById(R.id.drawer_layout);
        actionbarLogo = findViewById(R.id.actionbar_logo);
        clickAreaDrawer = findViewById(R.id.click_area_drawer);

        bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationViewOptions = findViewById(R.id.bottom_navigation_options_root);
        bottomNavOptionsRecyclerView = findViewById(R.id.bottomnav_options_recyclerview);
        toolbarPushInboxIconLayout = findViewById(R.id.bell_icon_root);
        toolbarPushInboxIcon = findViewById(R.id.bell_icon);
        toolbarPushBadge = findViewById(R.id.bell_badge);

        // Opens the first content: the start fragments, the My News cache clear followed by the
        // start fragments, or the subscription section, depending on the launch intent.
        maybeClearMyNewsDataAndGoOn();
        maybeOpenDeeplinkUrl();
        prepareBottomNavOptionsMenu();
        preparePushInbox();
        enableCleverpushInAppBanners();
        initPlayer();
    }

    /**
     * Points the CleverPush in-app banners at this activity. Any exception is logged and
     * swallowed, so banner setup can never stop onCreate.
     */
    private void enableCleverpushInAppBanners() {
        Log.d("Cleverpush", "Cleverpush enableCleverpushInAppBanners");
        try {
            CleverPush.getInstance(this).setCustomActivity(this);
            CleverPush.getInstance(this).enableAppBanners();
        } catch (Exception e) {
            Log.d("Cleverpush", "Cleverpush enableCleverpushInAppBanners - Exception");
        }
    }

    /**
     * The subscribed-channel count is read synchronously and the bell is drawn once with 0 unseen
     * items before either LiveData delivers a value. Both observers are bound to this activity's
     * lifecycle, so they stop when it is destroyed.
     */
    private void preparePushInbox() {
        pushInboxViewModel = new ViewModelProvider(this).get(PushInboxViewModel.class);

        subscribedChannels = pushInboxViewModel.getSubscribedNotificationChannelsCount();
        setupPushIcon(0);
        pushInboxViewModel.getUnseenItemsCount().observe(this, newNotificationsCount -> {
            setupPushIcon(newNotificationsCount);
        });
        pushInboxViewModel.getSubscribedChannelsCount().observe(this, subscribedNotificationChannels -> {
            handleSubscribedNotificationChannelsCount(subscribedNotificationChannels);
        });
    }

    /**
     * check if the consent manager settings exist in config
     * and if their force consent timestamp > then saved value in shared persistent preference "consent_screen_forse_shown_timestamp"
     *
     * @return true if should force consents, else - false
     */
    public boolean shouldForceConsentOnAppUpdateOrRevisionUpdate() {
        // Compares the remote config's force-consent value with the one stored when the consent
        // screen last opened. Both are parsed as longs, so this is a plain number comparison of
        // two config values, not a comparison with the clock. For example, config "200" against
        // stored "150" gives true, and stored "200" gives false. A stored value that does not
        // parse counts as 0, so any positive config value gives true. A config value that does not
        // parse throws, and the outer catch returns false.
        try {
            FirebaseConfig firebaseConfig = null;
            firebaseConfig = App.getComponent().getDataModule().getFirebaseRepository().getFirebaseData().config;

            if (firebaseConfig != null && firebaseConfig.getConsentManagerSettings() != null) {
                String forceConsentTimestampString = "";
                if (firebaseConfig.getConsentManagerSettings().getForceConsentTimestamp() != null) {
                    forceConsentTimestampString = firebaseConfig.getConsentManagerSettings().getForceConsentTimestamp();
                }
                if (!forceConsentTimestampString.isEmpty()) {
                    String consentScreenForceShownTimestampString = App.getComponent().getDataModule().getSharedPreferencesRepository().getStringSynchronously("consent_screen_forse_shown_timestamp", "");
                    long consentScreenForceShownTimestampMilli = 0;
                    try {
                        // Wrapping the parsed value in a Date and reading getTime() returns the
                        // same long.
                        Date consentScreenForceShownTimestamp = new Date(Long.parseLong(consentScreenForceShownTimestampString));
                        consentScreenForceShownTimestampMilli = consentScreenForceShownTimestamp.getTime();
                    } catch (Exception e) {
                        // do nothing
                    }
                    long forceConsentTimestampLong = Long.parseLong(forceConsentTimestampString);

                    if (forceConsentTimestampLong > consentScreenForceShownTimestampMilli) {
                        //if consents have never been forced to show on config revision update --> show consent form anew
                        return true;
                    } else { //if consents have already been shown for the current config revision
                        return false;
                    }
                } else { // if variable "forceConsentTimestamp" is not present in config in firbase, so no need for consentform on config revision update needed
                    return false;
                }
            } else {// if there is no config in firebase at all:
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Marks the screen as seen and stores the current force value right after opening it, not when
     * it closes. A process restart while the dialog is showing therefore does not show it a second
     * time.
     */
    private void openConsentScreenAndSetSeen(Runnable onCloseCallback) {
        App.getComponent().getDataModule().getConsentManagement().openConsentScreen(this, onCloseCallback, false);

        saveForceConsentRevisionSeen();

        sharedPreferencesRepository.setConsentScreenSeen();
    }

    /**
     * Writes the config's force-consent value, or an empty string when the config has none. If the
     * data holder or its config is missing, nothing is written and the stored value stays as it
     * was.
     */
    private void saveForceConsentRevisionSeen() {
        FirebaseDataHolder firebaseDataHolder = null;
        FirebaseConfig firebaseConfig = null;
        try {
            firebaseDataHolder = App.getComponent().getDataModule().getFirebaseRepository().getFirebaseData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (firebaseDataHolder != null && firebaseDataHolder.config != null) {
            firebaseConfig = firebaseDataHolder.config;
            String currentTimestamp = "";

            if (firebaseConfig.getConsentManagerSettings() != null && firebaseConfig.getConsentManagerSettings().getForceConsentTimestamp() != null) {
                currentTimestamp = firebaseConfig.getConsentManagerSettings().getForceConsentTimestamp();
            }
            App.getComponent().getDataModule().getSharedPreferencesRepository().putStringSynchronously("consent_screen_forse_shown_timestamp", currentTimestamp);
        }
    }

    /**
     * Resetting the stored ressort load time to 0 makes the next reload check treat the last load
     * as long ago.
     */
    @Override
    protected void onDestroy() {
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
        sharedPreferencesRepository.putLongSynchronously("nwz.last.ressorts.load.time", 0L); //reset the time to Zero at Activity destroy
        pushInboxViewModel.stopObservingCleverpush();
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        lbm.unregisterReceiver(showLoginSuccessReceiver);
        if(audioPlayerView != null) {
            audioPlayerView.resetPlayerView();
        }
        android.os.Process.killProcess(android.os.Process.myPid());

        super.onDestroy();
    }

    @Override
    public void finish() {
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
        super.finish();
    }

    /**
     * A CompositeSubscription that has been unsubscribed in RxJava 1 unsubscribes anything added
     * to it later, so onStart needs a new one after onStop. Each start then records "startseite"
     * as the visible resort.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
        compositeSubscription = new CompositeSubscription();
        saveCurrentSelectedResortToPrefs("startseite");
    }

    /**
     * Listeners are attached here and removed in onPause, so drawer, bell and bar taps only act
     * while the activity is resumed. Consent choices are reapplied on every resume, so changes
     * made on other screens take effect when the user returns.
     */
    @Override
    protected void onResume() {
        pushInboxViewModel.initPushInbox(this);
        super.onResume();
        clickAreaDrawer.setOnClickListener(this);
        toolbarPushInboxIconLayout.setOnClickListener(this);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        handleUserConsents();

        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        lbm.registerReceiver(appForegroundedReceiver, new IntentFilter("app_comes_to_foreground_action"));
    }

    /**
     * Applies each tracking consent separately. Google Analytics gets an opt-out flag that is the
     * opposite of its consent, Firebase collection is switched to match its consent, and Piano
     * tracking is set up or turned off by the tracking module.
     */
    private void handleUserConsents() {
        ConsentUtils consentUtils = App.getComponent().getDataModule().getConsentUtils();
        boolean isGoogleAnalyticsTrackingActivated = consentUtils.isGoogleAnalyticsTrackingActivated();
        Timber.d("isGoogleAnalyticsTrackingActivated: %s", isGoogleAnalyticsTrackingActivated);

        GoogleAnalytics.getInstance(App.getApplication()).setAppOptOut(!isGoogleAnalyticsTrackingActivated);

        boolean isFirebaseAnalyticsTrackingActivated = consentUtils.isFirebaseAnalyticsTrackingActivated();
        Timber.d("isFirebaseAnalyticsTrackingActivated: %s", isFirebaseAnalyticsTrackingActivated);

        App.getComponent().getTrackingModule().getFirebaseTracker().setAnalyticsCollectionEnabled(isFirebaseAnalyticsTrackingActivated);
        App.getComponent().getTrackingModule().initOrDisablePianoTracking();
    }

    /**
     * Passing 0 and 0 to overridePendingTransition turns off the window transition animation for
     * this pause.
     */
    @Override
    protected void onPause() {
        clickAreaDrawer.setOnClickListener(null);
        toolbarPushInboxIconLayout.setOnClickListener(null);
        bottomNavigationView.setOnNavigationItemSelectedListener(null);
        overridePendingTransition(0, 0);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(appForegroundedReceiver);
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
        super.onStop();
    }

    /**
     * Steps run in order, and each can end the handling: an open drawer closes; the player may
     * consume the press; an empty back stack finishes the activity. After that, paywall and
     * month-pass chains pop extra entries, and the top entry's name decides between finishing and
     * popping with a player update. popBackStack only queues a pop, so backStackCount and the
     * entry names read below still describe the stack as it was before these pops.
     */
    @Override
    public void onBackPressed() {
        Timber.d("onBackPressed()");
        if (drawerLayout.isDrawerOpen(drawerContainer)) {
            closeDrawers();
            pingResortPagerFragmentForUpdatingDrawer();
            return;
        }

        if(audioPlayerView != null && audioPlayerView.onBackPressed()) return;

        FragmentManager fragmentManager = getSupportFragmentManager();
        int backStackCount = fragmentManager.getBackStackEntryCount();
        if (backStackCount == 0) {
            finish();
            return;
        } else {

            Fragment lastFragment = getTopFragment();
            Fragment previousFragment = getPreviousFragment();

            // Move the player view up again when leaving article or resort screens
            if (lastFragment instanceof ArticleParentFragment || lastFragment instanceof SubResortFragment || lastFragment instanceof ArticleListFragment || lastFragment instanceof ArticleFragment) {
                AudioPlayerUtil audioPlayerUtil = App.getComponent().getAudioPlayerUtil();
                if (audioPlayerUtil != null) {
                    audioPlayerUtil.movePlayerViewUpward();
                }
            }

            PlayerVisibilityManager.PreviousFragmentHandleListener listener = new PlayerVisibilityManager.PreviousFragmentHandleListener() {
                @Override
                public Fragment getPreviousPreviousFragment() {
                    return ResortActivity.this.getPreviousPreviousFragment();
                }
            };

            // With a paywall on top of a month pass, the month pass is queued for removal too, and
            // an article below that as well. Together with the general pop at the end, this
            // removes paywall, month pass and article in one press.
            if (lastFragment instanceof PaywallFragmentV2) {
                if (previousFragment instanceof MonthPassFragment) {
                    fragmentManager.popBackStack();

                    if (getPreviousPreviousFragment() instanceof ArticleParentFragment) {
                        fragmentManager.popBackStack();
                    }
                }

            } else if (lastFragment instanceof MonthPassFragment) {
                if (previousFragment instanceof ArticleParentFragment) {
                    fragmentManager.popBackStack();
                }

            } else if (lastFragment instanceof MonthPassInactiveFragment) {
                if (previousFragment instanceof MonthPassFragment) {
                    Fragment previousPreviousFragment = getPreviousPreviousFragment();
                    fragmentManager.popBackStack();
                    fragmentManager.popBackStack();
                    if(!PlayerVisibilityManager.INSTANCE.checkIfPreviousFragmentCanbeHandeled(previousPreviousFragment,"",bottomNavigationViewOptions,listener)){
                        managePlayerVisibility("MonthPassInactiveFragment");
                    }
                    return;
                }
            }

            String backEntryName = fragmentManager.getBackStackEntryAt(backStackCount - 1).getName();
            // A null name or one of the root screens means the press would leave the base level,
            // so the activity finishes. Execution still continues to the drawer update at the end
            // of the method.
            if (backEntryName == null || backEntryName.equals(ResortPagerFragment.TAG) || backEntryName.equals(DrawerFragment.TAG) || backEntryName.equals(EmergencySwitchFragment.TAG)) {
                finish();
            } else {
                // With more than two entries, a sub-resort list directly below the top entry is
                // removed along with it; with the general pop that makes three pops. When the
                // entry below is a sub-resort screen, the player is placed for the screen under
                // that one.
                if (backStackCount > 2) {
                    String nextBackEntryName = fragmentManager.getBackStackEntryAt(backStackCount - 2).getName();
                    if (nextBackEntryName != null) {
                        if (nextBackEntryName.equals(ArticleListFragment.TAG_SUBRESORT)) {
                            fragmentManager.popBackStack();
                            fragmentManager.popBackStack();
                        }
                        if (nextBackEntryName.equals(SubResortFragment.TAG)) {
                            Fragment previousPreviousFragment = getPreviousPreviousFragment();
                            if(!PlayerVisibilityManager.INSTANCE.checkIfPreviousFragmentCanbeHandeled(previousPreviousFragment,backEntryName,bottomNavigationViewOptions,listener)){
                                managePlayerVisibility(backEntryName);
                            }
                            fragmentManager.popBackStack();
                        }
                    }
                }

                // These overlay screens sit on top of a section, so the player is placed for the
                // fragment they reveal. PlayerVisibilityManager is tried first, and
                // managePlayerVisibility is the fallback when it cannot handle that fragment.
                if (backEntryName.equals(PushInboxFragment.TAG) || backEntryName.equals("ArticleParentFragment") || backEntryName.equals("PaywallFragment") || backEntryName.equals(NotificationFragment.Companion.getTAG()) || backEntryName.equals(LoginFragmentV2.Companion.getTAG()) || backEntryName.equals("QuickmenuCustomizeFragment")) {
                    if(!PlayerVisibilityManager.INSTANCE.checkIfPreviousFragmentCanbeHandeled(previousFragment,backEntryName,bottomNavigationViewOptions,listener)){
                        managePlayerVisibility(backEntryName);
                    }
                } else if (backEntryName.equals(ArticleListFragment.TAG_SUBRESORT)) {
                    Fragment previousPreviousFragment = getPreviousPreviousFragment();
                    if(!PlayerVisibilityManager.INSTANCE.checkIfPreviousFragmentCanbeHandeled(previousPreviousFragment,backEntryName,bottomNavigationViewOptions,listener)){
                        managePlayerVisibility(backEntryName);
                    }
                } else if (backEntryName.equals("ArticleSubscriptionParentFragment")) {
                    Fragment previousPreviousFragment = getPreviousPreviousFragment();
                    if(!PlayerVisibilityManager.INSTANCE.checkIfPreviousFragmentCanbeHandeled(previousPreviousFragment,backEntryName,bottomNavigationViewOptions,listener)){
                        managePlayerVisibility(backEntryName);
                    }
                }
                fragmentManager.popBackStack();
            }
        }

        // Reached after every path that does not return early, so the saved resort id follows what
        // is visible after the press.
        pingResortPagerFragmentForUpdatingDrawer();
    }

    /**
     * openLoginFragment and openSpecialLoginFragment both open the same login screen with no
     * headline or reason.
     */
    public void openLoginFragment() {
        Timber.d("openLoginFragment");
        openLoginFragmentV2(false, "", "");
    }

    @Override
    public void openSpecialLoginFragment() {
        Timber.d("openSpecialLoginFragment");
        openLoginFragmentV2(false, "", "");
    }

    /**
     * Added to the full-screen container, which covers the toolbar and bottom bar.
     * commitAllowingStateLoss lets the delayed call from showLoginSuccessReceiver go through even
     * after the activity state has been saved.
     */
    public void openOnboardingLoginSuccessFragment(SuccessType type, Boolean echterNewsabonnent) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.full_screen_container, LoginSuccessFragment.Companion.newInstance(type, echterNewsabonnent),
                        LoginSuccessFragment.Companion.getTAG())
                .addToBackStack(LoginSuccessFragment.Companion.getTAG())
                .commitAllowingStateLoss();
    }

    public void openSignUpFragment(boolean isFromSettings) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.full_screen_container, RegisterFragment.newInstance(isFromSettings), RegisterFragment.TAG)
                .addToBackStack(RegisterFragment.TAG)
                .commitAllowingStateLoss();
    }

    public void openLoginFragmentV2(boolean isFromSettings, String headline, String whatFor) {
        Timber.d("openLoginFragmentV2");
        openLoginFragmentV2(LoginFragmentV2.Companion.newInstance(false, isFromSettings, headline, whatFor));
    }

    /**
     * The login screen slides in from the bottom and slides back out the same way, because it has
     * both an enter and an exit transition.
     */
    private void openLoginFragmentV2(LoginFragmentV2 lf) {
        lf.setEnterTransition(new Slide(Gravity.BOTTOM));
        lf.setExitTransition(new Slide(Gravity.BOTTOM));
        getSupportFragmentManager().beginTransaction()
                .add(R.id.full_screen_container, lf, LoginFragmentV2.Companion.getTAG())
                .addToBackStack(LoginFragmentV2.Companion.getTAG())
                .commitAllowingStateLoss();
    }

    /**
     * The container's inbox flag is set before the transaction, so managePlayerVisibility sees the
     * inbox as open as soon as the fragment is there. The top-fragment check keeps a second inbox
     * from stacking on the first.
     */
    public void openPushInboxFragmentInParentContainer() {
        if (getTopFragment() instanceof PushInboxFragment) {
            return; //do not open InboxFragment if its already open
        }

        int pushInboxContainerId = getParentContainer();
        onPushInboxOpenInContainer(pushInboxContainerId);

        getSupportFragmentManager().beginTransaction()
                .add(pushInboxContainerId, new PushInboxFragment(), PushInboxFragment.TAG)
                .addToBackStack(PushInboxFragment.TAG)
                .commitAllowingStateLoss();
    }

    public void openPushSettingsFragmentInParentContainer() {
        if (getTopFragment() instanceof PushSettingsFragment) {
            return; //do not open PushSettings if its already open
        }

        int pushSettingsInboxContainerId = getParentContainer();
        getSupportFragmentManager().beginTransaction()
                .add(pushSettingsInboxContainerId, new PushSettingsFragment(), PushSettingsFragment.TAG)
                .addToBackStack(PushSettingsFragment.TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Maps the current section to its container id. UNKNOWN maps to 0, which
     * onPushInboxOpenInContainer and managePlayerVisibility both ignore.
     */
    private int getParentContainer() {

        if (navigationSelection == NavigationSelection.NEWS) {
            return R.id.main_container;
        } else if (navigationSelection == NavigationSelection.NEWS_TICKER) {
            return R.id.main_container_newsticker;
        } else if (navigationSelection == NavigationSelection.ABO) {
            return R.id.main_abo;
        } else if (navigationSelection == NavigationSelection.MAERKTE) {
            return R.id.main_markets;
        } else if (navigationSelection == NavigationSelection.EPAPER) {
            return R.id.main_epaper;
        } else if (navigationSelection == NavigationSelection.GEWINNSPIELE) {
            return R.id.main_container_gewinspiele;
        } else if (navigationSelection == NavigationSelection.PROSPEKTE) {
            return R.id.main_prospekte;
        } else if (navigationSelection == NavigationSelection.WORDLE) {
            return R.id.main_wordle;
        }

        return 0;
    }


    /**
     * Open OnBoarding tracking screen as Drawer tracking fragment
     */
    public void openDrawerTrackingFragment() {
        getSupportFragmentManager().beginTransaction()
                .add(getParentContainer(), OnboardingTrackingFragment.newInstance(), OnboardingTrackingFragment.TAG)
                .addToBackStack(OnboardingTrackingFragment.TAG)
                .commitAllowingStateLoss();
    }

    public void openSearchResultFragment() {
        getSupportFragmentManager().beginTransaction().add(getParentContainer(), SearchResultFragment.newInstance(), SearchResultFragment.TAG).addToBackStack(SearchResultFragment.TAG).commitAllowingStateLoss();
    }

    /**
     * Dispatches by view id; only the drawer area and the bell are given this listener in
     * onResume.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.click_area_drawer) {
            toggleDrawer();
        } else if (v.getId() == R.id.actionbar_logo) {
            Timber.d("actionbar_logo clicked");
            pingResortPagerFragmentToScrollTo(0);
        } else if (v.getId() == R.id.bell_icon_root) {
            openPushInbox();
        }
    }

    public void closeNotificationSetting() {
        onBackPressed();
    }

    public void closeLoginV2Fragment() {
        onBackPressed();
    }

    /**
     * Runs the full back handling twice, once for the success screen and once for the screen
     * beneath it.
     */
    public void closeLoginSuccessFragmentAfterOnboarding() {
        onBackPressed();
        onBackPressed();
    }

    public void openNotificationSetting() {
        if (getTopFragment() instanceof NotificationFragment) {
            return; //do not open Notification Screen if it's already open
        }

        getSupportFragmentManager().beginTransaction()
                .add(R.id.full_screen_container, NotificationFragment.Companion.newInstance(false), NotificationFragment.Companion.getTAG())
                .addToBackStack(NotificationFragment.Companion.getTAG())
                .commitAllowingStateLoss();
    }

    /**
     * The OS notification setting is checked first: when it is off, the system notification
     * settings open. When it is on but no channel is subscribed, the in-app notification setup
     * opens. Only when both conditions are met does the inbox open.
     */
    public void openPushInbox() {
        if (PushUtils.areNotificationsEnabledInOS(this)) {
            if (pushInboxViewModel.getSubscribedNotificationChannelsCount() == 0) {
                openNotificationSetting();
            } else {
                // All set. Just show inbox.
                openPushInboxFragmentInParentContainer();
            }
        } else {
            goToNotificationOsSettings();
        }
    }

    public void openStartListConfigurationFragment() {
        startActivity(new Intent(this, de.dorderia.nwzkompakt.presentation.activities.StartListConfigurationActivity.class));
    }

    public void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(drawerContainer)) {
            closeDrawers();
        } else {
            openDrawers();
        }
    }

    public void closeDrawers() {
        drawerLayout.closeDrawers();
    }

    /**
     * Both branches open the drawer; the sub-resort flag stored in preferences is only reset to
     * false. Tab 0 of the drawer fragment counts as the resorts list for tracking, and any other
     * tab counts as settings.
     */
    public void openDrawers() {
        SharedPreferences prefs = Utils.getSharedPreferences("lastOpenedResort");
        boolean opensubressort = prefs.getBoolean("isTheLastResortSubResort", false);
        if (opensubressort) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("isTheLastResortSubResort", false);
            edit.apply();
            drawerLayout.openDrawer(drawerContainer);
        } else {
            drawerLayout.openDrawer(drawerContainer);
        }

        // Track the currently selected drawer tab
        BaseFragment fragmentForTrackingDetails = (BaseFragment) getSupportFragmentManager().findFragmentByTag(DrawerFragment.TAG);
        // findFragmentByTag returns null when no drawer fragment exists, and null fails this
        // instanceof test, so no tracking is sent.
        if (fragmentForTrackingDetails instanceof DrawerFragment) {
            DrawerFragment drawerFragment = (DrawerFragment) fragmentForTrackingDetails;

            if (drawerFragment.getTabPosition() == 0) {
                CustomisableTracking.INSTANCE.trackBurgerNaviRessorts();
            } else {
                CustomisableTracking.INSTANCE.trackBurgerNaviSettings();
            }
        }
    }

    /**
     * While a fragment or the expanded player needs the whole screen, the drawer is locked closed
     * so it cannot be swiped open.
     */
    public void manageDrawerFragmentLock(boolean isContentSelectFragmentOpen) {
        if (isContentSelectFragmentOpen) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }


    /**
     * Selecting the news item runs onNavigationItemSelected while the listener is attached, which
     * reopens the start fragments. Only then is the pager scrolled to the requested resort.
     */
    public void openResortPage(String resortID) {
        closeDrawers();
        selectBottomNavigationTargetNews();
        ResortPagerFragment resortPagerFragment = (ResortPagerFragment) getSupportFragmentManager().findFragmentByTag(ResortPagerFragment.TAG);
        resortPagerFragment.scrollToResort(resortID);
    }



    private void selectBottomNavigationTargetNews() {
        bottomNavigationView.setSelectedItemId(R.id.navigation_news);
    }

    /**
     * The launch intent chooses the first screen. A "myNews" extra clears the cache first and
     * opens the start fragments when that finishes. A "navigateToAbo" extra opens the subscription
     * section and skips openFragments. Any other intent, or an exception while reading it, falls
     * through to openFragments.
     */
    private void maybeClearMyNewsDataAndGoOn() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                String myNewsExtra = intent.getStringExtra("myNews");
                String navigateToAbo = intent.getStringExtra("navigateToAbo");

                if (myNewsExtra != null && myNewsExtra.equals("myNews")) {
                    clearMyNewsData();
                    return;//will loading stuff Asynchronously in other method if myNews Extra
                } else if (navigateToAbo != null && navigateToAbo.equals("navigateToAbo")) {
                    // The bar's listener is attached only in onResume, so selecting the item here
                    // just moves the highlight; navigateToAbo has to be called directly.
                    bottomNavigationView.setSelectedItemId(R.id.navigation_abo);
                    navigateToAbo();
                    return;
                }
            }
        } catch (Exception e) {

        }
        openFragments();
    }

    /**
     * Clear My news data
     */
    private void clearMyNewsData() {
        Observable<Void> clearObservable = resortUseCase.clearCache();
        // This runs from onCreate, before onStart creates compositeSubscription, so it is not added there.
                clearObservable.subscribeOn(threadingModule.getIoScheduler())
                        .observeOn(threadingModule.getMainScheduler())
                        .subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                openFragments();
                            }

                            @Override
                            public void onNext(Void aVoid) {
                                openFragments();
                            }
                        });
    }


    /**
     * The resort pager and the drawer are added together because the drawer's actions expect a
     * pager to exist.
     */
    private void openFragments() {
        openResortPagerFragment();
        openDrawerFragment();
    }

    /**
     * Any exception, such as a missing pager or a subscription not yet created, is swallowed, and
     * the stored resort stays unchanged.
     */
    private void pingResortPagerFragmentForUpdatingDrawer() {
        try {
            ResortPagerFragment resortPagerFragment = (ResortPagerFragment) getSupportFragmentManager().findFragmentByTag(ResortPagerFragment.TAG);
            saveCurrentSelectedResortToPrefs(resortPagerFragment.getSelectedResortId());
        } catch (Exception e) {
        }
    }

    /**
     * The write runs on the IO scheduler and its results are ignored. It is tied to
     * compositeSubscription, so it is cancelled if the activity stops first. compositeSubscription
     * must already exist, which onStart ensures.
     */
    private void saveCurrentSelectedResortToPrefs(String resortID) {
        compositeSubscription.add(
                sharedPreferencesRepository.putResortIdOfCurrrentVisibleResortPage(resortID)
                        .subscribeOn(threadingModule.getIoScheduler())
                        .observeOn(threadingModule.getMainScheduler())
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(String resortId) {
                            }
                        })
        );
    }


    private void pingResortPagerFragmentToScrollTo(int position) {
        ResortPagerFragment resortPagerFragment = (ResortPagerFragment) getSupportFragmentManager().findFragmentByTag(ResortPagerFragment.TAG);
        resortPagerFragment.scrollToPosition(position);
    }

    private void pingResortPagerFragmentToRefresh() {
        ResortPagerFragment resortPagerFragment = (ResortPagerFragment) getSupportFragmentManager().findFragmentByTag(ResortPagerFragment.TAG);
        if (resortPagerFragment != null) {
            resortPagerFragment.refresh();
        }
    }

    /**
     * Reload my news if it has been too long since the last time it was loaded
     */
    private void checkIfRessortsNeedsReload() {
        long now = System.currentTimeMillis();
        Long lastRessortsLoadTime = App.getComponent().getDataModule().getSharedPreferencesRepository().getLongSynchronously("nwz.last.ressorts.load.time"); // in millis
        // A refresh is triggered only when the last load is older than one hour.
        if (wasLastEventTooLongAgo(now, lastRessortsLoadTime, ONE_HOUR)) {
            pingResortPagerFragmentToRefresh();
        }
    }


    /**
     * The panel starts INVISIBLE so it is laid out and measured. The first global layout reads
     * both heights, collapses the panel, which slides it down by its own height and then sets it
     * to GONE, and removes the listener so this runs only once.
     */
    private void prepareBottomNavOptionsMenu() {
        bottomNavigationViewOptions.setVisibility(View.INVISIBLE); //Need invisible instead of GONE to make getHeight() work
        ViewTreeObserver viewTreeObserver = bottomNavigationViewOptions.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bottomNavOptionsHeight = bottomNavigationViewOptions.getHeight();
                bottomNavHeight = bottomNavigationView.getHeight();
                bottomNavCollapse();
                bottomNavigationViewOptions.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Increase bottom option bar's height by the main bottom nav bar's height to compensate for the difference when collapsing
                bottomNavigationViewOptions.setPadding(bottomNavigationViewOptions.getPaddingLeft(), bottomNavigationViewOptions.getPaddingTop(), bottomNavigationViewOptions.getPaddingRight(), bottomNavigationViewOptions.getPaddingBottom() + (int) bottomNavHeight);
            }
        });

        final AppBarLayout appbarLayout = findViewById(R.id.app_bar);

        // Any offset of the app bar other than 0, meaning the content is being scrolled, closes an
        // open options panel.
        appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (AppBarLayout appBarLayout1, int verticalOffset) -> {
            if (verticalOffset != 0) {
                bottomNavCollapse();
            }
        });

        // The NWZ flavor ends the bar with "more" and has Wordle as its fourth item; other flavors
        // have the subscription item fourth and Wordle last.
        int last;
        //NWZ flavor has a different end bottom nav position than WK app.
        if (Utils.isNwzFlavor()) {
            last = R.id.navigation_more;
        } else {
            last = R.id.navigation_wordle;
        }

        // Workaround to style the labels of the bottom nav items
        int[] bottomNavItems = {R.id.navigation_news, R.id.navigation_newsticker, R.id.navigation_epaper, !Utils.isNwzFlavor() ? R.id.navigation_abo : R.id.navigation_wordle, last};
        // The label's layout is reached by child index inside the Material bar item. If that
        // layout differs, the first failing cast or null throws, the remaining items are left
        // unstyled, and the error is only printed.
        try {
            for (int bottomNavItem : bottomNavItems) {
                ViewGroup viewGroup = bottomNavigationView.findViewById(bottomNavItem);
                BaselineLayout view = (BaselineLayout) viewGroup.getChildAt(1);
                view.setBackground(getResources().getDrawable(R.drawable.bottom_nav_item_title_bckgrnd_selector));
                TextView smallLabel = (TextView) view.getChildAt(0);
                smallLabel.setPadding(5, 0, 5, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // in case google changes something...
        }

        // The panel always lists contests, brochures and the marketplace, and the NWZ flavor adds
        // the subscription item. onNavItemClicked matches these by their title text.
        bottomNavOptionsAdapter = new BottomNavOptionsAdapter(this);
        ArrayList<BottomNavOptionsItem> navItems = new ArrayList<>();
        navItems.add(new BottomNavOptionsItem(R.drawable.ic_bottombar_gewinnspiele, getString(R.string.bnv_gewinnspiele)));
        navItems.add(new BottomNavOptionsItem(R.drawable.ic_bottombar_prospekte, getString(R.string.bnv_prospekte)));
        navItems.add(new BottomNavOptionsItem(R.drawable.ic_bottombar_anzeigen, getString(R.string.bnv_marktplatz)));

        if (Utils.isNwzFlavor()) navItems.add(new BottomNavOptionsItem(R.drawable.ic_bottommenu_abo, getString(R.string.bnv_abo)));

        bottomNavOptionsAdapter.setNavItems(navItems);
        bottomNavOptionsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        bottomNavOptionsRecyclerView.setAdapter(bottomNavOptionsAdapter);
    }

    /**
     * Slides the panel down by its measured height over 200 ms and hides it at the end. It does
     * nothing when the panel is already GONE or an animation is running.
     */
    private void bottomNavCollapse() {
        if (bottomNavigationViewOptions.getVisibility() != View.GONE && !isBottomNavAnimationInProgress) {
            ObjectAnimator animation = ObjectAnimator.ofFloat(bottomNavigationViewOptions, "translationY", bottomNavOptionsHeight);
            animation.setDuration(200);

            animation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isBottomNavAnimationInProgress = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    bottomNavigationViewOptions.setVisibility(View.GONE);
                    isBottomNavAnimationInProgress = false;

                    // Tapping "more" made it the highlighted bar item, so the last real choice is
                    // selected again, with 0 meaning news. After a panel choice nothing is
                    // reselected, and the player is placed for the panel section instead.
                    if (lastSelectedBottomNavItemId != OPTIONS_ITEM_SELECTED) {
                        bottomNavigationView.setSelectedItemId(lastSelectedBottomNavItemId == 0 ? R.id.navigation_news : lastSelectedBottomNavItemId);
                    }

                    if(lastSelectedBottomNavItemId == OPTIONS_ITEM_SELECTED){
                        PlayerVisibilityManager.INSTANCE.adjustPlayerOnMoreContainer(navigationSelection);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animation.start();
        }
    }

    /**
     * Slides the panel back to translation 0 over 100 ms. It becomes visible when the animation
     * starts, so it is seen moving up from its collapsed offset.
     */
    private void bottomNavExpand() {
        if (bottomNavigationViewOptions.getVisibility() == View.VISIBLE) {
            return;
        }

        ObjectAnimator animation = ObjectAnimator.ofFloat(bottomNavigationViewOptions, "translationY", 0);
        animation.setDuration(100);

        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isBottomNavAnimationInProgress = true;
                bottomNavigationViewOptions.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isBottomNavAnimationInProgress = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animation.start();
    }

    /**
     * The panel marker is stored before the collapse, so when the collapse ends it places the
     * player for the panel section instead of reselecting a bar item. Titles are compared without
     * regard to case, against the same localized strings used to build the list.
     */
    @Override
    public void onNavItemClicked(BottomNavOptionsItem item) {
        lastSelectedBottomNavItemId = OPTIONS_ITEM_SELECTED;
        bottomNavCollapse();

        if (item.getTitle().equalsIgnoreCase(getString(R.string.bnv_prospekte))) {
            navigationSelection = NavigationSelection.PROSPEKTE;
            navigateToProspekte();
            if(isPushInboxInMoreProspekteOpened)
                PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.PUSH_INBOX);
            CustomisableTracking.INSTANCE.trackClickProspecte();
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.bnv_marktplatz))) {
            navigationSelection = NavigationSelection.MAERKTE;
            navigateToMaerkte();
            if(isPushInboxInMoreAnzeigenOpened)
                PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.PUSH_INBOX);
            CustomisableTracking.INSTANCE.trackClickAnzeigen();
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.bnv_gewinnspiele))) {
            navigationSelection = NavigationSelection.GEWINNSPIELE;
            navigateToGewinnspiele();
            if(isPushInboxInMoreGewinneOpened)
                PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.PUSH_INBOX);
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.bnv_abo))) {
            navigationSelection = NavigationSelection.ABO;
            navigateToAbo();
        } else if (item.getTitle().equalsIgnoreCase(getString(R.string.bnv_wordle))) {
            navigationSelection = NavigationSelection.WORDLE;
            navigateToWordle();
        }
    }

    //region Push inbox
    private void handleSubscribedNotificationChannelsCount(int subscribedNotificationChannels) {
        subscribedChannels = subscribedNotificationChannels;

        // now, when we know subscribedNotificationChannels value, let's talk to VM once more
        pushInboxViewModel.onSubscribedNotificationChannelsChanged(this);
    }

    /**
     * Decides the bell in a fixed order. An inactive inbox hides the bell entirely. OS
     * notifications turned off show the crossed bell. No subscriptions show the add bell.
     * Otherwise the normal bell shows, with a badge only when unseen items exist. The badge text
     * is capped: 42 shows "42", and 150 shows "99".
     */
    private void setupPushIcon(int unseenNew) {
        if (pushInboxViewModel.isPushInboxActive()) {
            setPushInboxToolbarIconVisibility(View.VISIBLE);
        } else {
            setPushInboxToolbarIconVisibility(View.GONE);
            return;
        }
        if (!PushUtils.areNotificationsEnabledInOS(this)) {
            // it is just crossed bell icon
            toolbarPushInboxIcon.setImageResource(R.drawable.ic_bell_disabled);
            toolbarPushBadge.setVisibility(View.GONE); //Don't show the badge at all when the toolbarPushInboxIcon shows ic_bell_disabled.
            return;
        }
        if (subscribedChannels == 0) {
            // or just plus icon if there is no subs yet
            toolbarPushInboxIcon.setImageResource(R.drawable.ic_bell_add);
            toolbarPushBadge.setVisibility(View.GONE);
            return;
        }

        // update number of unseen items with badge
        if (unseenNew > 0) {
            toolbarPushInboxIcon.setImageResource(R.drawable.ic_bell_normal);
            toolbarPushBadge.setVisibility(View.VISIBLE);
            toolbarPushBadge.setText(unseenNew < 100 ? String.valueOf(unseenNew) : "99");
        } else {
            // just bell icon
            toolbarPushInboxIcon.setImageResource(R.drawable.ic_bell_normal);
            toolbarPushBadge.setVisibility(View.GONE);
        }
    }

    private void setPushInboxToolbarIconVisibility(int visibility) {
        toolbarPushInboxIconLayout.setVisibility(visibility);
    }

    /**
     * Opens the system's notification settings page for this package. The new-task flag starts it
     * in its own task.
     */
    public void goToNotificationOsSettings() {
        Intent i = new Intent();
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        i.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        startActivity(i);
    }
    //endregion

    private void initPlayer() {
        observeJsBridgeEvents();

        audioPlayerView = findViewById(R.id.audio_player_view);
        audioPlayerViewRoot = findViewById(R.id.audio_player_view_root);
        // A screen in full_screen_container lies over the toolbar and the bottom bar (its elevation).
        // The player lies over such a screen; with none there it lies under the bottom bar, which its
        // bottom space, in the player's background, would cover otherwise.
        ((ViewGroup) findViewById(R.id.full_screen_container)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                audioPlayerViewRoot.setZ(parent.getZ() + 1);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                // Example: with the full-screen container at z 8, the player sits at 9 while any
                // child remains. When the last child is removed it drops to 0.
                audioPlayerViewRoot.setZ(((ViewGroup) parent).getChildCount() > 0 ? parent.getZ() + 1 : 0f);
            }
        });
        audioController = new AudioController(audioPlayerView);

        // The first callback hides the player's root and the second shows it collapsed; the third
        // does nothing.
        audioController.initPlayer(() -> {
            audioPlayerViewRoot.setVisibility(View.GONE);
            return Unit.INSTANCE;
        }, () -> {
            audioPlayerViewRoot.setVisibility(View.VISIBLE);
            audioPlayerView.collapseLayout();
            return Unit.INSTANCE;
        }, () -> {
            return Unit.INSTANCE;
        });
        audioController.setFragmentManager(getSupportFragmentManager());
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) bottomNavigationView.getLayoutParams();
        // The bar's CoordinatorLayout behavior reports its translation. The player root moves by
        // the same amount and the value is kept for later reapplication. Without a behavior of
        // this type, the player does not follow the bar.
        BottomNavigationBehavior behaviour = (BottomNavigationBehavior) lp.getBehavior();

        if (behaviour != null) {
            behaviour.setOnDependencyChangedListener(translationY -> {
                Timber.d("TranslationY in Activity: %f", translationY);
                audioPlayerViewRoot.setTranslationY(translationY);
                audioPlayerTranslationY = translationY;
            });
        }
        AudioPlayerUtil audioPlayerUtil = App.getComponent().getAudioPlayerUtil();
        if(audioPlayerUtil !=  null){
            audioPlayerUtil.movePlayerViewUpward();
        }
    }

    /**
     * Collects bridge events in this activity's lifecycle scope, so collection stops when the
     * activity is destroyed. A missing pair or name becomes "modal", which matches no case and is
     * ignored. Exceptions are logged inside the handler, so one bad event does not end the flow.
     */
    private void observeJsBridgeEvents() {
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        FlowKt.launchIn(
                FlowKt.onEach(JsBridgeObserver.INSTANCE.getDispatch(),
                        new Function2<Pair<String, JsEventData>, Continuation<? super Unit>, Object>() {
                            @Override
                            public Object invoke(Pair<String, JsEventData> eventDataPair, Continuation<? super Unit> continuation) {
                                try {
                                    String jsEventName = "modal";
                                    if (eventDataPair != null && eventDataPair.getFirst() != null) {
                                        jsEventName = eventDataPair.getFirst();
                                    }

                                    switch (jsEventName) {
                                        case "play":
                                            AudioHandlerModels.TAudio audioData = null;

                                            Object eventData = null;
                                            if (eventDataPair != null) {
                                                eventData = eventDataPair.getSecond();
                                            }

                                            // Only a TAudio payload is played; any other payload
                                            // on a "play" event is ignored.
                                            if (eventData instanceof AudioHandlerModels.TAudio)
                                                audioData = (AudioHandlerModels.TAudio) eventData;

                                            if (audioData != null) {
                                                try {
                                                    // The optional subscription and overview links go
                                                    // into extraInfo only when present; the sharing link
                                                    // is always added. A null subtitle becomes an empty
                                                    // string, and the duration is passed as 0.
                                                    Map<String, Object> extraInfo = new HashMap<String, Object>();
                                                    if (audioData.getSubscribe() != null) extraInfo.put("subscriptions", audioData.getSubscribe());
                                                    extraInfo.put("shareUrl", audioData.getSharingLink());
                                                    if (audioData.getOverviewUrl() != null) extraInfo.put("allEpisodesUrl", audioData.getOverviewUrl());

                                                    audioPlayerView.playItem(new PlayItem(audioData.getId(), audioData.getUrl(), audioData.getSubTitle() != null ? audioData.getSubTitle() : "",
                                                            audioData.getTitle(), 0, audioData.getImage(), "", extraInfo));
                                                } catch (Exception ex) {
                                                    Timber.e(ex);
                                                }
                                            }
                                            break;

                                        case "pause":
                                            audioPlayerView.pausePlayer();
                                            break;
                                    }

                                } catch (Exception ex) {
                                    Timber.e(ex);
                                }
                                return Unit.INSTANCE;
                            }
                        }), scope
        );
    }

    private void playTestItem() {
        Map<String, Object> extraInfo = new HashMap<String, Object>();
        extraInfo.put("test", "Test");
        extraInfo.put("int", 1);
        extraInfo.put("googleUrl", "https://www.google.com");
        PlayItem item = new PlayItem("4228697",
                "https://audio.podigee-cdn.net/1228697-m-6a1fff89ee64ea47835ea950f0b402eb.mp3?source=api",
                "Daten verstehen und bewusst nutzen – die Herausforderung in der Schul- und Arbeitswelt. ",
                "Die Datenräumer",
                1367,
                "https://images.podigee-cdn.net/0x,seBykL6w5GH56iASj5t7Aq1W2usxYTuyd9Y9IdYjPkro=/https://main.podigee-cdn.net/uploads/u49511/c049f505-7351-469a-bd58-2b976c8579c6.png",
                null,
                extraInfo
        );

        audioPlayerView.playItem(item);
    }

    /**
     * News tracking is left to the pager fragment, and is skipped with a log line when that
     * fragment is missing or not visible.
     */
    private void trackNewsScreen() {
        ResortPagerFragment resortPagerFragment = (ResortPagerFragment) getSupportFragmentManager().findFragmentByTag(ResortPagerFragment.TAG);
        if (resortPagerFragment != null && resortPagerFragment.isVisible()) {
            resortPagerFragment.trackNewsScreen();
        } else {
            Timber.d("ProcessLog ResortPagerFragment is NULL or not Visible");
        }
    }

    /**
     * Each tracker is gated by its own consent, so a screen can go to both, one or neither.
     */
    public void trackScreen(CharSequence screenName) {
        //Google Analytics Tracker
        if (App.getComponent().getDataModule().getConsentUtils().isGoogleAnalyticsTrackingActivated()) {
            Tracker tracker = App.getComponent().getTrackingModule().getGoogleAnalyticsTracker();
            tracker.setScreenName(screenName.toString());
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        //Firebase analytics Tracker
        if (App.getComponent().getDataModule().getConsentUtils().isFirebaseAnalyticsTrackingActivated()) {
            App.getComponent().getTrackingModule().getFirebaseTracker().setCurrentScreen(this, screenName.toString(), null);
        }
    }

    /**
     * Sets the app bar's layout height to 0, keeping the first height seen so showAppBar can
     * restore it. For example, a bar 168 px tall saves 168 before collapsing to 0.
     */
    public void hideAppBar() {
        AppBarLayout toolbar = findViewById(R.id.app_bar);
        int height = 0;

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) toolbar.getLayoutParams();
        if (originalAppBarHeight == 0) {
            originalAppBarHeight = layoutParams.height;
        }
        Timber.d("hideAppBar() old height: %s", originalAppBarHeight);
        layoutParams.height = height;
        toolbar.setLayoutParams(layoutParams);
    }

    /**
     * dactivateAppBar and activateAppBar only delegate to hideAppBar and showAppBar.
     */
    public void dactivateAppBar() {
        hideAppBar();
    }

    public void activateAppBar() {
        showAppBar();
    }

    /**
     * Restores the saved height. If this is the first call, the current height is saved first and
     * set again unchanged.
     */
    public void showAppBar() {
        AppBarLayout toolbar = findViewById(R.id.app_bar);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) toolbar.getLayoutParams();
        if (originalAppBarHeight == 0) {
            originalAppBarHeight = layoutParams.height;
        }
        Timber.d("showAppBar() old height: %s", layoutParams.height);
        layoutParams.height = originalAppBarHeight;
        toolbar.setLayoutParams(layoutParams);
    }

    /**
     * hideBottomBar and showBottomBar only switch the bar's visibility. The player's own
     * translation is not touched.
     */
    public void hideBottomBar() {
        View bottomBar = findViewById(R.id.bottom_navigation);
        bottomBar.setVisibility(View.GONE);
    }

    public void showBottomBar() {
        View bottomBar = findViewById(R.id.bottom_navigation);
        bottomBar.setVisibility(View.VISIBLE);
    }


    @Override
    public void onListFragmentInteraction(DummyContent.DummyItem item) {
    }

    /**
     * Example: a resort named "sport" gives the message Sie haben "SPORT" abgewählt. The text gets
     * a close icon, and tapping the text dismisses the snackbar.
     */
    public void showSnackbar(String ressortName) {

        String message = "Sie haben ";
        message += "\"" + ressortName.toUpperCase() + "\"";
        message += " abgewählt";

        Snackbar snackbar = Snackbar.make(rootLayout, message, Snackbar.LENGTH_SHORT);

        View view = snackbar.getView();
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.snackbar_background));


        TextView textView = view.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setTypeface(ResourcesCompat.getFont(this, R.font.weser_sans_semibold));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_x_white, 0);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });

        snackbar.show();

    }

    /**
     * Called once the start feed has loaded; with no pager present nothing happens.
     */
    public void setStartfeedLoadingCompleted() {
        ResortPagerFragment resortPagerFragment = (ResortPagerFragment) getSupportFragmentManager().findFragmentByTag(ResortPagerFragment.TAG);
        if (resortPagerFragment != null) {
            resortPagerFragment.hideProgress();
        }
    }

    private void showTooltip() {
    }

    @Override
    public void addMenuProvider(MenuProvider menuProvider, LifecycleOwner lifecycleOwner, Lifecycle.State state) {
    }

    /**
     * Most player callbacks below only log, apart from onViewItemInteracted, onPlayerViewToggled
     * and onPlayerError.
     */
    @Override
    public void onBottomMenuOptionSelected(PlayItem playItem, BottomMenuOption bottomMenuOption) {
        Timber.d("onBottomMenuOptionSelected %s", bottomMenuOption);
    }

    @Override
    public void onPlayerResumed() {
        Timber.d("onPlayerResumed called.");
    }

    /**
     * The player's view type is mapped to one of three known types and logged; anything else is
     * logged as unknown.
     */
    @Override
    public void onViewItemInteracted(ViewType viewType) {
        Object mapToViewType = ViewTypeKt.mapToViewType(viewType);
        if (mapToViewType instanceof MiniPlayerDefaultViewType) {
            Timber.d("View Type %s", ((MiniPlayerDefaultViewType) mapToViewType).getType());
        } else if (mapToViewType instanceof FullPlayerDefaultViewType) {
            Timber.d("View Type %s", ((FullPlayerDefaultViewType) mapToViewType).getType());
        } else if (mapToViewType instanceof NotificationViewType) {
            Timber.d("View Type %s", ((NotificationViewType) mapToViewType).getType());
        } else {
            Timber.d("View Type Unknown.");
        }
    }

    /**
     * An expanded player locks the drawer closed and, when it follows the bottom bar, drops to
     * translation 0. Collapsing unlocks the drawer and restores the last translation the bar
     * reported.
     */
    @Override
    public void onPlayerViewToggled(boolean isExpanded) {
        if (isExpanded) {
            manageDrawerFragmentLock(true);
            if(playerTranslationYWithBottomNaviUsed) {
                audioPlayerViewRoot.setTranslationY(0f);
            }
        } else {
            manageDrawerFragmentLock(false);
            if(playerTranslationYWithBottomNaviUsed) {
                audioPlayerViewRoot.setTranslationY(audioPlayerTranslationY);
            }
        }

    }

    @Override
    public void onPlayerViewClosed() {
        Timber.d("*** onPlayerViewClosed ***");
    }

    @Override
    public void onPlayerStartedPlaying() {
        Timber.d("*** onPlayerStartedPlaying ***");
    }

    @Override
    public void onPlayerPaused() {
        Timber.d("*** onPlayerPaused ***");
    }

    @Override
    public void onPlayerEndedPlaying(PlayItem playItem) {
        Timber.d("*** onPlayerPaused playItem ID = %s ***", playItem != null ? playItem.getArticleId() : null);
    }

    @Override
    public void onProgressUpdated(int currentProgress, int totalDuration) {
        Timber.d("*** onProgressUpdated currentProgress %d totalDuration %d ***", currentProgress, totalDuration);
    }

    /**
     * Shows the player's error message to the user in a dismissible alert whose OK button only
     * logs.
     */
    @Override
    public void onPlayerError(String message) {
        Timber.d("*** onPlayerError Error: %s ***", message);
        showAlert("Player Fehler",message,"Ok");
    }

    private void showAlert(String title, String message, String buttonText) {
        AlertUtils.INSTANCE.showAlert(this,title,message,buttonText,true,
                () -> Timber.d("*** Alert ok pressed ***"));
    }
}
