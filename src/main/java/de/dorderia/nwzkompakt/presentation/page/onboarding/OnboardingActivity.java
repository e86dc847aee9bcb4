/*
 * Hosts the onboarding flow by adding a splash screen on creation, handing any deep-link URI to
 * openResorts, and letting child screens call the public open methods to stack each step into one
 * fragment container. openResorts either forwards to ResortActivity and finishes, or, when
 * checkIfEmergencySwitchIsActive is true, stays here and gives the link to maybeOpenDeeplinkUrl
 * through a temporary extra on its own intent. A static flag plus a Handler delay keep the welcome
 * screen from being scheduled more than once per fresh start. The back key finishes the activity
 * on a few entry screens and is swallowed on the new onboarding steps. Notification permission
 * requests report their result to one pending callback.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.page.noconnectivity.NoConnectivityFragment;
import de.dorderia.nwzkompakt.presentation.page.onboarding.emergency.EmergencySwitchFragment;
import de.dorderia.nwzkompakt.presentation.page.onboarding.login.LoginFragmentV2;
import de.dorderia.nwzkompakt.presentation.page.onboarding.loginv2_success.LoginSuccessFragment;
import de.dorderia.nwzkompakt.presentation.page.onboarding.loginv2_success.SuccessType;
import de.dorderia.nwzkompakt.presentation.page.onboarding.notification.OnboardingNotificationFragment;
import de.dorderia.nwzkompakt.presentation.page.onboarding.notificationV2.NotificationFragment;
import de.dorderia.nwzkompakt.presentation.page.onboarding.notificationV2.permission.NotificationPermissionCallBack;
import de.dorderia.nwzkompakt.presentation.page.onboarding.region.RegionSelectionFragment;
import de.dorderia.nwzkompakt.presentation.page.onboarding.splash.SplashScreenFragment;
import de.dorderia.nwzkompakt.presentation.page.onboarding.tracking.OnboardingTrackingFragment;
import de.dorderia.nwzkompakt.presentation.page.onboarding.welcome.OnboardingWelcomeFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity;
import de.dorderia.nwzkompakt.presentation.page.resort.login.LoginFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.register.RegisterFragment;

import timber.log.Timber;

public class OnboardingActivity extends BaseActivity {

    public static final String TAG = OnboardingActivity.class.getCanonicalName();
    public static final String INTENT_EXTRA_OPEN_EXCLUSIVE = "navigateToAbo";
    public static final String INTENT_EXTRA_OPEN_MY_NEWS = "myNews";
    public static final String INTENT_EXTRA_OPEN_MOIN = "myMoin";
    public static final String INTENT_EXTRA_PUSH_TYPE = "pushType";
    public static final String INTENT_EXTRA_PUSH_TYPE_EXCLUSIVE = "exclusive";
    public static final String INTENT_EXTRA_PUSH_TYPE_MOIN = "moin";
    public static final String INTENT_EXTRA_PUSH_TYPE_MANUAL = "manual";
    public static final String INTENT_EXTRA_PUSH_TYPE_AUTO = "auto";
    public static final String INTENT_EXTRA_IS_PREMIUM = "isPremium";
    public static final String INTENT_EXTRA_DEEPLINK_URL = "intent_extra_deeplink_article_url";
    /**
     * Milliseconds openOnboarding waits before adding the welcome screen.
     */
    public static final int delay = 200;
    private Handler handler;
    /**
     * Kept so onBackPressed can cancel a welcome screen that is still pending.
     */
    private StartOnboardingDelayedRunnable startOnboardingDelayedRunnable;
    /**
     * Holds a deep-link URI until openResorts passes it on, after which it is set back to null.
     */
    private String deeplinkUrl = null;

    /**
     * Static, so onboarding is started at most once per start of this activity, even if it is
     * recreated.
     */
    private static boolean isOnboardingShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An intent marked as coming from the playback notification closes this activity at once,
        // before the permission launcher, the layout or the splash screen are set up.
        if (checkIfIntentReceivedFromPlayer(getIntent())) {
            Timber.d("**** An intent sent by the player. ***");
            finish();
            return;
        }

        // registerForActivityResult must be called before the activity is started, so the launcher
        // is registered here rather than when permission is first needed. The result goes to
        // mCallBack once and then clears it.
        notificationRequestPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(), isGranted -> {
                    Timber.d("***** isGranted = %s ****", isGranted);
                    if (mCallBack != null) {
                        mCallBack.onPermissionResult(isGranted);
                        mCallBack = null;
                    }
                }
        );
        setContentView(R.layout.activity_onboarding);
        // A new start (not a recreation), e.g. restartApp after the no-connectivity retry, may
        // show onboarding again.
        if (savedInstanceState == null) isOnboardingShown = false;

        // The deep link is inspected before the splash screen is added, so a URI in the launch
        // intent can already start ResortActivity and finish this activity.
        inspectIntentData(getIntent());

        openNextScreen();
     }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.d("******* onNewIntent called *******");
        // On a new intent only the deep link is inspected, and a player-generated intent is just
        // ignored instead of finishing the activity as onCreate does.
        if (!checkIfIntentReceivedFromPlayer(intent)) {
            inspectIntentData(intent);
        }
    }

    private boolean checkIfIntentReceivedFromPlayer(Intent intent) {
        if (intent.hasExtra("generatedBy")) {
            String generatedBy = intent.getStringExtra("generatedBy");
            String itemTitle = intent.getStringExtra("playItemTitle");
            Timber.d("PlayItem in the Notification clicked. %s %s", generatedBy, itemTitle);
            // Returns true only when generatedBy is present and equals "NotificationUtil"; a null
            // or any other value gives false.
            return generatedBy != null && generatedBy.equals("NotificationUtil");
        }
        return false;
    }

    private void inspectIntentData(Intent intent) {
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            // Empty URI strings are skipped, so openResorts is reached here only with a non-empty
            // deeplinkUrl.
            if (!uri.toString().isEmpty()) {
                deeplinkUrl = uri.toString();
                openResorts();
            }
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        // The decision uses the name of the top back-stack entry, which every open method sets to
        // its fragment's TAG. Example: with splash then welcome added, the top name is the welcome
        // TAG and back does nothing. With only the splash, the activity finishes.
        if (count > 0) {
            String tag = fragmentManager.getBackStackEntryAt(count - 1).getName();
            if (tag != null && (tag.equals(LoginFragment.TAG) || tag.equals(SplashScreenFragment.TAG) || tag.equals(EmergencySwitchFragment.TAG))) {
                // Removes a pending welcome runnable so it cannot add a fragment after finish.
                if (handler != null) handler.removeCallbacks(startOnboardingDelayedRunnable);
                finish();
                return;
            } else if (isFragmentPartOfNewOnboarding(tag)) {
                Timber.d("Back button pressed in onboarding");
            } else {

                // Any other top entry, e.g. the no-connectivity or register screen, is simply
                // popped.
                getSupportFragmentManager().popBackStack();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A null tag counts as not part of the new onboarding.
     */
    private boolean isFragmentPartOfNewOnboarding(String tag) {
        return tag != null && (tag.equals(OnboardingWelcomeFragment.TAG) ||
                tag.equals(RegionSelectionFragment.Companion.getTAG()) ||
                tag.equals(NotificationFragment.Companion.getTAG()) ||
                tag.equals(LoginFragmentV2.Companion.getTAG()) ||
                tag.equals(LoginSuccessFragment.Companion.getTAG()));
    }

    /**
     * Delegates to openSplashScreenFragment, so it shares that method's duplicate check.
     */
    public void openNextScreen() {
        openSplashScreenFragment();
    }

    public void openSplashScreenFragment() {
        // Skips adding when a splash fragment with this tag already exists, e.g. one restored by
        // the FragmentManager after recreation, so the splash is never stacked twice.
        if (getSupportFragmentManager().findFragmentByTag(SplashScreenFragment.TAG) == null) {
            // commitAllowingStateLoss lets this and the other open transactions run even after
            // state has been saved, at the cost that the change can be lost if the activity is
            // later restored.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, SplashScreenFragment.newInstance(), SplashScreenFragment.TAG)
                    .addToBackStack(SplashScreenFragment.TAG)
                    .commitAllowingStateLoss();
        }
    }

    public void openOnboarding() {
        // The flag is static and reset only in onCreate on a fresh start, so repeated calls, even
        // from a recreated activity, schedule at most one welcome screen.
        if(isOnboardingShown) return;
        isOnboardingShown = true;

        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, normally the main thread.
        handler = new Handler();
        startOnboardingDelayedRunnable = new StartOnboardingDelayedRunnable();
        handler.postDelayed(startOnboardingDelayedRunnable, delay);
    }

    private class StartOnboardingDelayedRunnable implements Runnable {

        @Override
        public void run() {
            // Exceptions from the fragment transaction are caught and printed, so they do not
            // propagate out of the Handler callback.
            try {
                openOnboardingWelcomeFragment();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each step is added on top of the previous one instead of replacing it, so earlier fragments
     * stay beneath in the container and each step records one back-stack entry named by its TAG.
     */
    public void openOnboardingWelcomeFragment() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, OnboardingWelcomeFragment.newInstance(), OnboardingWelcomeFragment.TAG)
                .addToBackStack(OnboardingWelcomeFragment.TAG)
                .commitAllowingStateLoss();
    }

    public void openOnboardingNotificationFragment() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, OnboardingNotificationFragment.newInstance(), OnboardingNotificationFragment.TAG)
                .addToBackStack(OnboardingNotificationFragment.TAG)
                .commitAllowingStateLoss();
    }

    public void openOnboardingRegionSelectionFragment() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, RegionSelectionFragment.Companion.newInstance(), RegionSelectionFragment.Companion.getTAG())
                .addToBackStack(RegionSelectionFragment.Companion.getTAG())
                .commitAllowingStateLoss();
    }

    public void openOnboardingNotificationSelectionFragment() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, NotificationFragment.Companion.newInstance(true), NotificationFragment.Companion.getTAG())
                .addToBackStack(NotificationFragment.Companion.getTAG())
                .commitAllowingStateLoss();
    }

    public void openNoNetworkFragment() {
        // Passing true makes NoConnectivityFragment.close restart the app through BaseActivity
        // instead of popping the stack.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, NoConnectivityFragment.newInstance(true), NoConnectivityFragment.TAG)
                .addToBackStack(NoConnectivityFragment.TAG)
                .commitAllowingStateLoss();
    }

    public void openSignUpFragment() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, RegisterFragment.newInstance(true), RegisterFragment.TAG)
                .addToBackStack(RegisterFragment.TAG)
                .commitAllowingStateLoss();
    }

    public void openOnboardingLoginV2Fragment() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, LoginFragmentV2.Companion.newInstance(true, false, "", ""), LoginFragmentV2.Companion.getTAG())
                .addToBackStack(LoginFragmentV2.Companion.getTAG())
                .commitAllowingStateLoss();
    }

    public void openOnboardingLoginSuccessFragment(SuccessType successType, Boolean isPrePublisherLogin) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, LoginSuccessFragment.Companion.newInstance(successType, isPrePublisherLogin), LoginSuccessFragment.Companion.getTAG())
                .addToBackStack(LoginSuccessFragment.Companion.getTAG())
                .commitAllowingStateLoss();
    }

    public void openOnboardingTrackingFragment() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, OnboardingTrackingFragment.newInstance(), OnboardingTrackingFragment.TAG)
                .addToBackStack(OnboardingTrackingFragment.TAG)
                .commitAllowingStateLoss();
    }

    public void openResorts() {
        // With the emergency switch active the user stays here. The URL sits on this activity's
        // own intent only while maybeOpenDeeplinkUrl runs and is removed afterwards, and
        // deeplinkUrl is cleared first, so a later call sees neither.
        if (checkIfEmergencySwitchIsActive()) {
            if (deeplinkUrl != null && !deeplinkUrl.isEmpty()) {
                getIntent().putExtra(INTENT_EXTRA_DEEPLINK_URL, deeplinkUrl);
                deeplinkUrl = null;
                maybeOpenDeeplinkUrl();
                getIntent().removeExtra(INTENT_EXTRA_DEEPLINK_URL);
            }
        } else {
            // Otherwise ResortActivity takes over, and any pending URL moves into its intent with
            // deeplinkUrl cleared, so the link is passed on only once.
            Intent intent = new Intent(this, ResortActivity.class);
            if (deeplinkUrl != null && !deeplinkUrl.isEmpty()) {
                intent.putExtra(INTENT_EXTRA_DEEPLINK_URL, deeplinkUrl);
                deeplinkUrl = null;
            }
            // Finishing right after startActivity removes onboarding from the task, so back from
            // ResortActivity does not return here.
            startActivity(intent);
            finish();
        }
    }

    public void openResortsWithDeeplink(String deeplinkUrl) {
        Intent intent = new Intent(this, ResortActivity.class);
        // The URL is passed as the value of the deeplink extra.
        intent.putExtra(INTENT_EXTRA_DEEPLINK_URL, deeplinkUrl);
        startActivity(intent);
        finish();
    }

    /**
     * Works like the one-argument form but also puts the exclusiveurl extra. Both values are
     * stored exactly as given, null included.
     */
    public void openResortsWithDeeplink(String deeplinkUrl, String exclusiveUrl) {
        Intent intent = new Intent(this, ResortActivity.class);
        intent.putExtra(INTENT_EXTRA_DEEPLINK_URL, deeplinkUrl);
        intent.putExtra("exclusiveurl", exclusiveUrl);
        startActivity(intent);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int uiMode = newConfig.uiMode;
        // UI_MODE_NIGHT_MASK isolates the night bits before comparing, since uiMode also carries
        // the UI mode type bits; the result is only logged.
        if ((uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            Timber.d("Dark mode is active");
        } else {
            Timber.d("Light mode is active");
        }
    }

    private ActivityResultLauncher<String> notificationRequestPermissionLauncher;
    /**
     * Holds the callback of the single outstanding permission request. A second request made
     * before the result arrives replaces it, and it is cleared once the result is delivered.
     */
    NotificationPermissionCallBack mCallBack;

    public void getNotificationPermission(NotificationPermissionCallBack permissionCallBack) {
        // Example: on API 32 without a grant the callback gets true at once, because
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On API 33 and
        // later the system dialog is launched and the answer arrives through the launcher
        // registered in onCreate.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mCallBack = permissionCallBack;
                notificationRequestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            } else {
                permissionCallBack.onPermissionResult(true);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED) {
                permissionCallBack.onPermissionResult(true);
            }
        }
    }
}
