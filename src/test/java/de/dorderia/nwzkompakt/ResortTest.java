package de.dorderia.nwzkompakt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity;

/**
 * The main screen and its news: tabs of the resort pager, the start page and resort lists with
 * their cards, pull to refresh, opening articles and sub-resorts, the quick menu, and the reload
 * on returning to the foreground.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ResortTest {

    @Test
    public void afterOnboardingTheStartPageListsTheNewsWithItsCards() {
        // The taps follow the onboarding screens in order, choosing Bremen as the region and then
        // accepting the consent layer.
        AppDriver app = new AppDriver().launch()
                .tap("Weiter").tap("Bremen").tap("Speichern und weiter").tap("Speichern").tap("Überspringen")
                .tap("Alle akzeptieren");

        assertTrue(app.activity() instanceof ResortActivity);
        // the top menu's tabs, then the region chosen in onboarding from the quick menu
        assertEquals(Arrays.asList("Startseite", "Politik", "Wirtschaft", "Sport", "Kultur", "Lokales", "Moin", "Bremen"), tabs(app));
        List<String> top = app.textsOnScreen();
        // weather row, breaking news, a section with its top teaser, the bottom navigation
        assertTrue(top.toString(), top.containsAll(Arrays.asList("Oldenburg, min. 9° / max. 17°", "Eilmeldung",
                "Top-Themen", "Der Senat beschließt den neuen Haushalt", "News")));

        // the stories row, the most read carousel, a resort's section with its link and "more"
        app.scrollTo("Stadtteilfest");
        assertTrue(app.texts().containsAll(Arrays.asList("Stadtteilfest", "Premiere", "Heimsieg")));
        app.scrollTo("MEHR Meistgelesen ANZEIGEN");
        assertTrue(app.texts().contains("Meistgelesen"));
        app.scrollTo("MEHR Politik ANZEIGEN");
        assertTrue(app.texts().containsAll(Arrays.asList("Die Bürgerschaft beschließt den neuen Haushalt", "Mehr aus Politik", "MEHR Politik ANZEIGEN")));
        // the ad slot behind the second resort, filled through the ad manager with the first ad unit
        app.scrollTo("MEHR Wirtschaft ANZEIGEN");
        // collect skips views that are not shown, so only the ad slot in the displayed hierarchy
        // is counted.
        List<AdManagerAdView> ads = new ArrayList<>();
        collect(app.screen(), AdManagerAdView.class, ads);
        assertEquals(1, ads.size());
        assertEquals("YOUR_AD_UNIT_ID_1", ads.get(0).getAdUnitId());
        // the events carousel at the end
        app.scrollTo("Veranstaltungen");
        assertTrue(app.texts().contains("Die Kunsthalle lädt zur großen Premiere"));
    }

    /** Drawn natively, as a device's display draws the screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theStartPagesTopCardShowsItsPicture() {
        AppDriver app = secondStart();

        // at receives the picture's top-left corner in window coordinates. The centre pixel of the
        // drawn screen must not be plain white.
        View picture = onScreen(app, "articleImage", View.class);
        int[] at = new int[2];
        picture.getLocationInWindow(at);
        Bitmap screen = Bitmap.createBitmap(app.screen().getWidth(), app.screen().getHeight(), Bitmap.Config.ARGB_8888);
        app.screen().draw(new Canvas(screen));
        assertNotEquals(Color.WHITE, screen.getPixel(at[0] + picture.getWidth() / 2, at[1] + picture.getHeight() / 2));
    }

    @Test
    public void aSecondTabShowsAnotherResort() {
        AppDriver app = secondStart();

        app.tap("Wirtschaft").frames();

        List<String> shown = app.textsOnScreen();
        assertTrue(shown.toString(), shown.contains("Der Hafen meldet einen Rekordumsatz"));
        // Top-Themen exists only on the start page, so its absence shows that the pager moved to
        // another page.
        assertFalse(shown.contains("Top-Themen"));
    }

    @Test
    public void pullingDownReloadsTheStartPage() throws IOException {
        AppDriver app = secondStart();
        String title = "Der Einzelhandel setzt auf grünen Wasserstoff";
        app.scrollTo("MEHR Meistgelesen ANZEIGEN");
        assertFalse(app.texts().contains(title));
        // Back at the top, the list can no longer scroll up, which lets the pull start a refresh
        // instead of scrolling.
        onScreen(app, "recyclerview", RecyclerView.class).scrollToPosition(0);
        app.settle();

        // other readers make the article the most read one
        read("doc102025", 100);
        app.pull(onScreen(app, "article_list_swipe_refresh_layout", View.class));

        app.scrollTo("MEHR Meistgelesen ANZEIGEN");
        assertTrue(app.texts().toString(), app.texts().contains(title));
    }

    @Test
    public void teasersOpenTheirArticles() {
        AppDriver app = secondStart();
        String base = System.getProperty("backend.url");

        app.tapOnTop("Der Senat beschließt den neuen Haushalt");
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.startsWith("web: " + base + "artikel/politik-doc101001")));

        app.back();
        assertTrue(app.textsOnScreen().contains("Top-Themen"));

        // a card of the events carousel at the end of the page, flung to
        RecyclerView list = onScreen(app, "recyclerview", RecyclerView.class);
        // Jumps to the last adapter item, the events carousel. This needs a non-empty adapter.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.settle().tapOnTop("Das Theater am Wall lädt zur großen Premiere");
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.startsWith("web: " + base + "artikel/kultur-doc104001")));
    }

    @Test
    public void showMoreAndAResortLinkOpenTheSubResort() {
        AppDriver app = secondStart();

        app.scrollTo("MEHR Politik ANZEIGEN");
        app.tap("MEHR Politik ANZEIGEN");
        assertEquals("Politik", ((TextView) app.find("subresort_header_title")).getText().toString());
        assertTrue(app.textsOnScreen().contains("Der Senat beschließt den neuen Haushalt"));

        app.back();
        assertTrue(app.textsOnScreen().contains("MEHR Politik ANZEIGEN"));

        app.scrollTo("Mehr aus Wirtschaft");
        app.tap("Mehr aus Wirtschaft");
        assertEquals("Wirtschaft", ((TextView) app.find("subresort_header_title")).getText().toString());
        assertTrue(app.textsOnScreen().contains("Der Hafen meldet einen Rekordumsatz"));
    }

    @Test
    public void theQuickMenuSavedWithOneResortMoreShowsItsTab() {
        AppDriver app = secondStart();
        List<String> before = tabs(app);

        // the Epoxy list: its two sections, the group headers with their resorts; a tapped resort moves up
        app.tap("quickmenu_btn");
        assertEquals(Arrays.asList("Im Schnellmenü", "Weitere Ressorts", "Lokales", "Bremen", "Oldenburg", "Bremerhaven",
                "Themen", "Politik", "Wirtschaft", "Sport", "Kultur"), quickMenu(app));
        // The tapped resort moves from its group up under "Im Schnellmenü".
        app.tapOnTop("Oldenburg");
        assertEquals(Arrays.asList("Im Schnellmenü", "Oldenburg", "Weitere Ressorts", "Lokales", "Bremen", "Bremerhaven",
                "Themen", "Politik", "Wirtschaft", "Sport", "Kultur"), quickMenu(app));

        // leaving without saving asks, and "Nein" keeps the tabs
        app.tapOnTop("button_close");
        assertTrue(app.texts().contains("Wollen Sie Ihre Änderungen speichern?"));
        app.tap("Nein");
        assertEquals(before, tabs(app));

        // saving shows the new tab, also after leaving the app and coming back within the hour
        app.leave().comeBack();
        app.tap("quickmenu_btn").tapOnTop("Oldenburg").tapOnTop("button_save");
        List<String> after = new ArrayList<>(before);
        // The saved resort is appended after the existing tabs.
        after.add("Oldenburg");
        assertEquals(after, tabs(app));

        app.tap("Oldenburg").frames();
        assertTrue(app.textsOnScreen().toString(), app.textsOnScreen().contains("Oldenburg: Neue Buslinie startet im Sommer"));
    }

    /** The app's classes are instrumented so that its clock runs with the looper's. */
    @Test
    @Config(instrumentedPackages = "de.dorderia.nwzkompakt")
    public void comingBackAfterAnHourReloadsTheNewsAndSoonerNot() throws IOException {
        // the startup provider sets up the process lifecycle, as on a device at process start
        Robolectric.setupContentProvider(InitializationProvider.class, "de.dorderia.nwzkompakt.androidx-startup");
        AppDriver app = secondStart();
        String title = "Der SC Geestrand bangt um einen Stammspieler";
        app.scrollTo("MEHR Meistgelesen ANZEIGEN");
        read("doc103025", 100);

        app.leave();
        // 50 minutes is below the hour, so coming back keeps the old list without the newly most
        // read article.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(50));
        app.comeBack();
        assertTrue(app.texts().contains("Meistgelesen"));
        assertFalse(app.texts().contains(title));

        app.leave();
        // Another 70 minutes brings the time since the load to 120 minutes, and even from the
        // second leave it is past the hour, so the news reloads.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(70));
        app.comeBack();
        app.scrollTo("MEHR Meistgelesen ANZEIGEN");
        assertTrue(app.texts().toString(), app.texts().contains(title));
    }

    /** Starts the app as a second start does: onboarding done, consent still to give. */
    private static AppDriver secondStart() {
        // This is the same start as in the other tests, except that the consent is accepted
        // instead of declined.
        AppDriver.backend();
        App.getComponent().getDataModule().getSharedPreferencesRepository().setOnboardingDone();
        return new AppDriver().launch().tap("Alle akzeptieren");
    }

    /** The texts of the quick-menu list, which lies over the pager (whose pages come first in texts). */
    private static List<String> quickMenu(AppDriver app) {
        List<String> texts = app.texts();
        // The list is cut from "Im Schnellmenü" first, because the pager's tabs also contain
        // "Kultur" earlier in the texts. If either text is missing, indexOf returns -1 and subList
        // throws.
        List<String> menu = texts.subList(texts.indexOf("Im Schnellmenü"), texts.size());
        return menu.subList(0, menu.indexOf("Kultur") + 1);
    }

    /** The titles of the pager's tabs, as the tab strip shows them. */
    private static List<String> tabs(AppDriver app) {
        List<TextView> tabs = new ArrayList<>();
        // Only shown TextViews of the strip are collected, so hidden tabs are left out.
        collect(app.find("pager_tab_strip"), TextView.class, tabs);
        List<String> titles = new ArrayList<>();
        for (TextView tab : tabs) {
            titles.add(tab.getText().toString());
        }
        return titles;
    }

    private static <T> void collect(View view, Class<T> type, List<T> found) {
        // A hidden view ends the descent, so nothing inside a hidden parent is collected.
        if (!view.isShown()) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The view with this id that lies inside the window (the pager's current page). */
    private static <T extends View> T onScreen(AppDriver app, String id, Class<T> type) {
        T found = app.waitFor(() -> {
            List<T> views = new ArrayList<>();
            collect(app.screen(), type, views);
            for (T view : views) {
                // getId() > 0 skips views without an id, for which getResourceEntryName would
                // throw. getGlobalVisibleRect is false for views entirely outside the window, so
                // the pager's off-screen pages are passed over.
                if (view.getId() > 0 && id.equals(view.getResources().getResourceEntryName(view.getId()))
                        && view.getGlobalVisibleRect(new Rect())) {
                    return view;
                }
            }
            return null;
        });
        if (found == null) {
            throw new AssertionError("No " + id + " on screen");
        }
        return found;
    }

    /** Other readers open the article on the server, which counts for its most read list. */
    private static void read(String articleId, int times) throws IOException {
        for (int i = 0; i < times; i++) {
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("backend.url") + "articles/" + articleId).openConnection();
            // Each request counts once only if its body is read to the end.
            try (InputStream in = connection.getInputStream()) {
                in.readAllBytes();
            }
        }
    }
}
