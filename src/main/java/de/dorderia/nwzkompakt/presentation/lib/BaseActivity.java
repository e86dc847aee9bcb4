/*
 * Serves as a shared base for the app's activities. It switches between section containers, stacks
 * overlay fragments on the support back stack, drives a custom action bar made of plain views, and
 * launches browser, share, mail and dialer intents. Most section methods hide every container
 * through hideMain, show one, and add that section's fragment once per instance flag. Overlays are
 * committed with a back-stack name equal to their tag, and notifyFragment,
 * closeFragmentsThatCouldCoverResorts, closePreviouslyOpenedSubresortFragments and popToFragment
 * read those names to walk or trim the stack. onCreate registers for remote-config changes,
 * onPause stores the last interaction time, and subclasses bind the public view fields.
 */
package de.dorderia.nwzkompakt.presentation.lib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.cleverpush.CleverPush;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.audio_player.util.AudioPlayerUtil;
import de.dorderia.nwzkompakt.component.module.CustomisableTracking;
import de.dorderia.nwzkompakt.data.model.article.Article;
import de.dorderia.nwzkompakt.data.repository.firebase.FirebaseRepository;
import de.dorderia.nwzkompakt.data.repository.firebase.config.FirebaseConfig;
import de.dorderia.nwzkompakt.presentation.activities.ArticleSubscriptionParentFragment;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;
import de.dorderia.nwzkompakt.presentation.page.article.ArticleParentFragment;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboFragment;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltFragment;
import de.dorderia.nwzkompakt.presentation.page.article.article.ArticleFragment;
import de.dorderia.nwzkompakt.presentation.page.article.article.PictureGalleryFragment;
import de.dorderia.nwzkompakt.presentation.page.article.epaper.EPaperFragment;
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.MaerkteFragment;
import de.dorderia.nwzkompakt.presentation.page.noconnectivity.NoConnectivityFragment;
import de.dorderia.nwzkompakt.presentation.page.onboarding.OnboardingActivity;
import de.dorderia.nwzkompakt.presentation.page.onboarding.emergency.EmergencySwitchFragment;
import de.dorderia.nwzkompakt.presentation.page.onboarding.login.LoginFragmentV2;
import de.dorderia.nwzkompakt.presentation.page.push.PushInboxFragment;
import de.dorderia.nwzkompakt.presentation.page.regwall.RegwallFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.ArticleListFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.drawer.DrawerFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.localarea.LocalAreaFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.login.LoginFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.newsticker.NewsTickerFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.notificationoverview.NotificationOverviewFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.register.RegisterFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.resortpager.ResortPagerFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.search.SearchResultFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.subresort.SubResortFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.subscriptionoverview.SubscriptionOverviewFragment;
import de.dorderia.nwzkompakt.presentation.page.wordle.WordleFragment;
import de.dorderia.nwzkompakt.presentation.push.PushSettingsFragment;
import de.dorderia.nwzkompakt.util.UrlUtils;
import de.dorderia.nwzkompakt.util.Utils;

import timber.log.Timber;

public class BaseActivity extends AppCompatActivity implements FirebaseRepository.FirebaseRemoteConfigChangedListener {

    /**
     * Layout views are public and start as null, and subclasses assign them after inflating their
     * layout. hideMain and several action-bar helpers check for null. The section open methods,
     * setActionBarText(String) and openRegisterFragment use these views directly, so they must be
     * bound before those calls.
     */
    public DrawerLayout drawerLayout;
    public FrameLayout drawerContainer;
    public FrameLayout mainContainer;
    public FrameLayout main_newsticker;
    public FrameLayout main_abo;
    public FrameLayout main_epaper;
    public FrameLayout main_markets;
    public FrameLayout main_prospekte;
    public FrameLayout main_gewinnspiele;
    public FrameLayout main_wordle;
    public FrameLayout subResortContainer;
    /**
     * Per-instance guards keep section methods from adding their fragment a second time. They are
     * plain fields, so a new activity instance starts with all of them false. The resort pager
     * also checks the fragment manager for its tag, so a pager restored by the framework is not
     * added again.
     */
    boolean resortPagerFragmentInit = false;
    boolean newsTickerFragmentInit;
    boolean aboFragmentInit;
    boolean maerkteFragmentInit;
    boolean prospekteFragmentInit;
    boolean gewinnspieleFragmentInit;
    boolean eWordleFragmentInit;
    boolean ePaperFragmentInit;
    public ViewGroup activityRoot;
    public ViewGroup actionBar;
    public ViewGroup fragmentContainer;
    public CustomTextView fakeActionBarCount;
    public CustomTextView fakeActionBarResortName;
    public CustomTextView fakeActionBarPosition;
    public ImageView fakeActionBarBookmark;
    public ImageView fakeActionBarShare;
    public ImageView fakeActionBarBackButton;
    public ImageView clickAreaDrawer;
    public Animation slideInUpAnimation;
    public Animation slideOutDownAnimation;

    //check activity for lasy interaction
    private static final long TWO_HOURS = 7200000L;
    /**
     * Millisecond spans: 3600000 ms is 60 × 60 × 1000, one hour, and 60000 ms is one minute.
     * Either can be passed as the gap argument of wasLastEventTooLongAgo.
     */
    public static final long ONE_HOUR = 3600000L;
    public static final long ONE_MINUTE = 60000L;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity as the repository's update listener when it is created;
        // onFirebaseRemoteConfigChanged is the callback that receives the notifications.
        App.getComponent().getDataModule().getFirebaseRepository().setOnUpdateListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Writes the current wall-clock time under the last-interaction key on every pause. The
        // write is synchronous, so it has finished when onPause returns.
        putLastInteractionTimeStamp();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Reads the stored last-interaction time and restarts through onboarding once more than
     * ONE_MINUTE has passed. A stored zero or null never triggers the restart, because
     * wasLastEventTooLongAgo returns false for both.
     */
    private void checkIfAppNeedsRestart() {
        Long lastInteractionTimeStamp = App.getComponent().getDataModule().getSharedPreferencesRepository().getLongSynchronously("nwz.last.activity.interaction");

        if (wasLastEventTooLongAgo(System.currentTimeMillis(), lastInteractionTimeStamp, ONE_MINUTE)) {
            restartLauncher();
        }
    }

    private void putLastInteractionTimeStamp() {
        App.getComponent().getDataModule().getSharedPreferencesRepository().putLongSynchronously("nwz.last.activity.interaction", System.currentTimeMillis());
    }

