/*
 * Drives the app under Robolectric from its launcher activity the way a user would: it taps by
 * visible text or view id, types into fields and reads back the screen's texts through AppDriver,
 * while a local backend is reached through the backend.url system property. The private steps at
 * the end are meant to be chained. toLogin walks the welcome, region and topic pages up to the
 * login form, login fills and submits that form, and acceptConsent dismisses the consent layer
 * only if it is showing. Trial tests call ownDevice before registerUser, because the registered
 * email is built from the device id that the trial endpoints are keyed by.
 */
package de.dorderia.nwzkompakt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.ToggleButton;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import de.dorderia.nwzkompakt.presentation.page.onboarding.OnboardingActivity;
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity;
import de.dorderia.nwzkompakt.presentation.page.resort.drawer.DrawerFragment;

/**
 * Start and first run: splash, onboarding (welcome, region, push topics, login, login
 * success and trial), no-connectivity and retry, deep links, the player's notification intent and
 * the tracking opt-in, each driven from the launcher as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    // ------------------------------------------------------------------ jobs

    @Test
    public void firstRunGoesThroughOnboardingAndLoginToTheMainScreen() {
        // Passing "Politik" switches on exactly one extra topic in toLogin, which the topic
        // assertion below depends on.
        AppDriver app = toLogin(new AppDriver().launch(), "Oldenburg", "Politik");
        login(app, "test@example.com", "geheim");

        // a subscriber sees the success screen with Abo
        app.find("Ihr Abo ist aktiv.");
        app.tap("OK");
        acceptConsent(app);

        assertTrue(app.activity() instanceof ResortActivity);
        assertTrue(app.texts().contains("Startseite"));
        // the chosen region is in the quick navigation, the chosen topics are the push subscriptions
        assertTrue(app.texts().contains("Oldenburg"));
        String topics = App.pushManager.getSavedUserNotificationSelection();
        // The saved selection must contain ch-politik, which was tapped, and ch-eilmeldungen,
        // which this test never switches. ch-sport must stay off. The message argument prints the
        // saved string if the assertion fails.
        assertTrue(topics, topics.contains("ch-politik") && topics.contains("ch-eilmeldungen") && !topics.contains("ch-sport"));
    }

    @Test
    public void loginWithoutAboStartsTheFourteenDayTrialOnce() throws Exception {
        String device = ownDevice();
        String email = registerUser(device);

        AppDriver app = toLogin(new AppDriver().launch(), "Bremen", null);
        login(app, email, "geheim1");
        app.find("Zu Ihrem Konto ist kein Abo hinterlegt.");
        // The response text begins with the HTTP status, so a "404" prefix shows that no trial
        // record exists for this device before OK is tapped.
        assertTrue(AppDriver.http("GET", "stub/trial/" + device, null).startsWith("404"));

        app.tap("OK");
        assertTrue(app.texts().contains("Ihr Testzeitraum beginnt"));
        // Only tapping OK on the no-Abo screen creates the server record, and the same step sets
        // the local flag checked next.
        assertTrue(AppDriver.http("GET", "stub/trial/" + device, null).contains("startTime"));
        assertTrue(App.getComponent().getDataModule().getSharedPreferencesRepository().isFourteenDaysTrialActive());

        app.tap("Weiter");
        acceptConsent(app);
        assertTrue(app.activity() instanceof ResortActivity);
        assertTrue(app.texts().contains("Startseite"));
    }

    @Test
    public void secondStartSkipsOnboarding() {
        AppDriver app = toLogin(new AppDriver().launch(), "Bremen", null);
        app.tap("Überspringen");
        acceptConsent(app);
        assertTrue(app.activity() instanceof ResortActivity);

        // Launching again on the same driver is a second start: the onboarding-done state must
        // survive, so the region page's button must not appear.
        app.launch();
        assertTrue(app.activity() instanceof ResortActivity);
        assertFalse(app.texts().contains("Speichern und weiter"));
        assertTrue(app.texts().contains("Startseite"));
    }

    @Test
    public void deepLinkOpensItsArticle() {
        AppDriver.backend();
        // The deep link is sent straight to OnboardingActivity as an ACTION_VIEW intent, not
        // through the launcher.
        AppDriver app = new AppDriver().start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.newspaper.example/artikel/politik-doc101003"),
                RuntimeEnvironment.getApplication(), OnboardingActivity.class));
        acceptConsent(app);

        assertTrue(app.activity() instanceof ResortActivity);
        // The article's path is expected under the backend base URL, not under the public host of
        // the link.
        String article = "web: " + System.getProperty("backend.url") + "artikel/politik-doc101003";
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(text -> text.startsWith(article)));
    }

    @Test
    public void noConnectivityScreenShowsAndItsRetryWorksOnceTheServerIsBack() throws Exception {
        AppDriver.backend();
        String url = System.getProperty("backend.url");
        // The greedy regex keeps the digits between the last colon and the trailing slash, so
        // ".../:8080/" yields 8080. A URL without a trailing slash is not matched, and parseInt
        // then throws.
        int port = Integer.parseInt(url.replaceAll(".*:(\\d+)/$", "$1"));
        // With the server stopped, every request from the app fails, which is what produces the
        // retry screen.
        AppDriver.server.stop();
        BackendServer restarted = null;
        try {
            System.setProperty("backend.url", url);
            AppDriver app = new AppDriver().launch();
            // the failed remote-config fetch does not hold the splash
            app.tap("Weiter");
            assertTrue(app.texts().contains("Erneut versuchen"));
            assertFalse(app.texts().contains("Bremen"));

            // The server is restarted on the same port so that the unchanged base URL reaches it
            // again.
            restarted = BackendServer.start(port);
            AppDriver.server = restarted;
            app.tap("Erneut versuchen");
            app.tap("Weiter");
            assertTrue(app.texts().contains("Bremen"));
            assertFalse(app.texts().contains("Erneut versuchen"));
        } finally {
            // If the test failed before the restart, a server is still started so that later tests
            // find a backend. A successful restart is kept as AppDriver.server.
            if (restarted == null) {
                AppDriver.server = BackendServer.start(port);
            }
        }
    }

    @Test
    public void playerNotificationIntentOnlyClosesTheLauncher() {
        AppDriver.backend();
        // the extras the player's NotificationUtil puts on its notification intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnboardingActivity.class)
                .putExtra("playItemTitle", "Der Senat beschließt den neuen Haushalt")
                .putExtra("generatedBy", "NotificationUtil");
        AppDriver app = new AppDriver().start(intent);

        // An intent carrying the player's extras must finish the activity, start no other activity
        // and add no fragment.
        assertTrue(app.activity().isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(((OnboardingActivity) app.activity()).getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }

    @Test
    public void trackingOptInIsKept() {
        AppDriver app = toLogin(new AppDriver().launch(), "Bremen", null);
        app.tap("Überspringen");
        acceptConsent(app);

        openTracking(app);
        // Tracking starts off. One tap turns it on, and reopening the page shows whether the
        // choice was stored.
        assertFalse(((ToggleButton) app.find("tracking_toggle")).isChecked());
        app.tap("tracking_toggle");
        app.tap("Weiter");
        assertFalse(app.texts().contains("Weiter"));
        assertTrue(app.texts().contains("Startseite"));

        openTracking(app);
        assertTrue(((ToggleButton) app.find("tracking_toggle")).isChecked());
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void splashGoesOnWhenTheRemoteConfigCannotBeRead() throws Exception {
        AppDriver.backend();
        // The current config is saved without its first four characters, the status prefix of the
        // response, so it can be posted back as is.
        String config = AppDriver.http("GET", "stub/remote-config", null).substring(4);
        // "{kaputt" is not valid JSON, so both config variants fail to parse.
        AppDriver.http("POST", "stub/remote-config", "{\"config\":\"{kaputt\",\"config_staging\":\"{kaputt\"}");
        try {
            AppDriver app = new AppDriver().launch();
            app.tap("Weiter");
            assertTrue(app.texts().contains("Bremen"));
        } finally {
            // Restoring in finally gives later tests a readable config even when an assertion
            // above failed.
            AppDriver.http("POST", "stub/remote-config", config);
        }
    }

    @Test
    public void loginRefusesEmptyFieldsWrongPasswordsAndTooManySessions() throws Exception {
        AppDriver app = toLogin(new AppDriver().launch(), "Bremen", null);

        app.tap("login_button");
        assertTrue(app.texts().contains("Bitte geben Sie Ihre E-Mail-Adresse ein."));
        assertTrue(app.texts().contains("Bitte geben Sie Ihr Passwort ein."));
        // An email of spaces only counts as empty. The password is filled this time, so only the
        // email error may remain.
        app.typeInto("email_textinputlayout", "   ");
        app.typeInto("password_textinputlayout", "geheim");
        app.tap("login_button");
        assertTrue(app.texts().contains("Bitte geben Sie Ihre E-Mail-Adresse ein."));
        assertFalse(app.texts().contains("Bitte geben Sie Ihr Passwort ein."));

        login(app, "test@example.com", "falsch");
        // A wrong password only shows a toast, and the form stays open, as the still-visible skip
        // button shows.
        assertEquals("Anmeldung fehlgeschlagen.", ShadowToast.getTextOfLatestToast());
        assertTrue(app.texts().contains("Überspringen"));

        // the account allows one session, which this login takes (or another test took)
        AppDriver.http("POST", "login", "username=mehrfach%40example.com&password=geheim");
        // Because the POST above already used the account's single session, this login goes over
        // the limit, and the app must not consider the user logged in.
        login(app, "mehrfach@example.com", "geheim");
        assertTrue(app.texts().contains("Zu viele Anmeldungen"));
        assertFalse(App.getComponent().getDataModule().getLoginFollowUseCase().isUserLoggedIn());
    }

    @Test
    public void aDeviceWhoseTrialHasRunOutGetsNoNewTrial() throws Exception {
        String device = ownDevice();
        String email = registerUser(device);
        // Fifteen days in milliseconds is 15 × 86,400,000 = 1,296,000,000. This puts the start one
        // day past a fourteen-day trial, written in the dd.MM.yyyy HH:mm form that the trial
        // record uses.
        String started = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMANY)
                .format(new Date(System.currentTimeMillis() - 15L * 24 * 60 * 60 * 1000));
        // The expired record is written before the app starts, so the login already finds it.
        AppDriver.http("PUT", "stub/trial/" + device, "{\"startTime\":\"" + started + "\"}");

        AppDriver app = toLogin(new AppDriver().launch(), "Bremen", null);
        login(app, email, "geheim1");
        acceptConsent(app);

        assertTrue(app.activity() instanceof ResortActivity);
        assertFalse(app.texts().contains("Ihr Testzeitraum beginnt"));
        // The stored start time must be unchanged, which means no new trial overwrote it.
        assertTrue(AppDriver.http("GET", "stub/trial/" + device, null).contains(started));
        assertFalse(App.getComponent().getDataModule().getSharedPreferencesRepository().isFourteenDaysTrialActive());
    }

    // ------------------------------------------------------------------ steps

    /** Welcome, a region, the push topics (plus one switched on, if given), up to the login form. */
    private static AppDriver toLogin(AppDriver app, String region, String topic) {
        app.tap("Weiter");
        app.tap(region);
        app.tap("Speichern und weiter");
        // With a null topic the topic page is saved without changes. tapIn taps the channel_switch
        // within the row that holds the topic text.
        if (topic != null) {
            app.tapIn(topic, "channel_switch");
        }
        app.tap("Speichern");
        // The "Passwort vergessen?" link proves the login form is showing. The same driver is
        // returned so calls can be chained.
        assertTrue(app.texts().contains("Passwort vergessen?"));
        return app;
    }

    private static void login(AppDriver app, String email, String password) {
        app.typeInto("email_textinputlayout", email);
        app.typeInto("password_textinputlayout", password);
        app.tap("login_button");
    }

    /** The consent layer asks on the main screen's first start. */
    private static void acceptConsent(AppDriver app) {
        // The layer appears only on the main screen's first start, so tapping is conditional and
        // the step can be used on any start.
        if (app.texts().contains("Alle akzeptieren")) {
            app.tap("Alle akzeptieren");
        }
    }

    private static void openTracking(AppDriver app) {
        ResortActivity activity = (ResortActivity) app.activity();
        ((DrawerFragment) activity.getSupportFragmentManager().findFragmentByTag(DrawerFragment.TAG)).openTrackingFragment();
        // settle lets the fragment transaction run before the caller reads the screen.
        app.settle();
    }

    /** A device id of this test's own, so that its trial record is its own. */
    private static String ownDevice() {
        AppDriver.backend();
        // The nanoTime suffix gives each call its own id within the running JVM, so no two tests
        // share a trial record.
        String device = "onboarding-" + System.nanoTime();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        return device;
    }

    /** A new user without Abo on the backend stand-in; its password is "geheim1". */
    private static String registerUser(String name) throws Exception {
        String email = name + "@example.com";
        // Registration counts as successful only if the JSON body carries "code":200. Otherwise
        // the test stops here.
        assertTrue(AppDriver.http("POST", "register/wk", "userEmail=" + email + "&password=geheim1").contains("\"code\":200"));
        return email;
    }
}
