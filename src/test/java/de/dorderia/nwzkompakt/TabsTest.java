package de.dorderia.nwzkompakt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * The bottom-navigation tabs of the main screen (headlines, e-paper, Abo, Wordle) and the Moin
 * page, with the backend stand-in's content. Contests, Prospekte and markets sit in the "More" panel,
 * which this flavor's bottom bar (Wordle in its last place) does not offer, so nothing here opens them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TabsTest {

    /** The main screen of a user past onboarding who declined the consent layer. */
    private static AppDriver mainScreen() {
        AppDriver.backend();
        App.getComponent().getDataModule().getSharedPreferencesRepository().setOnboardingDone();
        // tap returns the driver, so the consent layer is declined in the same chain.
        return new AppDriver().launch().tap("Alle ablehnen");
    }

    private static String webPage(AppDriver app) {
        // Returns whatever follows the five-character "web: " prefix of the first such text on
        // screen.
        String page = app.waitFor(() -> {
            for (String text : app.texts()) {
                if (text.startsWith("web: ")) {
                    return text.substring(5);
                }
            }
            return null;
        });
        if (page == null) {
            // Fails with every text on screen, so a missing page shows what was there instead.
            throw new AssertionError("No web page on screen: " + app.texts());
        }
        return page;
    }

    private static void logIn(AppDriver app) {
        app.tap("Anmelden");
        app.typeInto("email_textinputlayout", "test@example.com");
        app.typeInto("password_textinputlayout", "geheim");
        app.tap("login_button");
        // the answer comes over the network: wait as a user does until the login screen has closed
        for (int i = 0; i < 20 && app.texts().contains("Passwort vergessen?"); i++) {
            app.settle();
        }
    }

    @Test
    public void headlinesListTheNewsAndOpenAnArticle() {
        AppDriver app = mainScreen();

        app.tap("navigation_newsticker");
        assertTrue(app.texts().containsAll(List.of("Der Senat beschließt den neuen Haushalt", "Die Bürgerschaft streitet über die Schulreform")));

        app.tap("Die Bürgerschaft streitet über die Schulreform");
        // The page is passed as the assertion's message, so a failure shows the address that was
        // opened.
        assertTrue(webPage(app), webPage(app).startsWith(System.getProperty("backend.url") + "artikel/politik-doc101007"));
    }

    @Test
    public void ePaperTabLeadsToTheStorePageOfTheEpaperAppWhenItIsMissing() {
        AppDriver app = mainScreen();

        app.find("navigation_epaper").performClick();
        Intent store = app.startedOutside();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // A market scheme hands the user to the store app.
        assertTrue(store.getDataString(), store.getDataString().startsWith("market://details?id="));
    }

    @Test
    public void aboTabsAccountLinksOpenWithTheLoginToken() {
        AppDriver app = mainScreen();

        app.tap("navigation_abo");
        assertTrue(app.texts().containsAll(List.of("Willkommen im Kundenkonto", "Meine Daten ändern", "Meine Aufträge", "Kontaktformular")));
        logIn(app);
        assertTrue(app.texts().contains("Moin, Tessa Beispiel"));

        app.tap("Meine Aufträge");
        // The token stored at login must appear in the link's query.
        String token = App.getComponent().getDataModule().getSharedPreferencesRepository().getStringSynchronously("nwz.login.access.token");
        assertTrue(webPage(app), webPage(app).contains("auftraege.php?view=app&tokenId=" + token + "&"));
    }

    @Test
    public void accountLinksCarryTheTokenAndCardOnlyForALoggedInUserUntilLogout() {
        AppDriver app = mainScreen();

        app.tap("navigation_abo").tap("Meine Daten ändern");
        // Before login, the link carries no tokenId.
        assertFalse(webPage(app), webPage(app).contains("tokenId="));
        app.back();

        logIn(app);
        app.tap("Abo-Karte");
        // The card link carries the logged-in user's name, with its space encoded as %20.
        assertTrue(webPage(app), webPage(app).contains("/abokarte/?view=frameless&customer=Tessa%20Beispiel&cardno="));
        app.back();

        app.tap("Abmelden");
        assertTrue(app.texts().contains("Willkommen im Kundenkonto"));
        assertFalse(app.texts().contains("Moin, Tessa Beispiel"));
    }

    @Test
    public void wordleTabLoadsThePuzzlePage() {
        AppDriver app = mainScreen();

        app.tap("navigation_wordle");
        assertTrue(webPage(app), webPage(app).contains("/wordle"));
    }

    @Test
    public void pullingDownWithoutTheServerEndsTheSpinnerOfMoinAndHeadlines() throws Exception {
        // a stand-in of its own, as "backend.url" may name one that another test class started
        AppDriver.server = BackendServer.start(0);
        AppDriver app = mainScreen();
        app.tap("Moin");
        // Stopped after the Moin page has loaded, so the pulls that follow find no server.
        AppDriver.server.stop();
        try {
            SwipeRefreshLayout moin = app.find("moin_swipe_refresh_layout");
            app.pull(moin);
            assertFalse(moin.isRefreshing());

            app.tap("navigation_newsticker");
            SwipeRefreshLayout headlines = app.find("newsticker_swipe_refresh_layout");
            app.pull(headlines);
            assertFalse(headlines.isRefreshing());
        } finally {
            AppDriver.server = BackendServer.start(0);
        }
    }

    @Test
    public void moinPageListsTheMessagesUnderTheirDatesAndOpensTheirArticles() {
        AppDriver app = mainScreen();

        app.tap("Moin");
        List<String> texts = app.texts();
        // indexOf gives -1 for a missing text, which could pass a comparison, so the newer date's
        // presence is checked before the order checks compare positions.
        assertTrue(texts.indexOf("2025-05-20") >= 0);
        assertTrue(texts.indexOf("2025-05-20") < texts.indexOf("Im Sport gab es am Wochenende einen deutlichen Heimsieg."));
        assertTrue(texts.indexOf("Im Sport gab es am Wochenende einen deutlichen Heimsieg.") < texts.indexOf("2025-05-19"));
        assertTrue(texts.indexOf("2025-05-19") < texts.indexOf("Die Bürgerschaft hat den neuen Haushalt beschlossen."));

        // The first "Zum Artikel" link belongs to the first message, whose article is doc105001.
        app.tap("Zum Artikel");
        assertTrue(webPage(app), webPage(app).startsWith(System.getProperty("backend.url") + "artikel/lokales-doc105001"));
    }
}
