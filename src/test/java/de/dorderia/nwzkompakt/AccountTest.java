/*
 * Robolectric tests that drive the app through AppDriver and the static helpers of DrawerTest,
 * then check both what the screen shows and what the backend stored, read over HTTP. Each test
 * opens a fresh app. Tests that need a clean account make one with newUser: its first value is the
 * login name, its second the user id used in REST paths, and its third is passed along with each
 * get and post. The private helpers at the end look up rows, icons, nested fragments and field
 * errors in the view tree.
 */
package de.dorderia.nwzkompakt;

import static de.dorderia.nwzkompakt.DrawerTest.drawer;
import static de.dorderia.nwzkompakt.DrawerTest.drawerTap;
import static de.dorderia.nwzkompakt.DrawerTest.get;
import static de.dorderia.nwzkompakt.DrawerTest.logIn;
import static de.dorderia.nwzkompakt.DrawerTest.newUser;
import static de.dorderia.nwzkompakt.DrawerTest.openApp;
import static de.dorderia.nwzkompakt.DrawerTest.openDrawer;
import static de.dorderia.nwzkompakt.DrawerTest.post;
import static de.dorderia.nwzkompakt.DrawerTest.textsIn;
import static de.dorderia.nwzkompakt.DrawerTest.visiblePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import de.dorderia.nwzkompakt.presentation.activities.StartListConfigurationActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.page.article.article.ArticleFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity;

