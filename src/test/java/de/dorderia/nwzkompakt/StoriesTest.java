/*
 * Checks the stories row on the start page by driving the app through AppDriver under Robolectric
 * on a 360 by 640 dp screen. Before each test the backend is prepared and onboarding is marked
 * done. Each test then launches the app, taps "Alle akzeptieren" or "Alle ablehnen", and scrolls
 * until the row's area is in view. A story is opened in one of two ways: by tapping its shown
 * title, or by calling the CalbedexMe event listener directly with an action built by action().
 */
package de.dorderia.nwzkompakt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.calbedex.android_sdk.CalbedexMe;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The stories row on the start page (stories SDK stand-in, widget 4711 of the backend stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StoriesTest {

    @Before
    public void setUp() {
        AppDriver.backend();
        App.getComponent().getDataModule().getSharedPreferencesRepository().setOnboardingDone();
    }

    @Test
    public void withConsentTheStartPageShowsTheStoriesAndATapOpensTheStorysArticle() {
        AppDriver app = new AppDriver().launch().tap("Alle akzeptieren");

        app.scrollTo("Stadtteilfest");
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Stadtteilfest", "Premiere", "Heimsieg")));

        app.tap("Premiere");
        // The opened page appears among the texts as "web: " followed by the backend.url property
        // and the article path, and startsWith also lets anything that follows the path pass.
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.startsWith("web: " + System.getProperty("backend.url") + "artikel/kultur-doc104001")));
    }

    @Test
    public void withoutConsentTheRowIsNotDrawn() {
        AppDriver app = new AppDriver().launch().tap("Alle ablehnen");

        app.scrollTo("Externer Inhalt");

        ViewGroup row = app.find("storiesViewRoot");
        // After "Alle ablehnen" the row's root view is still found, but it has no children.
        assertEquals(0, row.getChildCount());
        assertFalse(app.texts().contains("Stadtteilfest"));
    }

    @Test
    public void aStoryLinkWithoutArticleIdOpensTheBrowserAndOneWithoutUrlNothing() throws JSONException {
        AppDriver app = new AppDriver().launch().tap("Alle akzeptieren");
        app.scrollTo("Stadtteilfest");

        // A plain web link without an article id is expected to leave the app as an ACTION_VIEW
        // intent carrying that exact URL.
        CalbedexMe.instance.getEventListener().onAction("click", action("https://www.example.org/fotostrecke/hafenfest"));
        Intent browser = app.startedOutside();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/fotostrecke/hafenfest", browser.getDataString());

        // "story-close" is not a URL, so the test expects startedOutside to give null for it.
        CalbedexMe.instance.getEventListener().onAction("click", action("story-close"));
        assertNull(app.startedOutside());
    }

    /** What the stories SDK hands to its listener for a story's link. */
    private static JSONObject action(String link) throws JSONException {
        // For example, action("story-close") gives {"data":{"value":"story-close"}}.
        return new JSONObject().put("data", new JSONObject().put("value", link));
    }
}
