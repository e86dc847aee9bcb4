/*
 * Walks through the month pass and the trial as a user would from the launcher: onboarding, the
 * drawer's settings, the paywall and premium articles. Purchases exist only while
 * BillingClient.setTestPurchase names one, and noPurchase clears it after every test so a bought
 * pass does not reach the next test. The trial test registers its own user on a device id of its
 * own. It then moves that device's trial start back through the backend so the trial has run out
 * at the next launch.
 */
package de.dorderia.nwzkompakt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.android.billingclient.api.BillingClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity;

/**
 * Month pass, paywall, billing and the 14-day trial, from the launcher as a user goes.
 * The billing stand-in answers unpaid; only setTestPurchase, the test's own call, makes a purchase.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MonthPassTest {

    /**
     * Set as the test purchase; after the buy tap, the billing helper then reports a subscriber.
     */
    private static final String SKU = "wk.1m.t30d";
    private static final String PAYWALL = "Weiterlesen mit dem Monatspass";
    /** A premium (plus) article on the start page. */
    private static final String PREMIUM = "Bremen: Baustelle an der Hauptstraße sorgt für Staus";

    @After
    public void noPurchase() {
        BillingClient.setTestPurchase(null);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void monthPassShowsThePaywallWithThePriceAndBuyingLeavesTheUserWithout() {
        AppDriver app = skipOnboarding();
        openMonthPass(app);
        assertTrue(app.texts().containsAll(List.of(PAYWALL, "4,99 €", "Jetzt für 4,99 € kaufen",
                "Der Monatspass kostet 4,99 € im Monat und verlängert sich automatisch. Sie können jederzeit kündigen.")));
        // not logged in: the paywall offers the login
        app.find("paywallLogin");

        // With no test purchase set, the buy tap leaves the paywall on screen and the user is no
        // subscriber.
        app.tap("Jetzt für 4,99 € kaufen");
        assertTrue(app.texts().contains(PAYWALL));
        assertFalse(App.getComponent().getBillingHelper().isUserSubscriber());

        app.back().back();
        app.tap("Monatspass kaufen");
        // Opening the entry again still offers the purchase, so nothing was stored as bought.
        assertTrue(app.texts().contains("Jetzt für 4,99 € kaufen"));
    }

    @Test
    public void boughtPassShowsTheActiveScreenAndOpensPremiumArticles() {
        AppDriver app = skipOnboarding();
        // without a pass a premium article shows the paywall
        app.tap(PREMIUM);
        assertTrue(app.texts().contains(PAYWALL));
        app.back().back().back();

        openMonthPass(app);
        BillingClient.setTestPurchase(SKU); // the user pays in the store's sheet
        app.tap("Jetzt für 4,99 € kaufen");
        // "check_user_state" closes the paywall
        assertFalse(app.texts().contains(PAYWALL));
        // Only after this is the premium article opened below without a paywall.
        assertTrue(App.getComponent().getBillingHelper().isUserSubscriber());

        app.tap("Monatspass kaufen");
        app.find("monthPassActiveBackButton");
        assertFalse(app.texts().contains(PAYWALL));
        app.tap("monthPassActiveBackButton").back().back().back();

        app.tap(PREMIUM);
        // A premium article that opens shows up as a text starting with "web: " whose URL holds
        // the article id.
        assertTrue(app.texts().stream().anyMatch(t -> t.startsWith("web: ") && t.contains("lokales-doc105004")));
        assertFalse(app.texts().contains(PAYWALL));
    }

    @Test
    public void trialStartedAtLoginOpensPremiumArticlesUntilItEnds() throws Exception {
        // Unique on each run; it names both the account and the trial record changed below.
        String device = "monthpass-" + System.nanoTime();
        AppDriver.backend();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        String email = device + "@example.com";
        // Registers directly on the backend before the app starts, so the login below is this
        // account's first.
        assertTrue(AppDriver.http("POST", "register/wk", "userEmail=" + email + "&password=geheim1").contains("\"code\":200"));

        AppDriver app = toLogin(new AppDriver().launch());
        app.typeInto("email_textinputlayout", email);
        app.typeInto("password_textinputlayout", "geheim1");
        // The first login shows an OK dialog and then the trial start screen, so the trial begins
        // with this login.
        app.tap("login_button").tap("OK");
        assertTrue(app.texts().contains("Ihr Testzeitraum beginnt"));
        app.tap("Weiter");
        acceptConsent(app);

        app.tap(PREMIUM);
        assertTrue(app.texts().stream().anyMatch(t -> t.startsWith("web: ") && t.contains("lokales-doc105004")));
        assertFalse(app.texts().contains(PAYWALL));

        // fifteen days later the trial has ended: at the next start the paywall is back
        String started = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMANY).format(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(15)));
        // Overwrites this device's trial start on the backend; the answer of AppDriver.http begins
        // with the status code.
        assertTrue(AppDriver.http("PUT", "stub/trial/" + device, "{\"startTime\":\"" + started + "\"}").startsWith("200"));
        // The app starts again and reads the trial anew; it reaches ResortActivity directly,
        // without onboarding.
        app.launch();
        assertTrue(app.activity() instanceof ResortActivity);
        app.tap(PREMIUM);
        assertTrue(app.texts().contains(PAYWALL));
        // logged in: no login offer on the paywall
        assertFalse(app.activity().findViewById(R.id.paywallLogin).isShown());
    }

    // ------------------------------------------------------------------ steps

    private static AppDriver toLogin(AppDriver app) {
        // Taps through onboarding up to the login screen: continue, choose Bremen as area, save
        // it, then save the next screen.
        return app.tap("Weiter").tap("Bremen").tap("Speichern und weiter").tap("Speichern");
    }

    /** The main screen of a user who skipped the login. */
    private static AppDriver skipOnboarding() {
        AppDriver app = toLogin(new AppDriver().launch()).tap("Überspringen");
        acceptConsent(app);
        assertTrue(app.activity() instanceof ResortActivity);
        return app;
    }

    private static void acceptConsent(AppDriver app) {
        // The consent layer is tapped away only when it is on screen, since it does not show at
        // every start.
        if (app.texts().contains("Alle akzeptieren")) {
            app.tap("Alle akzeptieren");
        }
    }

    private static void openMonthPass(AppDriver app) {
        // frames() lets the drawer open before its settings tab and the month pass entry are
        // tapped.
        app.tap("click_area_drawer").frames().tap("Einstellungen").tap("Monatspass kaufen");
    }
}
