/*
 * Drives the running app through its navigation drawer as a user would: it taps views found by
 * their visible text or id, types into the search field and reads the texts shown on screen. Every
 * test starts from openApp, which prepares the backend, gives the device a new id, marks
 * onboarding done, launches the app and accepts the consent layer. openDrawer then opens the
 * drawer before each step that uses it. Some search terms act as commands: they switch the app
 * environment or show, end and reset the trial. newUser, post and get talk to the backend directly
 * over HttpURLConnection at the URL in the backend.url system property and return the parsed JSON
 * body.
 */
package de.dorderia.nwzkompakt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import de.dorderia.nwzkompakt.presentation.page.onboarding.OnboardingActivity;
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity;
import de.dorderia.nwzkompakt.presentation.page.resort.search.SearchResultFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.subresort.SubResortFragment;

/**
 * The drawer as a user works it: opened from the toolbar of the main screen, its resort
 * tree, search, bookmarks, login and logout, and the hidden search terms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DrawerTest {

    /**
     * A tap on a resort entry should close the drawer and bring that resort's page into view in
     * the pager.
     */
    @Test
    public void drawerListsTheMenuAndOpensAResort() {
        AppDriver app = openApp();

        openDrawer(app);
        List<String> drawer = textsIn(drawer(app));
        assertTrue(drawer.toString(), drawer.containsAll(Arrays.asList("Anmelden", "Ressorts", "Einstellungen",
                "Startseite", "Politik", "Wirtschaft", "Sport", "Kultur", "Lokales", "Moin", "Meine Merkliste", "Impressum")));

        drawerTap(app, "Sport");

        // The drawer must be closed after the tap. visiblePage reads only the page scrolled into
        // view, so articles of the start page or of Politik must not be among its texts.
        assertFalse(drawer(app).isShown());
        List<String> page = textsIn(visiblePage(app));
        assertTrue(page.toString(), page.contains("Der FC Weserstadt gewinnt das Heimspiel deutlich"));
        assertFalse(page.toString(), page.contains("Top-Themen") || page.contains("Der Senat beschließt den neuen Haushalt"));
    }

    @Test
    public void settingsTabOpensItsLinksAndScreens() {
        AppDriver app = openApp();
        openDrawer(app);
        // This entry switches the drawer to its settings list. The exact list fixes both the order
        // and that no other entry shows.
        drawerTap(app, "Einstellungen");
        List<String> settings = textsIn(app.activity().findViewById(R.id.settingsRecyclerView));
        assertEquals(Arrays.asList("Push-Mitteilungen", "Monatspass kaufen", "Feedback zur App", "Impressum", "AGB",
                "Datenschutzbestimmungen", "Datenerhebung"), settings);

        drawerTap(app, "Impressum");
        // Screens with web content show up among the texts as "web: " followed by the URL, so the
        // link and its frameless view parameter are checked that way.
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.startsWith("web: https://www.news-portal.example/impressum/?view=frameless")));
        app.back();

        // Feedback goes to a mail app; the drawer stays open.
        openDrawer(app);
        click(app, "Feedback zur App");
        Intent mail = app.startedOutside();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT. Its selector, with a mailto:
        // URI, limits the choice to mail apps.
        Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("mailto:"), send.getSelector().getData());

        // Nothing bought (the billing stand-in answers unpaid): the month pass offers its price.
        drawerTap(app, "Monatspass kaufen");
        // The price in the buy button comes from the billing answer, so the button text also shows
        // that a price was loaded.
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Weiterlesen mit dem Monatspass", "Jetzt für 4,99 € kaufen")));
        app.back();

        openDrawer(app);
        drawerTap(app, "Push-Mitteilungen");
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList(
                "Wählen Sie die Themen, zu denen Sie eine Push-Mitteilung erhalten möchten.", "Eilmeldungen", "Speichern")));
        app.back();

        openDrawer(app);
        drawerTap(app, "Datenerhebung");
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Alle akzeptieren", "Alle ablehnen")));
    }

    @Test
    public void searchListsTheArticlesWithTheWordAndAnEmptySearchFindsNone() {
        AppDriver app = openApp();

        openDrawer(app);
        search(app, "Rekordumsatz");

        // searchResults reads the view of the fragment tagged SearchResultFragment.TAG. The term
        // and the line "5 Treffer für" come as texts of their own, next to the five headlines.
        List<String> results = textsIn(searchResults(app));
        assertTrue(results.toString(), results.containsAll(Arrays.asList("Rekordumsatz",
                "Der Hafen meldet einen Rekordumsatz", "Die Werft meldet einen Rekordumsatz",
                "Der Mittelstand meldet einen Rekordumsatz", "Die Handwerkskammer meldet einen Rekordumsatz",
                "Der Einzelhandel meldet einen Rekordumsatz", "5 Treffer für")));
        // An article without the word must not be among the hits, so the result is filtered and
        // not the whole start page.
        assertFalse(results.toString(), results.contains("Der FC Weserstadt gewinnt das Heimspiel deutlich"));

        // The code sends an empty term on as it is; the stand-in finds nothing for it.
        app.back();
        openDrawer(app);
        search(app, "");

        results = textsIn(searchResults(app));
        assertTrue(results.toString(), results.contains("0 Treffer für"));
        assertFalse(results.toString(), results.contains("Der Hafen meldet einen Rekordumsatz"));

        // Speech input: without a recognizer on the device the app says so; with one, the first
        // words heard are searched for.
        app.back();
        openDrawer(app);
        app.tap("search_click_area_microphone");
        // By default Robolectric's package manager has no activity for ACTION_RECOGNIZE_SPEECH, so
        // the first tap only shows this toast.
        assertEquals("Speech recognition not supported", ShadowToast.getTextOfLatestToast());
        ComponentName recognizer = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
        shadowOf(app.activity().getPackageManager()).addActivityIfNotPresent(recognizer);
        // Registering an activity with that intent filter makes the second tap start the
        // recognizer instead of showing the toast.
        shadowOf(app.activity().getPackageManager()).addIntentFilterForActivity(recognizer, new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
        app.tap("search_click_area_microphone");
        // receiveResult hands the list back to the activity as if the recognizer had finished.
        // settle().frames() then lets the search run before its results are read.
        shadowOf(app.activity()).receiveResult(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Werft", "Welt"))));
        app.settle().frames();

        results = textsIn(searchResults(app));
        assertTrue(results.toString(), results.containsAll(Arrays.asList("Werft", "Die Werft meldet einen Rekordumsatz")));
        // The Hafen article's absence shows that the page holds the new search, not the one for
        // Rekordumsatz from earlier in this test.
        assertFalse(results.toString(), results.contains("Der Hafen meldet einen Rekordumsatz"));
    }

    @Test
    public void myBookmarksShowTheEmptyStateThenWhatWasBookmarked() {
        AppDriver app = openApp();
        // Index 0 of newUser is the e-mail. A freshly registered user has no bookmarks, so the
        // list below shows only its heading.
        logIn(app, newUser()[0], "geheim123");

        openDrawer(app);
        drawerTap(app, "Meine Merkliste");
        assertEquals(Arrays.asList("Meine Merkliste"), textsIn(bookmarks(app)));

        app.back();
        // Opening the article and tapping its bookmark control adds it. back returns to the main
        // screen before the drawer is opened again.
        app.tap("Der Hafen meldet einen Rekordumsatz");
        app.tap("click_area_bookmark");
        app.back();
        openDrawer(app);
        drawerTap(app, "Meine Merkliste");

        assertTrue(textsIn(bookmarks(app)).toString(), textsIn(bookmarks(app)).contains("Der Hafen meldet einen Rekordumsatz"));
    }

    @Test
    public void logoutFromTheDrawerClearsTheLogin() {
        AppDriver app = openApp();
        logIn(app, "test@example.com", "geheim");
        openDrawer(app);
        assertTrue(textsIn(drawer(app)).contains("Abmelden"));

        // After Abmelden the drawer must offer Anmelden again in place of Abmelden.
        drawerTap(app, "Abmelden");

        openDrawer(app);
        List<String> drawer = textsIn(drawer(app));
        assertTrue(drawer.toString(), drawer.contains("Anmelden"));
        assertFalse(drawer.toString(), drawer.contains("Abmelden"));
        // Bookmarks need a login again.
        drawerTap(app, "Meine Merkliste");
        assertTrue(app.texts().contains("Für diese Funktion müssen Sie angemeldet sein."));
    }

    @Test
    public void environmentSwitchTermRestartsWithTheOtherEnvironmentStored() {
        AppDriver app = openApp();
        openDrawer(app);

        // The environment in use is only named.
        search(app, "switchtolive");
        assertEquals("already in LIVE mode", ShadowToast.getTextOfLatestToast());
        // The activity is unchanged, so naming the current environment does not restart the app.
        assertTrue(app.activity() instanceof ResortActivity);

        search(app, "switchtostaging");

        // Switching restarts the app into onboarding with the DEV value stored as app environment,
        // so the term for staging maps to DEV.
        assertTrue(app.activity() instanceof OnboardingActivity);
        assertEquals(Constants.AppEnvironment.DEV.value,
                App.getComponent().getDataModule().getSharedPreferencesRepository().getAppEnvironment());
        assertTrue(app.texts().contains("Weiter"));
    }

    @Test
    public void trialTermsShowEndAndResetThisDevicesTrial() {
        AppDriver app = openApp();
        openDrawer(app);

        search(app, "showtrialstatus");
        // The device id is new for this test, so the status dialog finds no trial data yet.
        assertTrue(app.texts().toString(), app.texts().contains("Trial Info"));
        assertTrue(app.texts().toString(), String.join("\n", app.texts()).contains("No Trial Data found."));
        app.tap("OK");

        // After endtrialnow the dialog lists a start and a completion time, so the term creates
        // trial data for this device.
        search(app, "endtrialnow");
        String info = String.join("\n", app.texts());
        assertTrue(info, info.contains("Started Time:") && info.contains("Trial Completion:"));
        app.tap("OK");

        search(app, "resettrialpermission");
        // The reset is acknowledged by toast, and the status that follows is back to no trial
        // data.
        assertEquals("Re-enable trial:SUCCESS", ShadowToast.getTextOfLatestToast());
        search(app, "showtrialstatus");
        assertTrue(String.join("\n", app.texts()).contains("No Trial Data found."));
    }

    // ------------------------------------------------------------------
    // Steps shared with AccountTest

    /**
     * Starts the app from its launcher as a returning user of a device of its own (onboarding done
     * before) and accepts the consent layer of the first start.
     */
    static AppDriver openApp() {
        AppDriver.backend();
        // A new ANDROID_ID for each call gives each test a device of its own, so per-device data
        // such as the trial starts empty.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "j5-device-" + System.nanoTime());
        // Set before launch, so the start goes past onboarding straight to the consent layer and
        // then to ResortActivity.
        App.getComponent().getDataModule().getSharedPreferencesRepository().setOnboardingDone();
        AppDriver app = new AppDriver().launch();
        app.tap("Alle akzeptieren");
        assertTrue(app.activity() instanceof ResortActivity);
        return app;
    }

    static void openDrawer(AppDriver app) {
        // frames() lets frames pass after the tap, so the drawer counts as shown by the time it is
        // checked.
        app.tap("click_area_drawer").frames();
        assertTrue(drawer(app).isShown());
    }

    static View drawer(AppDriver app) {
        return app.activity().findViewById(R.id.drawer_container);
    }

    /** Taps an entry of the drawer (its texts appear on the main screen as well). */
    static void drawerTap(AppDriver app, String text) {
        click(app, text);
        // settle().frames() lets the work the tap started finish and be drawn before the next step
        // reads the screen.
        app.settle().frames();
    }

    /** Taps an entry of the drawer and lets no time pass, so an app it starts outside is seen. */
    static void click(AppDriver app, String text) {
        // The search is limited to the drawer, so the same text on the main screen is not matched.
        // The first shown match in depth-first order wins.
        View view = find(drawer(app), text);
        assertNotNull("The drawer shows no \"" + text + "\": " + textsIn(drawer(app)), view);
        // The matched text view is often not the view that handles clicks, so the walk goes up to
        // the first clickable ancestor, such as its row or button.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Types the term into the drawer's search field and presses the keyboard's search key. */
    static void search(AppDriver app, String term) {
        // frames() after the submit lets the result screen draw before its texts are read.
        app.type("search_input", term).submit("search_input").frames();
    }

    /** Logs in from the drawer, and goes on past the screens a login without subscription shows. */
    static void logIn(AppDriver app, String email, String password) {
        openDrawer(app);
        drawerTap(app, "Anmelden");
        app.typeInto("email_textinputlayout", email);
        app.typeInto("password_textinputlayout", password);
        app.tap("login_button");
        // The OK dialog and the trial screen show only for some accounts, so each is tapped only
        // when its text is on screen.
        if (app.texts().contains("OK")) {
            app.tap("OK");
        }
        if (app.texts().contains("Ihr Testzeitraum beginnt")) {
            app.tap("Weiter");
        }
    }

    /** A new user of the stand-in, registered there: e-mail (password geheim123), user id, token. */
    static String[] newUser() {
        String email = "j5-" + System.nanoTime() + "@example.com";
        // The form is built by hand, so the e-mail is URL-encoded; the fixed password needs no
        // encoding.
        JsonObject answer = post("register/wk", "userEmail=" + URLEncoder.encode(email, StandardCharsets.UTF_8) + "&password=geheim123", null);
        // The JSON answer is the message of the assertion, so a failed registration shows what the
        // backend returned.
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
        JsonObject data = answer.getAsJsonObject("data");
        // Array order is e-mail, userId, tokenId, read from the answer's data object.
        return new String[]{email, data.get("userId").getAsString(), data.get("tokenId").getAsString()};
    }

    static JsonObject post(String path, String form, String token) {
        return http("POST", path, form, token);
    }

    static JsonObject get(String path, String token) {
        return http("GET", path, null, token);
    }

    private static JsonObject http(String method, String path, String form, String token) {
        try {
            // backend.url is joined to the path as it stands, so it must end where a path can
            // follow.
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("backend.url") + path).openConnection();
            connection.setRequestMethod(method);
            // With a null token the request goes without an Authorization header.
            if (token != null) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            // A null form sends no body, which is how get makes its requests.
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Codes 400 and up are read from the error stream, because getInputStream throws for
            // them; either body must parse as a JSON object.
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            // Every failure, including a body that is not a JSON object, becomes an unchecked
            // IllegalStateException, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    static View find(View view, String text) {
        // A view that is not shown is skipped with all its children, so only text on screen can
        // match.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares with the CharSequence itself, so styled text matches too; the
        // whole text must be equal, not just a part.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts that show inside a view, top to bottom. */
    static List<String> textsIn(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A null view is allowed, so a fragment without a view gives an empty list.
        if (view == null || !view.isShown()) {
            return;
        }
        // Empty texts are left out, so blank labels do not pad the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static View fragmentView(AppDriver app, String tag) {
        // The activity must be a FragmentActivity. A missing fragment fails the test with the tag
        // in the message.
        Fragment fragment = ((FragmentActivity) app.activity()).getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("No fragment " + tag, fragment);
        return fragment.getView();
    }

    /** The page of the resort pager that is scrolled into view. */
    static View visiblePage(AppDriver app) {
        ViewPager pager = app.activity().findViewById(R.id.resort_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset is the one in view; the
            // pages the pager keeps beside it are not.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("No page in view");
    }

    private static View searchResults(AppDriver app) {
        return fragmentView(app, SearchResultFragment.TAG);
    }

    private static View bookmarks(AppDriver app) {
        return fragmentView(app, SubResortFragment.TAG);
    }
}