    /**
     * Returns true only when prevTimeStamp + gapMilliseconds is strictly less than
     * currentTimeStamp. Example: current 1000000, previous 900000 and gap 60000 give 960000 <
     * 1000000, so the result is true. With a previous value of 950000 the sum is 1010000, which is
     * not less, so the result is false.
     */
    public static boolean wasLastEventTooLongAgo(Long currentTimeStamp, Long prevTimeStamp, long gapMilliseconds) {
        try {
            double currentTime = currentTimeStamp.doubleValue();
            // A null argument throws here during unboxing, and the catch below turns that into
            // false.
            double tag = prevTimeStamp.doubleValue();
            // A zero stamp is treated as never recorded, so it can never count as too long ago.
            if (prevTimeStamp != 0 && currentTime != 0) {
                if (tag + gapMilliseconds < currentTime) {
                    return true;
                }
            }
        } catch (Exception ignored) {}

        return false;
    }

    public void openBrowser(String externalBrowserUrl) {
        if (externalBrowserUrl != null && !externalBrowserUrl.isEmpty()) {
            if (!externalBrowserUrl.startsWith("http://") && !externalBrowserUrl.startsWith("https://")) {
                externalBrowserUrl = "http://" + externalBrowserUrl;
            }
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(externalBrowserUrl));
            startActivity(browserIntent);
        }
    }

    /**
     * Refreshes the nearest back-stack fragment that is not the drawer or the no-connectivity
     * overlay, then refreshes the drawer if it exists. Both lookups are cast to BaseFragment, so
     * any fragment stored under those tags must extend it. Nothing happens when the back stack is
     * empty.
     */
    public void notifyFragment() {

        FragmentManager manager = getSupportFragmentManager();
        int count = manager.getBackStackEntryCount();
        if(count != 0) {
            String fragmentTag = "";
            // Walks down from the top of the back stack and skips entries with no relevant name:
            // empty, the drawer, or the no-connectivity overlay. If every entry matches, --count
            // goes negative and getBackStackEntryAt throws. A null entry name ends the loop and
            // makes findFragmentByTag(null) return nothing, so the refresh call below is skipped.
            while (fragmentTag != null && (fragmentTag.equals("") || // when no TAG
                    fragmentTag.equals(DrawerFragment.TAG) || // when other Fragment is behind the Drawer
                    fragmentTag.equals(NoConnectivityFragment.TAG)
            )){
                FragmentManager.BackStackEntry entry = manager.getBackStackEntryAt(--count);
                fragmentTag = entry.getName();
            }

            // The back-stack entry name is used as the fragment tag here. This matches only
            // because overlays are committed with the same string as both their tag and their
            // back-stack name.
            BaseFragment fragment = (BaseFragment) manager.findFragmentByTag(fragmentTag);
            if (fragment != null) {
                fragment.refresh();
            }

            // The drawer is refreshed on its own, even when it was the entry the loop above
            // skipped.
            fragment = (BaseFragment) manager.findFragmentByTag(DrawerFragment.TAG);
            if(fragment != null){
                fragment.refresh();
            }
        }
    }

    /**
     * finishAffinity closes this activity and the activities below it in the task that share its
     * affinity, so back navigation from onboarding cannot return to them.
     */
    public void restartLauncher() {
        Intent launchActivityIntent = new Intent(this, OnboardingActivity.class);

        startActivity(launchActivityIntent);
        finishAffinity();
    }

    public void restartResortActivity() {
        Intent launchActivityIntent = new Intent(this, ResortActivity.class);
        launchActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(launchActivityIntent);
        finishAffinity();
    }

    public void showFakeActionBarBackButton(View.OnClickListener onBackButtonClickListener) {
        if (fakeActionBarBackButton != null) {
            fakeActionBarBackButton.setOnClickListener(onBackButtonClickListener);
            fakeActionBarBackButton.setVisibility(View.VISIBLE);
        }
    }

    public void showFakeActionBarShare(View.OnClickListener onBackButtonClickListener) {
        if (fakeActionBarShare != null) {
            fakeActionBarShare.setOnClickListener(onBackButtonClickListener);
            fakeActionBarShare.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the icon keeps its space and the rest of the bar does
     * not shift. The listener is cleared so the hidden icon cannot fire.
     */
    public void hideFakeActionBarShare() {
        if (fakeActionBarShare != null) {
            fakeActionBarShare.setOnClickListener(null);
            fakeActionBarShare.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The sharing URL passes through UrlUtils.editShareUrl and becomes the plain-text extra of an
     * ACTION_SEND intent wrapped in a chooser. The share is tracked once the chooser has started,
     * whether or not the user completes it. A null article throws on the field read.
     */
    public void shareArticle(Article a) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        String shareUrl = UrlUtils.editShareUrl(a.sharingUrl);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        sendIntent.setType("text/plain");
        Intent send = Intent.createChooser(sendIntent, getString(R.string.share_article_title));

        startActivity(send);

        //custom tracking
        CustomisableTracking.INSTANCE.trackArticleShare();

    }
    /**
     * Follows the same flow as shareArticle for an arbitrary URL and records the same
     * article-share tracking event.
     */
    public void shareUrl(String url) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        String shareUrl = UrlUtils.editShareUrl(url);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        sendIntent.setType("text/plain");
        Intent send = Intent.createChooser(sendIntent, getString(R.string.share_article_title));

        startActivity(send);

        //custom tracking
        CustomisableTracking.INSTANCE.trackArticleShare();

    }



    /**
     * Unlike the three-argument form, this writes to fakeActionBarResortName without a null check
     * and shows the label even for an empty string.
     */
    public void setActionBarText(String text) {
        fakeActionBarResortName.setText(text);
        fakeActionBarResortName.setVisibility(View.VISIBLE);
    }

    public void setActionBarText(String title, String articlesCount, String pageTitle) {
        setActionbarPageNumber(articlesCount);
        setActionBarResortTitleAndCount(title, pageTitle);
    }

    private void setActionbarPageNumber(@Nullable String text) {
    }

    /**
     * A null or empty text clears the label and makes it INVISIBLE, so a stale resort name does
     * not stay on screen while its layout space stays reserved.
     */
    private void setActionBarResortTitleAndCount(@Nullable String text, String subText) {
        if (fakeActionBarResortName != null){
            if (text != null && !text.isEmpty()){
                fakeActionBarResortName.setText(text);
                fakeActionBarResortName.setVisibility(View.VISIBLE);
            } else {
                fakeActionBarResortName.setText("");
                fakeActionBarResortName.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * setY places the bar at an absolute position in its parent, so callers pass a position rather
     * than an offset. Nothing moves when the bar is not bound.
     */
    public void moveY(float y) {
        if (actionBar != null) {
            actionBar.setY(y);
        }
    }

    /**
     * alpha is a fade-out amount: both the bar and the fragment container get 1 - alpha. So 0
     * leaves them opaque, 0.25 gives 0.75 and 1 hides them. Nothing changes unless both views are
     * bound.
     */
    public void setAlpha(float alpha) {
        if (actionBar != null && fragmentContainer != null) {
            actionBar.setAlpha(1f - alpha);
            fragmentContainer.setAlpha(1f - alpha);
        }
    }

    /**
     * Resolves the transparent color from resources, so the container shows whatever lies beneath
     * it.
     */
    public void setFragmentContainerBackgroundTransparent() {
        if (fragmentContainer != null) {
            int color = ContextCompat.getColor(this, R.color.transparent);
            fragmentContainer.setBackgroundColor(color);
        }
    }

    public Fragment getFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Pops the top entry while its name is one of the listed overlay tags, then calls itself again
     * so the new top is checked. The size > 1 guard always keeps the bottom entry. Example: a
     * stack of drawer, search result and article entries pops the article, then the search result,
     * and stops at size 1. An unlisted or nameless top ends the walk.
     */
    public void closeFragmentsThatCouldCoverResorts() {
        FragmentManager manager = getSupportFragmentManager();
        int backStackSize = manager.getBackStackEntryCount();

        if (backStackSize > 1) {
            String fragmentTag = manager.getBackStackEntryAt(backStackSize - 1).getName();

            if (fragmentTag != null && !fragmentTag.isEmpty())
                if (fragmentTag.equals(NotificationOverviewFragment.TAG) ||
                        fragmentTag.equals(SubscriptionOverviewFragment.TAG) ||
                        fragmentTag.equals(LoginFragment.TAG) ||
                        fragmentTag.equals(LoginFragmentV2.Companion.getTAG()) ||
                        fragmentTag.equals(SearchResultFragment.TAG) ||
                        fragmentTag.equals(ArticleFragment.TAG) ||
                        fragmentTag.equals(RegisterFragment.TAG) ) {
                    // popBackStackImmediate runs synchronously, so the recursive call reads the
                    // already shortened stack.
                    manager.popBackStackImmediate();
                    closeFragmentsThatCouldCoverResorts();
                }
        }
    }

    /**
     * Scans from the bottom of the stack. Each popBackStackImmediate removes the top entry, and
     * i-- with backStackSize-- checks the same index again on the shorter stack. Once a sub-resort
     * entry is found at index i, every entry above it is popped, then that entry itself. Example:
     * [A, SubResort, B] at i = 1 pops B, checks index 1 again, pops SubResort and leaves [A].
     */
    public void closePreviouslyOpenedSubresortFragments() {
        FragmentManager manager = getSupportFragmentManager();
        int backStackSize = manager.getBackStackEntryCount();

        if (backStackSize > 0) {
            for (int i = 0; i < backStackSize; i++) {
                String fragmentTag = manager.getBackStackEntryAt(i).getName();
                if (fragmentTag != null && (fragmentTag.equals(ArticleListFragment.TAG_SUBRESORT) || fragmentTag.equals(SubResortFragment.TAG))) {
                    manager.popBackStackImmediate();
                    i--;
                    backStackSize--;
                }
            }
        }
    }

    /**
     * Does not call finishAffinity. With CLEAR_TOP, an existing ResortActivity in the task is
     * brought forward and the activities above it are closed.
     */
    public void openResortsWithClearTop() {
        Intent launchActivityIntent = new Intent(this, ResortActivity.class);
        launchActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(launchActivityIntent);
    }

    /**
     * Every overload builds an ArticleParentFragment and adds it to the full-screen container's
     * back stack under its simple class name. This one selects the article by resort key and
     * article id.
     */
    public void openArticleParentFragment(String ressortKey, String articleId) {
        ArticleParentFragment fragment = new ArticleParentFragment();

        Bundle args = new Bundle();
        args.putString("resortId", ressortKey);
        args.putString("articleId", articleId);
        fragment.setArguments(args);

        openFragmentInMainFullscreenContainer(fragment);
    }

    /**
     * Also passes the article short URL under "ARTICLE_METADATA", next to the resort and article
     * ids.
     */
    public void openArticleParentFragment(
            String ressortKey, String articleId, String articleShortUrl) {
        ArticleParentFragment fragment = new ArticleParentFragment();

        Bundle args = new Bundle();
        args.putString("resortId", ressortKey);
        args.putString("articleId", articleId);
        args.putString("ARTICLE_METADATA", articleShortUrl);

        fragment.setArguments(args);

        openFragmentInMainFullscreenContainer(fragment);
    }

    /**
     * Selects by tab position within the resort instead of by article id; the position is stored
     * as an int under "tabId".
     */
    public void openArticleParentFragment(String ressortKey, int position) {
        ArticleParentFragment fragment = new ArticleParentFragment();

        Bundle args = new Bundle();
        args.putString("resortId", ressortKey);
        args.putInt("tabId", position);
        fragment.setArguments(args);

        openFragmentInMainFullscreenContainer(fragment);
    }

    public void openArticleParentFragment(
            String ressortKey, int position, String articleShortUrl) {
        ArticleParentFragment fragment = new ArticleParentFragment();

        Bundle args = new Bundle();
        args.putString("resortId", ressortKey);
        args.putInt("tabId", position);
        args.putString("ARTICLE_METADATA", articleShortUrl);

        fragment.setArguments(args);

        openFragmentInMainFullscreenContainer(fragment);
    }

    /**
     * The "type" entry is written only when resetTextSize is true, and "is_web_ressort" only when
     * isWebRessort is true. In the other cases those keys are absent rather than false.
     * "is_an_article_url" and "isPremium" are always written.
     */
    public void openArticleParentFragment(
            String url, boolean isPremium, boolean resetTextSize, boolean isWebRessort, boolean isArticle) {
        Bundle args = new Bundle();
        args.putString("url", url);

        if (resetTextSize)
            args.putString("type", "NO_RESET");
        if (isWebRessort)
            args.putBoolean("is_web_ressort", isWebRessort);
        args.putBoolean("is_an_article_url", isArticle);
        args.putBoolean("isPremium", isPremium);

        Fragment fragment = new ArticleParentFragment();
        fragment.setArguments(args);
        openFragmentInMainFullscreenContainer(fragment);
    }

    /**
     * Opens a URL with a header showing title. The fixed "type" value is the same one the
     * five-argument overload writes when resetTextSize is true.
     */
    public void openWebviewFragment(String url, String title) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putString("type", "NO_RESET");

        args.putBoolean("webview_header", true);

        Fragment fragment = new ArticleParentFragment();
        fragment.setArguments(args);
        openFragmentInMainFullscreenContainer(fragment);
    }

    /**
     * Same as the two-argument form, except the caller's dataRole becomes the "type" entry, so a
     * null dataRole leaves that key mapped to null.
     */
    public void openWebviewFragment(String url, String title, String dataRole) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putString("type", dataRole);

        args.putBoolean("webview_header", true);

        Fragment fragment = new ArticleParentFragment();
        fragment.setArguments(args);
        openFragmentInMainFullscreenContainer(fragment);
    }

    /**
     * Opens a fixed password page in whatever app handles ACTION_VIEW for it, outside this app.
     */
    public void openForgotPasswordInBrowser() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://login.newspaper.example/frontend/password.php"));
        startActivity(browserIntent);
    }

    /**
     * openFreischaltenInBrowser and openRegistrationInBrowser open the same fixed page.
     */
    public void openFreischaltenInBrowser() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://login.newspaper.example/frontend/register.php"));
        startActivity(browserIntent);
    }

    public void openRegistrationInBrowser() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://login.newspaper.example/frontend/register.php"));
        startActivity(browserIntent);
    }

    /**
     * Unlike openBrowser, this adds no scheme and does not filter null or empty input; the string
     * is parsed as given.
     */
    public void openUrlInBrowser(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    /**
     * The container is shown before the fragment check, so repeat calls just switch back to this
     * section. executePendingTransactions flushes earlier queued commits before the new add.
     * commitAllowingStateLoss lets the add go through even after state has been saved, though it
     * may then be lost on restore.
     */
    public void openResortPagerFragment() {
        hideMain();
        mainContainer.setVisibility(View.VISIBLE);

        // The pager is added only when both the flag and a tag lookup report it absent, so a pager
        // restored after recreation is not added a second time.
        if (!resortPagerFragmentInit && getSupportFragmentManager().findFragmentByTag(ResortPagerFragment.TAG) == null) {
            resortPagerFragmentInit = true;

            ResortPagerFragment fragment = ResortPagerFragment.newInstance();

            getSupportFragmentManager().executePendingTransactions();
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, fragment, ResortPagerFragment.TAG).commitAllowingStateLoss();
        }
    }

    /**
     * The first call places the ticker with replace in its own container. Later calls only toggle
     * visibility, so the same fragment instance keeps its state.
     */
    public void openNewsTickerFragment() {
        hideMain();
        main_newsticker.setVisibility(View.VISIBLE);

        if (!newsTickerFragmentInit) {
            newsTickerFragmentInit = true;

            getSupportFragmentManager().executePendingTransactions();
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container_newsticker, NewsTickerFragment.newInstance(), NewsTickerFragment.Companion.getTAG()).commitAllowingStateLoss();
        }
    }

    public void openGewinnspieleFragment() {
        hideMain();
        main_gewinnspiele.setVisibility(View.VISIBLE);

        if (!gewinnspieleFragmentInit) {
            gewinnspieleFragmentInit = true;

            getSupportFragmentManager().executePendingTransactions();
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container_gewinspiele, AboVorteilsweltFragment.newInstance(), AboVorteilsweltFragment.TAG).commitAllowingStateLoss();
        }
    }

    /**
     * Unlike the other sections, a new AboFragment replaces the previous one on every call, so
     * this tab is rebuilt each time it opens. The slide-from-top enter and fade-out exit
     * transitions are set before the commit so they apply to this replace.
     */
    public void openAboFragment() {
        hideMain();
        main_abo.setVisibility(View.VISIBLE);

        if (!aboFragmentInit) {
            aboFragmentInit = true;
        }

        AboFragment f = AboFragment.newInstance();

        // The arguments bundle is written into directly, so newInstance must have set one.
        if(getIntent().hasExtra("exclusiveurl") &&
                getIntent().getStringExtra("exclusiveurl").length() > 0) {
            // hand the exclusive url over to the fragment only once
            f.getArguments().putString("exclusiveurl", getIntent().getStringExtra("exclusiveurl"));
            // Removing the extra makes the hand-over one-shot: later calls find no extra and
            // create the fragment without it.
            getIntent().removeExtra("exclusiveurl");
        }

        Slide slide = new Slide(Gravity.TOP);
        f.setEnterTransition(slide);
        f.setExitTransition(new Fade(Fade.OUT));

        getSupportFragmentManager().executePendingTransactions();
        getSupportFragmentManager().beginTransaction().replace(R.id.main_abo, f, AboFragment.TAG).commitAllowingStateLoss();

    }

    /**
     * The e-paper fragment is added rather than replaced, once per instance. Later calls only show
     * the container.
     */
    public void openEPaperFragment() {
        hideMain();
        main_epaper.setVisibility(View.VISIBLE);

        if (!ePaperFragmentInit) {
            ePaperFragmentInit = true;

            getSupportFragmentManager().executePendingTransactions();
            getSupportFragmentManager().beginTransaction().add(R.id.main_epaper, EPaperFragment.newInstance(), EPaperFragment.TAG).commitAllowingStateLoss();
        }
    }

    public void openWordleFragment() {
        hideMain();
        main_wordle.setVisibility(View.VISIBLE);

        if (!eWordleFragmentInit) {
            eWordleFragmentInit = true;

            getSupportFragmentManager().executePendingTransactions();
            getSupportFragmentManager().beginTransaction().add(R.id.main_wordle, WordleFragment.newInstance(), WordleFragment.TAG).commitAllowingStateLoss();
        }
    }

    /**
     * Each call registers another listener, so calling it twice moves the player twice on every
     * back-stack change; call it once per activity. On any change that leaves a fragment present,
     * the audio player view is moved upward.
     */
    public void addBackStackChangeListener() {
        FragmentManager fm = getSupportFragmentManager();
        // Set listener on FragmentManager and set the player view to correct state when pop back
        fm.addOnBackStackChangedListener(() -> {
            // getTopFragment returns the last fragment in the manager's list, which is not
            // necessarily the entry just popped to.
            Fragment topFrag = getTopFragment();
                if (topFrag != null) {
                    Timber.d("Top Fragment %s", topFrag.getTag());
                    AudioPlayerUtil audioPlayerUtil = App.getComponent().getAudioPlayerUtil();
                    if (audioPlayerUtil != null) {
                        audioPlayerUtil.movePlayerViewUpward();
                    }
                }
            });
    }
    /**
     * True when the most recently added fragment is the push inbox or the drawer.
     */
    private boolean shouldPlayerStayUpward() {
        Fragment topFrag = getTopFragment();

        if (topFrag instanceof PushInboxFragment) {
            return true;
        }

        if (topFrag instanceof DrawerFragment) {
            return true;
        }

        return false;
    }

    /**
     * The guard checks only the most recently added fragment, so an instance hidden under another
     * fragment does not block a second one.
     */
    public void openPushSettingsFragment() {
        // if is already opened, abort to avoid to keep open this fragment more times
        if (getTopFragment() instanceof PushSettingsFragment) {
            return;
        }

        Fragment settingsFragment = new PushSettingsFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.main_container, settingsFragment, PushSettingsFragment.TAG).addToBackStack(PushSettingsFragment.TAG).commitAllowingStateLoss();
    }

    /**
     * The tag and the back-stack name are both the simple class name, which is what notifyFragment
     * and popToFragment later match. Two instances of one class share that name.
     */
    public void openFragmentInMainContainer(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.main_container, fragment, fragment.getClass().getSimpleName()).addToBackStack(fragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * Uses the same naming rule as openFragmentInMainContainer, but in the full-screen container.
     */
    public void openFragmentInMainFullscreenContainer(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.full_screen_container, fragment, fragment.getClass().getSimpleName()).addToBackStack(fragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    public void openMaerkteFragment() {
        hideMain();
        main_markets.setVisibility(View.VISIBLE);

        if (!maerkteFragmentInit) {
            maerkteFragmentInit = true;

            getSupportFragmentManager().executePendingTransactions();
            getSupportFragmentManager().beginTransaction().replace(R.id.main_markets, MaerkteFragment.newInstance(), MaerkteFragment.TAG).commitAllowingStateLoss();
        }
    }

    public void openProspekteFragment() {
        hideMain();
        main_prospekte.setVisibility(View.VISIBLE);

        if (!prospekteFragmentInit) {
            prospekteFragmentInit = true;

            getSupportFragmentManager().executePendingTransactions();
            // The prospect section reuses ArticleFragment for a fixed in-app URL. It is tagged
            // with the literal "ProspekteFragment" string, so lookups must use that string rather
            // than a class TAG.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_prospekte, ArticleFragment.newInstanceForInternSingleUrl("https://www.flyers.example/"), "ProspekteFragment").commitAllowingStateLoss();
        }
    }

    /**
     * GONE takes each container out of layout, so afterwards only the one a caller makes visible
     * takes space. Every field is null-checked, so this can run before the layout is bound.
     */
    public void hideMain() {
        if (mainContainer != null) {
            mainContainer.setVisibility(View.GONE);
        }

        if (main_newsticker != null) {
            main_newsticker.setVisibility(View.GONE);
        }

        if (main_abo != null) {
            main_abo.setVisibility(View.GONE);
        }

        if (main_epaper != null) {
            main_epaper.setVisibility(View.GONE);
        }

        if (main_markets != null) {
            main_markets.setVisibility(View.GONE);
        }

        if (main_prospekte != null) {
            main_prospekte.setVisibility(View.GONE);
        }

        if (main_gewinnspiele != null) {
            main_gewinnspiele.setVisibility(View.GONE);
        }

        if (subResortContainer != null) {
            subResortContainer.setVisibility(View.GONE);
        }

        if (main_wordle != null) {
            main_wordle.setVisibility(View.GONE);
        }
    }

    /**
     * Starts no activity. It adds an ArticleParentFragment to the full-screen back stack with only
     * an article id, so the resort and tab arguments stay absent.
     */
    public void openSingleArticleActivity(String articleId) {
        Bundle bundle = new Bundle();
        bundle.putString("articleId", articleId);

        Fragment fragment = new ArticleParentFragment();
        fragment.setArguments(bundle);

        openFragmentInMainFullscreenContainer(fragment);
    }

    /**
     * The articles string is handed unparsed to ArticleFragment.newInstance. The fragment goes
     * onto the main container's back stack, not the full-screen one.
     */
    public void openArticleFragmentOutsideThePager(String articles) {
        openFragmentInMainContainer(ArticleFragment.newInstance(articles));
    }

    public void openUrlFragmentOutsideThePager(String shortUrl) {
        openFragmentInMainFullscreenContainer(ArticleFragment.newInstanceForSingleUrl(shortUrl));
    }

    /**
     * Uses the emergency container id, so only an activity whose layout defines that id can call
     * this method.
     */
    public void openEmergencySwitchFragment() {
        getSupportFragmentManager().beginTransaction().add(R.id.splash_emergency_container, EmergencySwitchFragment.newInstance(), EmergencySwitchFragment.TAG).addToBackStack(EmergencySwitchFragment.TAG).commitAllowingStateLoss();
    }

    /**
     * Tagged with ArticleFragment.TAG, one of the names closeFragmentsThatCouldCoverResorts pops.
     */
    public void openLiveTickerArticleFragmentOutsideThePager(String userId, String articleId) {
        Fragment fragment = ArticleFragment.newInstanceOfArticleLiveTicker(userId, articleId);
        getSupportFragmentManager().beginTransaction().add(R.id.main_container, fragment, ArticleFragment.TAG).addToBackStack(ArticleFragment.TAG).commitAllowingStateLoss();
    }

    public void openPictureGalleryFragment(String articleId) {
        Fragment fragment = PictureGalleryFragment.newInstanceForPictureGallery(articleId);
        getSupportFragmentManager().beginTransaction().add(R.id.main_container, fragment, PictureGalleryFragment.TAG).addToBackStack(PictureGalleryFragment.TAG).commitAllowingStateLoss();
    }

    /**
     * mailto links go to handleMailToLink. Anything else opens as a non-premium, non-article page,
     * with greyBackground passed through as the web-resort flag. A null shortUrl throws on
     * startsWith.
     */
    public void openWebsiteFragmentOutsideThePager(String shortUrl, boolean resetTextSize, boolean greyBackground) {
        if (shortUrl.startsWith("mailto:"))
            handleMailToLink(shortUrl);
        else
            openArticleParentFragment(shortUrl, false, resetTextSize, greyBackground, false);
    }

    /**
     * Example: "mailto:first;second?subject=Hi" splits on ':' and '?' into ["mailto",
     * "first;second", "subject=Hi"]. The address part "first;second" then becomes the two
     * recipients first and second. Query parameters such as subject are not carried over, and with
     * no address part nothing is started.
     */
    public void handleMailToLink(String mailToLink) {
        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
        // The data is a bare "mailto:", so only mail apps match ACTION_SENDTO. The recipients
        // travel in EXTRA_EMAIL instead.
        selectorIntent.setData(Uri.parse("mailto:"));

        String[] mailToParts = mailToLink.split("[:?]");
        String emailAddress = mailToParts.length > 1 ? mailToParts[1] : "";
        if (!TextUtils.isEmpty(emailAddress)) {
            selectorIntent.putExtra(Intent.EXTRA_EMAIL, emailAddress.split(";"));
        }

        if (!TextUtils.isEmpty(emailAddress)) {
            // only if emailaddress exits, prevents crashes!

            if (selectorIntent.resolveActivity(getPackageManager()) != null)
                startActivity(selectorIntent);
            else
                Toast.makeText(this, "No email client found.", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * The address goes into the URI rather than an extra. When resolveActivity returns null, no
     * installed app handles the intent, so a toast is shown instead of letting startActivity
     * throw.
     */
    public void openMailerLeserservice(String emailAddress) {
        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
        selectorIntent.setData(Uri.parse("mailto:" + emailAddress));

        if (selectorIntent.resolveActivity(getPackageManager()) != null)
            startActivity(selectorIntent);
        else
            Toast.makeText(this, "No email client found.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds an ACTION_SEND intent with recipient, subject and body, and sets a mailto
     * ACTION_SENDTO selector so the chooser offers apps that handle mail. The body is the HTML
     * resource converted to text, followed by a block of device, OS, heap, push and user-id lines
     * between dashed separators.
     */
    public void sendFeedbackViaEmail() {
        String receiver = getString(R.string.feedback_email);
        String[] addresses = new String[]{receiver};

        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
        selectorIntent.setData(Uri.parse("mailto:"));

        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, addresses);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_email_subject));

        // toString drops the spans that fromHtml produces, leaving plain text for EXTRA_TEXT.
        String emailContent = Html.fromHtml(getString(R.string.feedback_email_body_html), Html.FROM_HTML_MODE_LEGACY).toString();

        emailContent += "\n--------";
        emailContent += "\nDatum: " + Utils.getCurrentDateTime();
        emailContent += "\nGerät: " + Build.MANUFACTURER + " " + Build.MODEL;
        emailContent += "\nOS-Version: " + Build.VERSION.RELEASE + ", API " + Build.VERSION.SDK_INT;
        emailContent += "\nLetztes APK-Update: 03.11.2025, 10:52";
        emailContent += "\nAPK-Version: 4.0.77, Code 628";
        emailContent += "\nSpeicherbelegung: " + Utils.getHeapInfo() + " MB";
        // Both push lines query the CleverPush instance for this context. A null id or user id is
        // written as the text "null" by string concatenation.
        emailContent += "\nPush-Status: " + (CleverPush.getInstance(this).isInitialized() ? "aktiviert" : "deaktiviert");
        emailContent += "\nPush-Token: " +  CleverPush.getInstance(this).getSubscriptionId();
        emailContent += "\nUser-Id: " + App.getComponent().getDataModule().getSharedPreferencesRepository().getStringSynchronously("nwz.user.id");
        emailContent += "\n--------";

        emailIntent.putExtra(Intent.EXTRA_TEXT, emailContent);

        // setSelector makes the system match apps by the mailto selector, while the intent that is
        // delivered keeps the SEND extras.
        emailIntent.setSelector(selectorIntent);
        startActivity(Intent.createChooser(emailIntent, getString(R.string.feedback_email_subject)));
    }

    /**
     * ACTION_DIAL only pre-fills the dialer and needs no call permission. The number is appended
     * after "tel:" as given.
     */
    public void openDialerLeserservice(String phonenumber) {
        Intent selectorIntent = new Intent();
        selectorIntent.setAction(Intent.ACTION_DIAL);
        selectorIntent.setData(Uri.parse("tel:" + phonenumber));
        this.startActivity(selectorIntent);
    }

    /**
     * Expects a complete tel: URI, because unlike openDialerLeserservice this adds no scheme.
     */
    public void handleDialerLink(String link) {
        Intent selectorIntent = new Intent();
        selectorIntent.setAction(Intent.ACTION_DIAL);
        selectorIntent.setData(Uri.parse(link));
        this.startActivity(selectorIntent);
    }

    /**
     * replace removes whatever is in the drawer container. The DrawerFragment.TAG back-stack entry
     * is one that notifyFragment skips when it looks for the content beneath.
     */
    public void openDrawerFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.drawer_container,
                DrawerFragment.newInstance(), DrawerFragment.TAG).addToBackStack
                (DrawerFragment.TAG).commitAllowingStateLoss();
    }

    public void openLocalAreaFragment(Bitmap resortBackgroundImage, String area) {
        Fragment fragment = LocalAreaFragment.newInstance(resortBackgroundImage, area);
        getSupportFragmentManager().beginTransaction().add(R.id.main_container, fragment, LocalAreaFragment.TAG).addToBackStack(LocalAreaFragment.TAG).commitAllowingStateLoss();
    }

    /**
     * Defaults to not premium, empty sharing and mobile URLs, and the full-screen container.
     */
    public void openLoginFragment(boolean openFromOutgunArticle) {
        openLoginFragment(openFromOutgunArticle, false, "", "", false);
    }
    /**
     * useAboPageContainer selects fragment_container instead of full_screen_container. Both
     * transitions slide from the top, so the screen enters and leaves the same way.
     */
    public void openLoginFragment(boolean openFromOutgunArticle, boolean articlePremium, String articleSharingUrl, String mobileUrl, boolean useAboPageContainer) {
        int containerId = R.id.full_screen_container;
        if (useAboPageContainer){
            containerId = R.id.fragment_container;
        }
        LoginFragmentV2 fragment =  LoginFragmentV2.Companion.newInstance(openFromOutgunArticle, articlePremium, articleSharingUrl, mobileUrl);
        Slide slide = new Slide(Gravity.TOP);
        fragment.setEnterTransition(slide);
        fragment.setExitTransition(new Slide(Gravity.TOP));
        getSupportFragmentManager().beginTransaction().add(containerId, fragment, LoginFragmentV2.Companion.getTAG()).addToBackStack(LoginFragmentV2.Companion.getTAG()).commitAllowingStateLoss();
    }

    public void openSpecialLoginFragment() {
        openLoginFragment(false, false, "", "", false);
    }

    /**
     * executePendingTransactions flushes queued commits, so popBackStack removes the entry that is
     * on top now. That pop is itself queued and runs before the add below, so the register screen
     * takes the popped entry's place. The container is main_abo when that section is visible,
     * otherwise the main container; main_abo must be bound.
     */
    public void openRegisterFragment(boolean isFreeregistration) {
        getSupportFragmentManager().executePendingTransactions();
        getSupportFragmentManager().popBackStack();
        Fragment fragment = RegisterFragment.newInstance(isFreeregistration);
        Slide slide = new Slide(Gravity.TOP);
        fragment.setEnterTransition(slide);
        fragment.setExitTransition(new Slide(Gravity.TOP));

        int containerId = R.id.main_container;
        if(main_abo.getVisibility() == View.VISIBLE){
            containerId = R.id.main_abo;
        }

        getSupportFragmentManager().beginTransaction().add(containerId,
                fragment, RegisterFragment.TAG).addToBackStack(RegisterFragment.TAG).commitAllowingStateLoss();
    }

    /**
     * notifyFragment skips this entry's NoConnectivityFragment.TAG back-stack name, so the screen
     * underneath gets refreshed instead.
     */
    public void openNoConnectivityFragment(boolean nothingDownloaded) {
        getSupportFragmentManager().beginTransaction().add(R.id.main_container,
                NoConnectivityFragment.newInstance(nothingDownloaded), NoConnectivityFragment.TAG).addToBackStack(NoConnectivityFragment.TAG).commitAllowingStateLoss();
    }

    public void openPushOverviewFragment() {
        getSupportFragmentManager().beginTransaction().add(R.id.main_container,
                NotificationOverviewFragment.newInstance(),NotificationOverviewFragment.TAG).addToBackStack(NotificationOverviewFragment.TAG).commitAllowingStateLoss();
    }

    /**
     * Like the push settings guard, this looks only at the most recently added fragment.
     */
    public void openPushInboxFragment() {
        // if is already opened, abort to avoid to keep open this fragment more times
        if (getTopFragment() instanceof PushInboxFragment) {
            return;
        }

        Fragment settingsFragment = new PushInboxFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.main_container, settingsFragment, PushInboxFragment.TAG).addToBackStack(PushInboxFragment.TAG).commitAllowingStateLoss();
    }

    /**
     * A null, empty or marker-string user id counts as logged out and shows the login-required
     * dialog instead of the subscription overview.
     */
    public void openSubscriptionOverviewFragment() {
        String userId = App.getComponent().getDataModule().getSharedPreferencesRepository().getStringSynchronously("nwz.user.id"); //Important to check userId for null value
        if (userId != null && userId.length() > 0 && !userId.contentEquals("nwz.shared.preferences.keyNotFound")){
            openFragmentInMainFullscreenContainer(new ArticleSubscriptionParentFragment());
        } else{
            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setTitle("").setMessage(App.getApplication().getString(R.string.alert_function_needs_login)).setNeutralButton(R.string.ok, null);
            AlertDialog alert = ab.create();
            alert.show();
        }


    }

    /**
     * isArticleOpened is read before closePreviouslyOpenedSubresortFragments pops entries, so the
     * container choice reflects what was on top when the call arrived. From an article, the
     * sub-resort is added over it in the full-screen container; otherwise it replaces the content
     * of subresort_container. Both paths use SubResortFragment.TAG as the back-stack name, which
     * the next call's cleanup finds. A null or empty name does nothing.
     */
    public void openSubResortFragment(String ressortName) {
        boolean isArticleOpened = getTopFragment() instanceof ArticleParentFragment;
        if (ressortName != null && !ressortName.isEmpty()) {
            Timber.d("openSubResortFragment( - %s - ): subResortContainer is %s", ressortName, subResortContainer == null ? "NULL" : "NOTNULL");
            closePreviouslyOpenedSubresortFragments();
            if (subResortContainer != null)
                subResortContainer.setVisibility(View.VISIBLE);
            SubResortFragment fragment = SubResortFragment.newInstance(ressortName);
            Slide slide = new Slide(Gravity.BOTTOM);
            fragment.setEnterTransition(slide);
            fragment.setExitTransition(new Slide(Gravity.BOTTOM));
            if(isArticleOpened) {
                // when open the ressort from article
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.full_screen_container, fragment, SubResortFragment.TAG)
                        .addToBackStack(SubResortFragment.TAG)
                        .commitAllowingStateLoss();
                return;
            }

            // when open the ressort from menu in resort page
            getSupportFragmentManager().beginTransaction().replace(R.id.subresort_container, fragment, SubResortFragment.TAG).addToBackStack(SubResortFragment.TAG).commitAllowingStateLoss();
        }
    }

    /**
     * The fragment is tagged ArticleListFragment.TAG but its back-stack entry is named
     * TAG_SUBRESORT. closePreviouslyOpenedSubresortFragments matches on that entry name, so it
     * also removes this list.
     */
    public void openArticleListInSubResortFragment(FrameLayout container, String ressort, String url) {
        getSupportFragmentManager().beginTransaction().add(container.getId(),
                ArticleListFragment.newInstanceForSinglePage(ressort, url), ArticleListFragment.TAG).addToBackStack(ArticleListFragment.TAG_SUBRESORT).commitAllowingStateLoss();
    }

    public void openRegwallFragment(){
        getSupportFragmentManager().beginTransaction().add(R.id.main_container,
                RegwallFragment.newInstance(),RegwallFragment.TAG).addToBackStack(RegwallFragment.TAG).commitAllowingStateLoss();
    }

    /**
     * Shows the same login-required dialog as openSubscriptionOverviewFragment, with an empty
     * title and one OK button that only dismisses it.
     */
    public void alertPopup(){
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setTitle("").setMessage(App.getApplication().getString(R.string.alert_function_needs_login)).setNeutralButton(R.string.ok, null);
        AlertDialog alert = ab.create();
        alert.show();
    }

    /**
     * NEW_TASK with CLEAR_TASK empties the whole task before onboarding starts, so no earlier
     * activity remains. Calling finish first still lets the launch proceed, because finish only
     * schedules this activity's end.
     */
    public void restartApp() {
        Intent i = new Intent(this, OnboardingActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(i);
    }
    /**
     * Routes the deeplink extra. Newsletter links are resolved first. Custom-scheme links open an
     * article by id, or else a sub-resort after a delay. Links on the main domain are classified
     * by a status request, and any other URL opens in the web view. A missing extra does nothing,
     * and exceptions in the synchronous part are printed and dropped.
     */
    protected void maybeOpenDeeplinkUrl() {
        try {
            Intent actIntent = getIntent();
            if (actIntent != null) {
                String deeplinkUrl = actIntent.getStringExtra("intent_extra_deeplink_article_url");

                if (deeplinkUrl != null) {

                    if (Utils.isNewsletterDeeplink(deeplinkUrl)) {
                        // Newsletter: Need to resolve redirect before opening webview:
                        Utils.doGetRequestForUrlLocationHeader(deeplinkUrl, newUrl -> {
                            // The resolved URL replaces the extra and the method runs again on it,
                            // so the result must not be a newsletter link again or the resolution
                            // repeats.
                            getIntent().putExtra("intent_extra_deeplink_article_url", newUrl);
                            maybeOpenDeeplinkUrl();
                        }
                        );
                        // Returns here so nothing opens until the redirect target is known.
                        return;
                    }

                    String articleShortUrl = "";
                    String subResortUrl = "";

                    if (deeplinkUrl.startsWith(getString(R.string.custom_URL_scheme))) {
                        // nwzkompakt:
                        articleShortUrl = Utils.cutArticleIdFromCustomSchemeUrl(deeplinkUrl);
                        // Only custom-scheme links can yield a sub-resort here; for other links
                        // subResortUrl stays empty.
                        subResortUrl = Utils.cutRessortIdFromCustomSchemeUrl(deeplinkUrl);
                    } else {
                        // assetlinks (nwz):
                        articleShortUrl = Utils.cutArticleIdFromPushUrl(deeplinkUrl);
                    }

                    // The article id wins over the resort id when a custom-scheme link carries
                    // both.
                    if (!articleShortUrl.isEmpty()) {
                        openSingleArticleActivity(articleShortUrl);
                    } else if (!subResortUrl.isEmpty()) {
                        // Needs delay because resort needs some time to load in background.
                        final String finalLink = subResortUrl;
                        Handler handler = new Handler(Looper.getMainLooper());

                        // The runnable runs after this method has returned, outside the outer try,
                        // so it needs its own catch.
                        handler.postDelayed(()-> {
                            try {
                                openSubResortFragment(finalLink);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }, 3000);
                    } else if (deeplinkUrl.startsWith(getString(R.string.custom_URL_scheme))) {
                        // Do Nothing :)
                    } else if (deeplinkUrl.contains(getString(R.string.assetlinks_domain_main))) {
                        // All deeplinks with domain nwz...:
                        Utils.doGetRequestForStatusCode(deeplinkUrl, new Utils.GetUrlStatusCode() {
                            // Short links and unclassified links both fall back to the web view
                            // with an empty title.
                            @Override
                            public void onShortLinkReceived() {
                                openWebviewFragment(deeplinkUrl, "");
                            }

                            @Override
                            public void onRessortLinkReceived() {
                                Handler handler = new Handler(Looper.getMainLooper());
                                // A null or empty resort id parsed from the URL means nothing
                                // opens for this link.
                                String ressortId = Utils.cutRessortIdFromURL(deeplinkUrl);
                                if (ressortId != null && !ressortId.isEmpty()) {
                                    final String finalRessortId = ressortId;
                                    // Uses the same 3000 ms wait and its own catch, like the
                                    // custom-scheme sub-resort path.
                                    handler.postDelayed(() -> {
                                        try {
                                            openSubResortFragment(finalRessortId);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }, 3000);
                                }
                            }

                            @Override
                            public void onUnknownReceived() {
                                openWebviewFragment(deeplinkUrl, "");
                            }
                        });
                    } else {
                        openWebviewFragment(deeplinkUrl, "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the config, its emergency-switch entry and its enabled flag are all
     * present and true. Any exception while reading them yields false.
     */
    public boolean checkIfEmergencySwitchIsActive(){
        boolean result = false;

        try {
            FirebaseRepository firebaseRepository = App.getComponent().getDataModule().getFirebaseRepository();

            FirebaseConfig emergencySwitchConfig = firebaseRepository.getFirebaseData().config;

            if (emergencySwitchConfig != null
                    && emergencySwitchConfig.getEmergencySwitch() != null
                    && emergencySwitchConfig.getEmergencySwitch().getEnabled()){
                result = true;
            }
        } catch (Exception ignored) {}

        return result;
    }

    /**
     * Returns the last fragment in the manager's list, which holds fragments from every container,
     * including the drawer. An empty list or any exception gives null.
     */
    public Fragment getTopFragment() {
        try {
            if (getSupportFragmentManager().getFragments().size() < 1){
                return null;
            }
            return getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size()-1);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the second-to-last entry of the same list; getPreviousPreviousFragment returns the
     * third-to-last. Fewer than two or three fragments give null.
     */
    protected @Nullable Fragment getPreviousFragment() {
        try {
            if (getSupportFragmentManager().getFragments().size() < 2){
                return null;
            }
            return getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size()-2);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    protected @Nullable Fragment getPreviousPreviousFragment() {
        try {
            if (getSupportFragmentManager().getFragments().size() < 3){
                return null;
            }
            return getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size()-3);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * popBackStack only queues the pop. If queuing throws, an immediate pop is tried, and a
     * failure there is printed and ignored.
     */
    public void goBack() {
        try {
            getSupportFragmentManager().popBackStack();
        } catch (Exception e){
            goBackImmediate();
        }
    }

    public void goBackImmediate() {
        try {
            getSupportFragmentManager().popBackStackImmediate();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Looks up the EPaperFragment tag and returns the fragment only when it is an EPaperFragment,
     * otherwise null.
     */
    public Fragment getDrawerFragment() {

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(EPaperFragment.TAG);

        if (fragment instanceof EPaperFragment){
            return fragment;
        } else {
            return null;
        }
    }

    /**
     * Pops from the top until the entry named tag is on top; that entry stays. Example: with [A,
     * B, C] and tag "A", C is popped, then B, and the check at index 0 finds A and returns. A tag
     * not on the stack pops every entry. toMove is fixed at the start, and toMove - i - 1 always
     * points at the current top because each immediate pop shrinks the stack by one.
     */
    public void popToFragment(String tag) {
        try {
            int toMove = getSupportFragmentManager().getBackStackEntryCount();
            int i = 0;

            while (i < toMove) {
                FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(toMove - i - 1);

                if (entry.getName() != null) {
                    if (entry.getName().equals(tag)) {
                        return;
                    }
                }
                getSupportFragmentManager().popBackStackImmediate();
                i++;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    // Menu providers are ignored in this activity.
    @Override
    public void addMenuProvider(MenuProvider provider, LifecycleOwner owner, Lifecycle.State state) {
    }

    @Override
    public void onFirebaseRemoteConfigChanged()  {
        // This is a Listener for Firebase Remote Config.
        // You can implement actions when values for firebase config change.
    }
}