/**
 * Accounts as a user works them: login and registration from the drawer, "my topics",
 * following an article's author, and the start-page configuration. The last three have no button
 * in the program that leads to them (see the notes at each test); those tests call the program's
 * own opener that such a button would call, and go on as a user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountTest {

    @Test
    public void newUserRegistersAndThenLogsIn() {
        AppDriver app = openApp();
        openDrawer(app);
        drawerTap(app, "Anmelden");
        app.tap("Registrieren");
        // The benefits come from the stand-in.
        assertTrue(app.texts().toString(), app.texts().contains("Themen folgen und persönliche Nachrichten erhalten"));

        // System.nanoTime makes the address unique, so repeated runs against the same backend are
        // not refused as already registered.
        String email = "j5-register-" + System.nanoTime() + "@example.com";
        app.type("register_email", email);
        app.type("register_password", "geheim123");
        app.tap("register_start_button_register");
        assertTrue(app.texts().toString(), app.texts().contains("Registrierung erfolgreich"));
        app.tap("register_success_buton_login");
        // The login screen opens filled in and logs in by itself.
        if (app.texts().contains("OK")) {
            app.tap("OK");
        }
        if (app.texts().contains("Ihr Testzeitraum beginnt")) {
            app.tap("Weiter");
        }

        openDrawer(app);
        // Success is checked twice: the drawer offers logging out, and the backend accepts the
        // same credentials with code 200 in its JSON answer.
        assertTrue(textsIn(drawer(app)).toString(), textsIn(drawer(app)).contains("Abmelden"));
        assertEquals(200, post("login", "username=" + URLEncoder.encode(email, StandardCharsets.UTF_8) + "&password=geheim123", null)
                .get("code").getAsInt());
    }

    @Test
    public void wrongLoginShowsTheAppsError() {
        AppDriver app = openApp();
        openDrawer(app);
        drawerTap(app, "Anmelden");

        app.typeInto("email_textinputlayout", "test@example.com");
        app.typeInto("password_textinputlayout", "falsch");
        app.tap("login_button");

        // The refusal is a toast, read from Robolectric's record of the latest toast; the login
        // screen stays open, which its forgotten-password link shows.
        assertEquals("Anmeldung fehlgeschlagen.", ShadowToast.getTextOfLatestToast());
        assertTrue(app.texts().contains("Passwort vergessen?"));
        // Closing the screen must leave the user logged out, so the drawer still offers login.
        app.tap("close_container");
        openDrawer(app);
        assertTrue(textsIn(drawer(app)).contains("Anmelden"));
    }

    @Test
    public void loginRefusesEmptyFieldsAndNamesTooManySessions() {
        AppDriver app = openApp();
        openDrawer(app);
        drawerTap(app, "Anmelden");

        // With both fields empty, each input layout carries its own error text instead of a toast.
        app.tap("login_button");
        assertEquals("Bitte geben Sie Ihre E-Mail-Adresse ein.", error(app, "email_textinputlayout"));
        assertEquals("Bitte geben Sie Ihr Passwort ein.", error(app, "password_textinputlayout"));

        // This account allows one session: the stand-in refuses the second login (code 231).
        post("login", "username=mehrfach%40example.com&password=geheim", null);
        app.typeInto("email_textinputlayout", "mehrfach@example.com");
        app.typeInto("password_textinputlayout", "geheim");
        app.tap("login_button");
        assertTrue(app.texts().toString(), app.texts().contains("Zu viele Anmeldungen"));
    }

    @Test
    public void registrationRefusesABadEmailAShortPasswordAndATakenEmail() {
        AppDriver app = openApp();
        openDrawer(app);
        drawerTap(app, "Anmelden");
        app.tap("Registrieren");

        // The three refusals are tried one after another on the same screen, and each step
        // overwrites both fields. Each check reads the newest toast, so a step that showed no new
        // toast would fail on the earlier text.
        app.type("register_email", "keine-adresse");
        app.type("register_password", "geheim123");
        app.tap("register_start_button_register");
        assertEquals("Bitte geben Sie eine gültige Email-Adresse an.", ShadowToast.getTextOfLatestToast());

        // A fresh address keeps this case from being refused as a taken email instead of a short
        // password.
        app.type("register_email", "j5-short-" + System.nanoTime() + "@example.com");
        app.type("register_password", "kurz");
        app.tap("register_start_button_register");
        assertEquals("Das Passwort muss mindestens 8 Zeichen lang sein.", ShadowToast.getTextOfLatestToast());

        // This address is one the backend already knows, as the login tests log in with it.
        app.type("register_email", "test@example.com");
        app.type("register_password", "geheim123");
        app.tap("register_start_button_register");
        assertEquals("Diese E-Mail-Adresse ist bereits registriert.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * "My topics" is opened by BaseActivity.openSubscriptionOverviewFragment, which the program
     * calls from the drawer's "Meine Themen" entry (not among the entries DrawerPresenter lists)
     * and from the settings button of the "meine-themen" page (a page MenuRepository drops from the
     * top menu).
     */
    @Test
    public void myTopicsListTheUsersTopicsAndOneRemovedIsGoneAfterARestart() {
        AppDriver app = openApp();
        openMyTopics(app);
        // Without a login, the opener shows a dialog asking the user to log in instead of the
        // list.
        assertTrue(app.texts().contains("Für diese Funktion müssen Sie angemeldet sein."));
        app.tap("OK");

        String[] user = newUser();
        // The topics are stored before login as a form field holding URL-encoded JSON, so the list
        // is filled from the server when the screen opens.
        post("user/" + user[1] + "/topics", "topics=" + URLEncoder.encode("{\"topics\":[{\"id\":\"location-bremen\",\"title\":\"Bremen\"},"
                + "{\"id\":\"org-werft\",\"title\":\"Werft\"},{\"id\":\"author-lea-hinrichs\",\"title\":\"Lea Hinrichs\"}]}", StandardCharsets.UTF_8), user[2]);
        logIn(app, user[0], "geheim123");
        openMyTopics(app);
        // The list shows titles in capitals, so the checks use upper case.
        assertTrue(app.texts().containsAll(Arrays.asList("BREMEN", "WERFT", "LEA HINRICHS")));

        // The row's last child is the remove button; settle lets the list redraw before the check.
        rowButton(app, "WERFT").performClick();
        app.settle();
        assertFalse(app.texts().contains("WERFT"));
        app.tap("done");

        // Relaunching loads the list anew, so the removal must have reached storage and not only
        // the screen.
        app.launch();
        openMyTopics(app);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("BREMEN", "LEA HINRICHS")));
        assertFalse(texts.toString(), texts.contains("WERFT"));
    }

    /**
     * The article's follow list is opened by ArticleFragment.openArticleSubscriptionFragment, which
     * ArticlePresenter calls for a tap on click_area_subscribe; the article screen has no such
     * button (showSubscriptionsButton is empty).
     */
    @Test
    public void followingAnArticlesAuthorStoresItAndTheListShowsItFollowed() {
        AppDriver app = openApp();
        String[] user = newUser();
        logIn(app, user[0], "geheim123");
        // Opens the article by tapping its headline on the start page.
        app.tap("Der Hafen meldet einen Rekordumsatz");
        openFollowList(app, "doc102001");
        assertTrue(app.texts().containsAll(Arrays.asList("SANNA ALBERS", "HAFEN")));
        // icon reports which drawable the selection button was created from: plus means not
        // followed, check means followed.
        assertEquals(R.drawable.my_topics_plus, icon(app, "SANNA ALBERS"));

        app.tapIn("SANNA ALBERS", "userSelectionState");
        assertEquals(R.drawable.item_check, icon(app, "SANNA ALBERS"));
        app.tap("done");

        // The backend must hold the tapped author and not the other entry of the list.
        JsonObject topics = get("user/" + user[1] + "/topics", user[2]);
        assertTrue(topics.toString(), topics.toString().contains("author-sanna-albers"));
        assertFalse(topics.toString(), topics.toString().contains("org-hafen"));
        // Reopening shows the state read back, so the author stays checked and the other entry
        // stays unfollowed.
        openFollowList(app, "doc102001");
        assertEquals(R.drawable.item_check, icon(app, "SANNA ALBERS"));
        assertEquals(R.drawable.my_topics_plus, icon(app, "HAFEN"));
    }

    /**
     * StartListConfigurationActivity is started by ResortActivity.openStartListConfigurationFragment,
     * which only the unjoined Drawer2Fragment calls. The start page is composed by the server for
     * the logged-in user and reloads when the choice is saved.
     */
    @Test
    public void startPageConfigurationSavesTheChosenRessortsAndTheStartPageShowsThem() {
        AppDriver app = openApp();
        String[] user = newUser();
        logIn(app, user[0], "geheim123");
        ((ResortActivity) app.activity()).openStartListConfigurationFragment();
        app.settle();
        assertTrue(app.activity() instanceof StartListConfigurationActivity);
        // A user without a choice has every ressort on the start page.
        List<String> texts = app.texts();
        // The list shows the chosen ressorts, then a heading for the excluded ones. That heading
        // being the last text means nothing is excluded; for example, 12 texts with the heading at
        // index 11 pass.
        assertEquals(texts.toString(), texts.size() - 1, texts.indexOf("Nicht auf der Startseite"));
        assertTrue(texts.toString(), texts.indexOf("SPORT") > texts.indexOf("Auswahl für die Startseite"));

        // Tapping the row's selection icon moves SPORT out of the start page, and done saves the
        // choice and returns.
        app.tapIn("SPORT", "userSelectionState");
        app.tap("done");

        assertTrue(app.activity() instanceof ResortActivity);
        // The start page shows one "Mehr aus" section per ressort, so Sport's section must be gone
        // after the save.
        List<String> startPage = startPage(app);
        assertTrue(startPage.toString(), startPage.containsAll(Arrays.asList("Mehr aus Politik", "Mehr aus Kultur")));
        assertFalse(startPage.toString(), startPage.contains("Mehr aus Sport"));
        String ressorts = get("user/" + user[1] + "/ressorts", user[2]).toString();
        // The check looks for the quoted ids, so a ressort id that only contains "sport" would not
        // match.
        assertTrue(ressorts, ressorts.contains("\"politik\"") && !ressorts.contains("\"sport\""));
        ((ResortActivity) app.activity()).openStartListConfigurationFragment();
        app.settle();
        texts = app.texts();
        // Reopening must place SPORT after the excluded heading and POLITIK before it, which shows
        // the choice was read back.
        assertTrue(texts.toString(), texts.indexOf("SPORT") > texts.indexOf("Nicht auf der Startseite"));
        assertTrue(texts.toString(), texts.indexOf("POLITIK") < texts.indexOf("Nicht auf der Startseite"));
    }

    // ------------------------------------------------------------------

    /** The texts of the start page, scrolled through from top to bottom. */
    private static List<String> startPage(AppDriver app) {
        RecyclerView list = visiblePage(app).findViewById(R.id.recyclerview);
        List<String> seen = new ArrayList<>(textsIn(list));
        // Only the rows the RecyclerView has laid out are in the view tree, so the list is
        // scrolled half its height at a time and the texts are collected after each step, repeats
        // included. The loop stops at the bottom or after 40 steps, whichever comes first.
        for (int i = 0; i < 40 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, list.getHeight() / 2);
            app.settle();
            seen.addAll(textsIn(list));
        }
        return seen;
    }

    private static void openMyTopics(AppDriver app) {
        ((BaseActivity) app.activity()).openSubscriptionOverviewFragment();
        app.settle();
    }

    private static void openFollowList(AppDriver app, String articleId) {
        // Finds the visible article fragment, however deeply it is nested, and asks it to open the
        // follow list for the given article id.
        articleFragment(((FragmentActivity) app.activity()).getSupportFragmentManager()).openArticleSubscriptionFragment(articleId);
        app.settle();
    }

    /**
     * Depth-first search: a visible ArticleFragment at this level is returned at once, otherwise
     * that fragment's children are searched before moving on to the next fragment. Returns null
     * when none is found.
     */
    private static ArticleFragment articleFragment(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof ArticleFragment && fragment.isVisible()) {
                return (ArticleFragment) fragment;
            }
            ArticleFragment inside = articleFragment(fragment.getChildFragmentManager());
            if (inside != null) {
                return inside;
            }
        }
        return null;
    }

    /** The button at the end of the list row that shows the text. */
    private static View rowButton(AppDriver app, String text) {
        // Expects the text view to sit directly in the row layout, with the button as the row's
        // last child.
        ViewGroup row = (ViewGroup) app.find(text).getParent();
        return row.getChildAt(row.getChildCount() - 1);
    }

    private static int icon(AppDriver app, String rowText) {
        ImageView button = app.findIn(rowText, "userSelectionState");
        // getCreatedFromResId gives the drawable's resource id, so callers compare resource ids,
        // not pixels.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private static String error(AppDriver app, String id) {
        CharSequence error = ((TextInputLayout) app.find(id)).getError();
        // Gives null when the field has no error, so an assertEquals against an expected text
        // fails showing null.
        return error == null ? null : error.toString();
    }
}
