/*
 * Tests the push features against the instance returned by CleverPush.getInstance: tests deliver
 * notifications into it, open notifications through it and read subscribed topics back from it.
 * Most tests start from mainScreen, which marks onboarding done, launches the app and declines
 * consent. Tests that need pushes waiting call backend() first, so that article() can read
 * backend.url, and deliver the pushes before calling mainScreen. The helpers build Notification
 * objects field by field, turn article paths into backend URLs, wait for the text an opened
 * article shows, and click views directly.
 */
package de.dorderia.nwzkompakt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cleverpush.CleverPush;
import com.cleverpush.Notification;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Push topics, push settings, the push inbox and opening a received push, with the CleverPush
 * stand-in as the push service. The notification overview has no way in: the drawer's push entry
 * opens the topic selection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PushTest {

    /** The main screen of a user past onboarding who declined the consent layer. */
    private static AppDriver mainScreen() {
        AppDriver.backend();
        // Marking onboarding done before launch makes the launcher go straight to the main screen,
        // where "Alle ablehnen" answers the consent layer.
        App.getComponent().getDataModule().getSharedPreferencesRepository().setOnboardingDone();
        return new AppDriver().launch().tap("Alle ablehnen");
    }

    private static CleverPush push() {
        // Each call passes the application context. The tests rely on getting the same instance
        // back, so that topics and notifications persist between calls.
        return CleverPush.getInstance(RuntimeEnvironment.getApplication());
    }

    private static Notification notification(String title, String text, String url, Map<Object, Object> customData) {
        Notification notification = new Notification();
        notification.title = title;
        notification.text = text;
        notification.url = url;
        // A null customData means an ordinary push. An "isExternal" value of "true" makes the app
        // hand the URL to a browser.
        notification.customData = customData;
        return notification;
    }

    private static String article(String path) {
        return System.getProperty("backend.url") + "artikel/" + path;
    }

    private static String webPage(AppDriver app) {
        // waitFor gets a supplier that returns the first text beginning with "web: ", the form an
        // opened article takes on screen, or null while none is shown.
        String page = app.waitFor(() -> {
            for (String text : app.texts()) {
                if (text.startsWith("web: ")) {
                    return text;
                }
            }
            return null;
        });
        if (page == null) {
            throw new AssertionError("No web page on screen: " + app.texts());
        }
        return page;
    }

    /** Taps the nearest clickable view that holds the text, without letting the app run on. */
    private static void press(AppDriver app, String text) {
        View view = app.find(text);
        // The text usually sits in a TextView inside a clickable row, so the loop climbs parents
        // until it reaches the view that handles the click.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void topicsChosenFromTheBellAreSubscribedAndShownChosenFromTheDrawerAfterARestart() {
        AppDriver app = mainScreen();

        app.tap("bell_icon_root");
        // The bell opens the full topic selection, with the region group as well as the subject
        // topics.
        assertTrue(app.texts().containsAll(List.of("Eilmeldungen", "Politik", "Sport", "Regionen", "Bremen", "Oldenburg")));
        app.tapIn("Eilmeldungen", "channel_switch");
        app.tapIn("Ergebnisse und Transfers", "channel_switch");
        app.tap("Speichern");
        // Switching the Eilmeldungen row and the "Ergebnisse und Transfers" row must subscribe
        // exactly these two topics, with nothing extra.
        assertEquals(Set.of("ch-eilmeldungen", "ch-sport"), push().getSubscriptionTopics());

        // Relaunching checks persistence: the inbox is still empty, and the drawer's push entry
        // shows the saved switches.
        app.launch();
        app.tap("bell_icon_root");
        assertTrue(app.texts().contains("Noch keine Mitteilungen vorhanden."));
        app.back();
        app.tap("click_area_drawer").frames().tap("Einstellungen").tap("Push-Mitteilungen").frames();
        assertTrue(((CompoundButton) app.findIn("Eilmeldungen", "channel_switch")).isChecked());
        assertTrue(((CompoundButton) app.findIn("Ergebnisse und Transfers", "channel_switch")).isChecked());
        assertFalse(((CompoundButton) app.findIn("Aus Senat, Bürgerschaft und Landtag", "channel_switch")).isChecked());
    }

    @Test
    public void pushSettingsFromTheMoinPageChangeTheTopics() {
        AppDriver app = mainScreen();

        app.tap("Moin").tap("push_settings_button");
        assertTrue(app.texts().containsAll(List.of("Eilmeldungen", "Politik", "Sport", "Bremen", "Oldenburg")));
        // Only the Politik toggle changes here, so the subscription set must be exactly ch-politik
        // after push_done.
        app.tapIn("Politik", "push_toggle").tap("push_done");

        app.tap("push_settings_button");
        assertTrue(((CompoundButton) app.findIn("Politik", "push_toggle")).isChecked());
        assertFalse(((CompoundButton) app.findIn("Sport", "push_toggle")).isChecked());
        assertEquals(Set.of("ch-politik"), push().getSubscriptionTopics());
    }

    @Test
    public void receivedPushesShowInTheInboxAndTheBellsCountOpenTheirArticleAndCanAllBeDeleted() {
        AppDriver.backend();
        push().setSubscriptionTopics(new String[] {"ch-eilmeldungen"});
        push().deliverNotification(notification("Eilmeldung", "Neue Buslinie startet im Sommer", article("lokales-doc105001"), null));
        push().deliverNotification(notification("Sport", "Heimsieg am Wochenende", article("sport-doc103001"), null));
        AppDriver app = mainScreen();

        // The badge counts both delivered pushes, although only ch-eilmeldungen is subscribed.
        assertEquals("2", ((TextView) app.find("bell_badge")).getText().toString());
        app.tap("bell_icon_root");
        assertTrue(app.texts().containsAll(List.of("Mitteilungen", "Neue Buslinie startet im Sommer", "Heimsieg am Wochenende")));

        app.tap("Neue Buslinie startet im Sommer");
        assertTrue(webPage(app), webPage(app).startsWith("web: " + article("lokales-doc105001")));

        // After going back, the opened push is no longer listed while the other one remains.
        app.back();
        assertTrue(app.texts().contains("Heimsieg am Wochenende"));
        assertFalse(app.texts().contains("Neue Buslinie startet im Sommer"));
        app.tap("Alle löschen");
        assertTrue(app.texts().contains("Noch keine Mitteilungen vorhanden."));
        // "Alle löschen" must empty the push service's stored notifications as well as the list on
        // screen.
        assertTrue(push().getNotifications().isEmpty());
    }

    @Test
    public void openingAReceivedPushOpensItsArticle() {
        AppDriver app = mainScreen();

        push().openNotification(notification("Sport", "Heimsieg am Wochenende", article("sport-doc103001"), null));
        app.settle();

        assertTrue(webPage(app), webPage(app).startsWith("web: " + article("sport-doc103001")));
        // Once the push has been handled, the app's pending-push field must be cleared so it is
        // not opened a second time.
        assertNull(App.getApplication().pendingPushNotification);
    }

    @Test
    public void anOpenedPushOfAResortOpensTheResortAndAnExternalOneTheBrowser() {
        AppDriver app = mainScreen();

        // A URL whose path names a resort opens that resort in the app, which the sub-resort
        // header then shows.
        push().openNotification(notification("Politik", "Alles aus der Politik", "https://www.newsweb.example/politik", null));
        app.settle();
        assertEquals("Politik", ((TextView) app.find("subresort_header_title")).getText().toString());

        push().openNotification(notification("Extern", "Eine andere Seite", "https://www.example.org/seite", Map.<Object, Object>of("isExternal", "true")));
        Intent browser = app.startedOutsideAfterOwn();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/seite", browser.getDataString());
    }

    @Test
    public void theInboxListsNewestFirstSkipsPushesWithoutLinkAndOpensExternalOnesInTheBrowser() {
        AppDriver.backend();
        push().setSubscriptionTopics(new String[] {"ch-sport"});
        Notification older = notification("Sport", "Der Spieltag beginnt", article("sport-doc103002"), null);
        // The newer push is both delivered later and created later, so the order asserted below
        // holds whether the inbox sorts by time or by arrival.
        older.createdAt = "2025-05-19T08:00:00.000Z";
        Notification newer = notification("Extern", "Tickets beim Verein", "https://www.example.org/tickets", Map.<Object, Object>of("isExternal", "true"));
        newer.createdAt = "2025-05-20T08:00:00.000Z";
        Notification withoutLink = notification("Ohne Link", "Nur ein Hinweis", null, null);
        push().deliverNotification(older);
        push().deliverNotification(newer);
        push().deliverNotification(withoutLink);
        AppDriver app = mainScreen();

        app.tap("bell_icon_root");
        List<String> texts = app.texts();
        assertFalse(texts.contains("Nur ein Hinweis"));
        assertTrue(texts.indexOf("Tickets beim Verein") >= 0);
        assertTrue(texts.indexOf("Tickets beim Verein") < texts.indexOf("Der Spieltag beginnt"));

        // press is used instead of tap so that the browser intent can be read before the app runs
        // on.
        press(app, "Tickets beim Verein");
        Intent browser = app.startedOutside();
        assertEquals("https://www.example.org/tickets", browser.getDataString());
    }

    @Test
    public void theBellCountsOnlyPushesNotSeenYet() {
        AppDriver.backend();
        push().setSubscriptionTopics(new String[] {"ch-sport"});
        push().deliverNotification(notification("Sport", "Der Spieltag beginnt", article("sport-doc103002"), null));
        AppDriver app = mainScreen();
        assertEquals("1", ((TextView) app.find("bell_badge")).getText().toString());
        // Opening the bell marks the first push as seen. After the next delivery and a relaunch,
        // the badge must read 1, not 2.
        app.tap("bell_icon_root").back();

        push().deliverNotification(notification("Sport", "Heimsieg am Wochenende", article("sport-doc103001"), null));
        app.launch();
        assertEquals("1", ((TextView) app.find("bell_badge")).getText().toString());
    }

    @Test
    public void withNotificationsOffForTheAppTheBellLeadsToTheSystemSettings() {
        AppDriver.backend();
        // The shadow of the NotificationManager reports notifications as disabled, which sends the
        // bell to the system's app notification settings.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        AppDriver app = mainScreen();

        app.find("bell_icon_root").performClick();
        Intent settings = app.startedOutside();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void unsavedTopicChangesAreOnlyKeptWhenTheUserSaysSo() {
        AppDriver app = mainScreen();

        // Closing the topic page after an unsaved change must ask first. Answering "Verwerfen"
        // leaves the topic set empty.
        app.tap("bell_icon_root").tapIn("Aus Senat, Bürgerschaft und Landtag", "channel_switch").tap("close_container");
        assertTrue(app.texts().contains("Sie haben Ihre Push-Themen geändert. Möchten Sie die Änderungen speichern?"));
        app.tap("Verwerfen");
        assertEquals(Collections.emptySet(), push().getSubscriptionTopics());

        // The Moin page's own dialog asks a different question. Answering "Ja" saves the single
        // Bremen topic.
        app.tap("Moin").tap("push_settings_button").tapIn("Bremen", "push_toggle").tap("push_close");
        assertTrue(app.texts().contains("Wollen Sie Ihre Änderungen speichern?"));
        app.tap("Ja");
        assertEquals(Set.of("ch-bremen"), push().getSubscriptionTopics());
    }
}
