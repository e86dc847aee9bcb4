/*
 * Runs the app from its launcher with onboarding already done and checks the consent layer, the
 * tracking it unlocks and the switches read from remote config. setUp reads the served config JSON
 * once; setConfig rebuilds it from that copy, applies one edit and posts it back, and
 * restoreRemoteConfig puts the original back after every test so later tests start from it.
 * Tracking is measured through the static sent-event lists of Firebase Analytics, Google Analytics
 * and Piano and through PianoController's cache of held events. Some tests call ConsentManagement
 * and the tracking module directly to check the vendor rules without the layer's UI.
 */
package de.dorderia.nwzkompakt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import de.dorderia.nwzkompakt.flavor.ConsentManagement;
import de.dorderia.nwzkompakt.piano.PianoController;
import de.dorderia.nwzkompakt.presentation.page.onboarding.OnboardingActivity;
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity;
import io.piano.android.analytics.PianoAnalytics;
import io.piano.android.analytics.model.Event;

/**
 * Consent layer, tracking and remote config, run from the launcher as a user does (onboarding
 * already done).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ConsentTest {

    /**
     * The served "config" value as JSON text, kept unchanged so each setConfig edit starts from
     * it.
     */
    private String originalConfig;

    @Before
    public void setUp() throws IOException {
        AppDriver.backend();
        // backend() resets the backend first, so the config read here is its starting one.
        originalConfig = remoteConfig(null).get("config").getAsString();
        App.getComponent().getDataModule().getSharedPreferencesRepository().setOnboardingDone();
    }

    @After
    public void restoreRemoteConfig() throws IOException {
        JsonObject values = new JsonObject();
        values.addProperty("config", originalConfig);
        remoteConfig(values);
    }

    @Test
    public void firstStartShowsTheLayerAndRejectingKeepsEmbedsBlockedAndSendsNoEvents() {
        AppDriver app = new AppDriver().launch();
        assertTrue(app.activity() instanceof ResortActivity);
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Alle akzeptieren", "Alle ablehnen")));
        // Counts taken before the choice; equal counts afterwards mean that no service sent
        // anything.
        int[] sent = sentCounts();

        app.tap("Alle ablehnen");
        app.scrollTo("Externer Inhalt");
        // A declined embed stays behind a placeholder with a link to more information.
        assertTrue(app.texts().toString(), app.texts().contains("Mehr Informationen"));
        app.tap("Der Hafen meldet einen Rekordumsatz");
        app.back();

        assertTrue(Arrays.equals(sent, sentCounts()));
    }

    @Test
    public void acceptingAnEmbedsVendorShowsThatEmbedOnly() {
        AppDriver app = new AppDriver().launch();
        app.tap("Alle ablehnen");
        app.scrollTo("Externer Inhalt");

        // The embed's own agree button grants only that embed's vendor.
        app.tap("consen_prompt_agree_btn");

        assertFalse(app.texts().toString(), app.texts().contains("Externer Inhalt"));
        WebView embed = app.find("embed_webview");
        // The embed's HTML is handed to its WebView as data, not loaded from a URL.
        assertTrue(shadowOf(embed).getLastLoadDataWithBaseURL().data.contains("Hafenrundfahrt"));
        // the stories row of another vendor stays empty, and no ad vendor got consent
        assertFalse(app.texts().contains("Stadtteilfest"));
        // Agreeing to one embed vendor must not count as consent for ads.
        assertFalse(App.getComponent().getDataModule().getConsentUtils().isAdsActivated());
    }

    @Test
    public void reopeningFromTheDrawerAndAcceptingAllLetsTrackingThrough() {
        AppDriver app = new AppDriver().launch();
        app.tap("Alle ablehnen");
        int piano = PianoAnalytics.SENT_EVENTS.size();
        app.tap("Der Hafen meldet einen Rekordumsatz");
        app.back();
        assertEquals(piano, PianoAnalytics.SENT_EVENTS.size());
        // Without consent Piano events are cached instead of sent.
        assertTrue(PianoController.Companion.cachedEventCount() > 0);

        app.tap("click_area_drawer").frames();
        app.tap("Einstellungen");
        app.tap("Datenerhebung");
        assertTrue(app.texts().toString(), app.texts().contains("Alle akzeptieren"));
        app.tap("Alle akzeptieren");

        // the events held back while there was no consent are sent now
        assertTrue(PianoAnalytics.SENT_EVENTS.size() > piano);
        // Accepting all flushes the whole cache, leaving it empty.
        assertEquals(0, PianoController.Companion.cachedEventCount());
        // Google and Firebase Analytics follow the consent from the next start on
        int[] sent = sentCounts();
        // Only a new start applies the consent to Google and Firebase Analytics, hence launch()
        // before counting again.
        app.launch();
        app.tap("Der Hafen meldet einen Rekordumsatz");
        // Index 0 of sentCounts is Firebase Analytics, index 1 Google Analytics.
        assertTrue(sentCounts()[0] > sent[0]);
        assertTrue(sentCounts()[1] > sent[1]);
    }

    @Test
    public void moreInfoOnAnEmbedReopensTheLayerAndAcceptingAllShowsEmbedAndStories() {
        AppDriver app = new AppDriver().launch();
        app.tap("Alle ablehnen");
        app.scrollTo("Mehr Informationen");

        app.tap("Mehr Informationen");
        assertTrue(app.texts().toString(), app.texts().contains("Alle akzeptieren"));
        app.tap("Alle akzeptieren");

        assertFalse(app.texts().toString(), app.texts().contains("Externer Inhalt"));
        assertTrue(app.texts().toString(), app.texts().contains("Stadtteilfest"));
    }

    @Test
    public void aNewConsentRevisionInRemoteConfigShowsTheLayerAgain() throws IOException {
        // A consent given under one forceConsentTimestamp holds across starts; a larger value
        // later makes the layer ask again.
        setConfig(config -> config.getAsJsonObject("consentManagerSettings").addProperty("forceConsentTimestamp", "1735689600000"));
        AppDriver app = new AppDriver().launch();
        app.tap("Alle akzeptieren");

        app.launch();
        assertTrue(app.activity() instanceof ResortActivity);
        assertFalse(app.texts().toString(), app.texts().contains("Alle akzeptieren"));

        setConfig(config -> config.getAsJsonObject("consentManagerSettings").addProperty("forceConsentTimestamp", "1767225600000"));
        app.launch();
        assertTrue(app.texts().toString(), app.texts().contains("Alle akzeptieren"));
    }

    @Test
    public void emergencySwitchInRemoteConfigShowsTheEmergencyScreenAtStart() throws IOException {
        // With the emergency switch on, the start stays in OnboardingActivity and shows the
        // emergency screen instead of the resorts.
        setConfig(config -> config.getAsJsonObject("emergencySwitch").addProperty("enabled", true));

        AppDriver app = new AppDriver().launch();

        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("Die App ist vorübergehend nicht verfügbar."));
        assertTrue(texts.toString(), texts.contains("Zur Webseite"));
        assertTrue(app.activity() instanceof OnboardingActivity);
    }

    @Test
    public void withoutConnectionTheLastFetchedRemoteConfigStillHolds() throws IOException {
        setConfig(config -> config.getAsJsonObject("emergencySwitch").addProperty("enabled", true));
        AppDriver app = new AppDriver().launch();
        String backendUrl = System.getProperty("backend.url");
        // The original config is served again, so only a config cached by the app can still show
        // the emergency screen.
        restoreRemoteConfig();
        try {
            // Port 1 on localhost refuses the connection, so the config fetch fails; finally
            // restores the URL even if launch throws.
            System.setProperty("backend.url", "http://127.0.0.1:1/");
            app.launch();
        } finally {
            System.setProperty("backend.url", backendUrl);
        }

        assertTrue(app.texts().toString(), app.texts().contains("Die App ist vorübergehend nicht verfügbar."));
    }

    @Test
    public void higherMinimumVersionShowsTheForceUpdateDialog() throws IOException {
        setConfig(config -> {
            config.getAsJsonObject("forceUpdate").addProperty("enabled", true);
            config.getAsJsonObject("forceUpdate").addProperty("minCompatibleVersionAndroid", "700");
        });

        AppDriver app = new AppDriver().launch();

        // The latest dialog Robolectric recorded is the force-update dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(app.texts().toString(), app.texts().contains("Update erforderlich"));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The click's work is posted to the main looper; idling it runs that work before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The store intent names this app's package in a market URI.
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), store.getDataString());
        assertTrue(app.activity() instanceof OnboardingActivity);
    }

    @Test
    public void noForceUpdateWhenSwitchedOffOrNotAboveThisBuild() throws IOException {
        // The minimum is raised but the switch stays off, so no dialog is expected.
        setConfig(config -> config.getAsJsonObject("forceUpdate").addProperty("minCompatibleVersionAndroid", "700"));
        AppDriver app = new AppDriver().launch();
        assertTrue(app.activity() instanceof ResortActivity);

        // setConfig starts from the original config again, so the first call's 700 is not kept;
        // only enabled and 628 apply.
        setConfig(config -> {
            config.getAsJsonObject("forceUpdate").addProperty("enabled", true);
            config.getAsJsonObject("forceUpdate").addProperty("minCompatibleVersionAndroid", "628");
        });
        app.launch();
        assertFalse(app.texts().toString(), app.texts().contains("Update erforderlich"));
    }

    @Test
    public void pianoNeedsAllItsVendorsAndSendsHeldEventsInOrderAtMost500() {
        new AppDriver().launch().tap("Alle ablehnen");
        ConsentManagement consent = App.getComponent().getDataModule().getConsentManagement();
        // The cache is emptied first so it holds exactly the 501 events reported below.
        PianoController.Companion.clearCachedEvents();
        for (int i = 0; i < 501; i++) {
            Bundle params = new Bundle();
            params.putInt("n", i);
            PianoController.Companion.reportEvent("event_" + i, params);
        }
        int sent = PianoAnalytics.SENT_EVENTS.size();

        consent.acceptVendor("s1281", null);
        consent.acceptVendor("c42018", null);
        consent.acceptVendor("c24395", null);
        App.getComponent().getTrackingModule().initOrDisablePianoTracking();
        // Three of Piano's vendors are not enough: nothing is sent and the cache keeps at most 500
        // events.
        assertEquals(sent, PianoAnalytics.SENT_EVENTS.size());
        assertEquals(500, PianoController.Companion.cachedEventCount());

        consent.acceptVendor("s3186", null);
        App.getComponent().getTrackingModule().initOrDisablePianoTracking();
        List<Event> flushed = PianoAnalytics.SENT_EVENTS.subList(sent, PianoAnalytics.SENT_EVENTS.size());
        assertEquals(500, flushed.size());
        // The oldest event, event_0, was dropped when the 501st came in; the rest are sent oldest
        // first, from event_1 to event_500.
        assertEquals("event_1", flushed.get(0).name);
        assertEquals("event_500", flushed.get(499).name);
    }

    @Test
    public void onlyAdVendorsThatAreNotAlwaysOnCountAsAdConsent() {
        new AppDriver().launch().tap("Alle ablehnen");
        ConsentManagement consent = App.getComponent().getDataModule().getConsentManagement();

        // Accepting s905 alone does not count as ad consent; accepting s135 does.
        consent.acceptVendor("s905", null);
        assertFalse(consent.isAnyAdVendorActivated());
        consent.acceptVendor("s135", null);
        assertTrue(consent.isAnyAdVendorActivated());
    }

    /** Events sent so far to Firebase Analytics, Google Analytics and Piano. */
    private static int[] sentCounts() {
        // The fixed order is Firebase, Google, Piano, which the index checks in the tests rely on.
        return new int[] {FirebaseAnalytics.EVENTS.size(), GoogleAnalytics.SENT_HITS.size(), PianoAnalytics.SENT_EVENTS.size()};
    }

    /** Changes the served "config" JSON as edit says. */
    private void setConfig(Consumer<JsonObject> edit) throws IOException {
        // Parsed anew from originalConfig on each call, so edits from earlier calls do not stack.
        JsonObject config = new Gson().fromJson(originalConfig, JsonObject.class);
        edit.accept(config);
        JsonObject values = new JsonObject();
        // The backend expects the config as a JSON string inside a "config" property, not as a
        // nested object.
        values.addProperty("config", config.toString());
        remoteConfig(values);
    }

    /** GET (values null) or POST stub/remote-config on the backend stand-in. */
    private static JsonObject remoteConfig(JsonObject values) throws IOException {
        // A GET when values is null; a POST of values otherwise.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("backend.url") + "stub/remote-config").openConnection();
        if (values != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(values.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // Reading the response sends the request; either way the served values come back as a JSON
        // object.
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }
}
