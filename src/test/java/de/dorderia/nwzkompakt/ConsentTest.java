package de.dorderia.nwzkompakt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;

import de.dorderia.nwzkompakt.presentation.page.onboarding.OnboardingActivity;

/**
 * Consent layer, tracking and remote config, run from the launcher as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    private String originalConfig;

    @Before
    public void setUp() throws IOException {
        AppDriver.backend();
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
    public void emergencySwitchInRemoteConfigShowsTheEmergencyScreenAtStart() throws IOException {
        setConfig(config -> config.getAsJsonObject("emergencySwitch").addProperty("enabled", true));

        AppDriver app = new AppDriver().launch();
        System.out.println("EMERG " + app.activity() + " " + app.texts());
        app.settle();
        System.out.println("EMERG2 " + app.activity() + " " + app.texts());

        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("Die App ist vorübergehend nicht verfügbar."));
        assertTrue(texts.toString(), texts.contains("Zur Webseite"));
        assertTrue(app.activity() instanceof OnboardingActivity);
    }

    @Test
    public void higherMinimumVersionShowsTheForceUpdateDialog() throws IOException {
        setConfig(config -> {
            config.getAsJsonObject("forceUpdate").addProperty("enabled", true);
            config.getAsJsonObject("forceUpdate").addProperty("minCompatibleVersionAndroid", "700");
        });

        AppDriver app = new AppDriver().launch();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(app.texts().toString(), app.texts().contains("Update erforderlich"));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), store.getDataString());
        assertTrue(app.activity() instanceof OnboardingActivity);
    }

    /** Changes the served "config" JSON as edit says. */
    private void setConfig(Consumer<JsonObject> edit) throws IOException {
        JsonObject config = new Gson().fromJson(originalConfig, JsonObject.class);
        edit.accept(config);
        JsonObject values = new JsonObject();
        values.addProperty("config", config.toString());
        remoteConfig(values);
    }

    /** GET (values null) or POST stub/remote-config on the backend stand-in. */
    private static JsonObject remoteConfig(JsonObject values) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("backend.url") + "stub/remote-config").openConnection();
        if (values != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(values.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }
}
