/*
 * Drives the app from its launcher through an in-process AppDriver against the HTTP backend named
 * by the backend.url property, and checks what an article reader sees and what leaves the app.
 * Each test starts from mainScreen, which resets the backend, marks onboarding done and declines
 * consent. Tests then read state back in three ways: fragments looked up by tag, the URL the
 * Robolectric WebView last loaded, and intents started outside the app. Links are followed by
 * asking the page's WebViewClient directly, so routing rules can be checked without a real
 * browser. Login and bookmark checks also call the backend over HTTP with the stored access token.
 */
package de.dorderia.nwzkompakt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.page.article.ArticleParentFragment;
import de.dorderia.nwzkompakt.presentation.page.article.article.ArticleFragment;
import de.dorderia.nwzkompakt.presentation.page.article.article.PictureGalleryFragment;
import de.dorderia.nwzkompakt.presentation.page.monthpass.MonthPassFragment;
import de.dorderia.nwzkompakt.presentation.page.onboarding.login.LoginFragmentV2;
import de.dorderia.nwzkompakt.presentation.page.resort.subresort.SubResortFragment;

/**
 * Reading an article: the article page, the pager, share, bookmark, pull to reload, the
 * routing of links on the page, the website page and the paywall gate, from the launcher as a user
 * goes. The WebView is Robolectric's: it records the URL it is asked to load, and a link is
 * followed by handing it to the page's WebViewClient as the page would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArticleTest {

    /** A teaser on the start page (politik, not premium). */
    private static final String TEASER = "Die Bürgerschaft beschließt den neuen Haushalt";
    /** A premium (plus) article in the headlines. */
    private static final String PREMIUM = "Der Stadtrat beschließt den neuen Haushalt";

    // ------------------------------------------------------------------ jobs

    @Test
    public void teaserOpensTheArticlePageWithItsParametersAndBackClosesIt() {
        AppDriver app = mainScreen();

        // Opening the teaser adds the ArticleParentFragment; its inner ArticleFragment's WebView
        // records the URL it was asked to load.
        app.tap(TEASER);
        String page = page(article(app));
        // The page URL carries platform and a tid parameter, and ends with ci=true and a fragment
        // part, which the next check requires.
        assertTrue(page, page.startsWith(base() + "artikel/politik-doc101002?platform=android&tid="));
        assertTrue(page, page.contains("&ci=true#"));
        for (String id : new String[]{"click_area_back", "click_area_share", "click_area_bookmark"}) {
            assertTrue(id, app.find(id).isShown());
        }
        // A teaser that is not premium must not raise the paywall.
        assertNull(fragment(app, "MonthPassFragment"));

        // The back button removes the whole article screen, not just the inner page.
        app.tap("click_area_back");
        assertNull(fragment(app, "ArticleParentFragment"));
    }

    @Test
    public void theArticleLiesOverTheToolbarTillItsBackButtonClosesIt() {
        AppDriver app = mainScreen();
        View drawerButton = app.find("click_area_drawer");
        app.tap(TEASER);

        // a finger at the toolbar's drawer button meets the article's back button lying over it
        app.tapAt(drawerButton);
        // tapAt hits whatever view lies at the drawer button's screen position, so the article's
        // back button receives this tap and the drawer stays shut.
        assertNull(fragment(app, "ArticleParentFragment"));

        // the toolbar is on top again: the same place opens the drawer
        app.tapAt(drawerButton);
        // frames() lets the drawer animation run before its visibility is checked.
        assertTrue(app.frames().activity().findViewById(R.id.drawer_container).isShown());
    }

    @Test
    public void swipingThePagerShowsTheNextArticleOfTheResort() {
        AppDriver app = mainScreen();

        // as BaseActivity.openArticleParentFragment(ressortKey, position) opens a resort's articles
        ((BaseActivity) app.activity()).openArticleParentFragment("politik", 1);
        // settle() runs the pending fragment transaction, because openArticleParentFragment only
        // queues it.
        app.settle();
        ViewPager pager = app.find("article_viewpager");
        // The shown page is looked up by the pager's current index; String.valueOf turns a not yet
        // loaded null into "null" so startsWith fails with a message instead of throwing.
        String page = app.waitFor(() -> page(page(app, pager)));
        assertTrue(page, String.valueOf(page).startsWith(base() + "artikel/politik-doc101002?"));

        app.swipeLeft(pager);
        // One left swipe from position 1 moves the pager to index 2, which maps to the next
        // document, 101003.
        assertEquals(2, pager.getCurrentItem());
        page = app.waitFor(() -> page(page(app, pager)));
        assertTrue(page, String.valueOf(page).startsWith(base() + "artikel/politik-doc101003?"));

        // leaving the app and coming back keeps the article swiped to
        app.leave().comeBack();
        // The same pager instance must still show index 2 after the activity is paused and
        // resumed.
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void shareHandsTheArticlesLinkToTheChooser() {
        AppDriver app = mainScreen();
        app.tap(TEASER);

        app.find("click_area_share").performClick();
        // The share button starts a chooser whose EXTRA_INTENT holds the actual ACTION_SEND
        // intent.
        Intent chooser = app.startedOutside();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the bare article URL, without the platform and tid query the page was
        // loaded with.
        assertEquals(base() + "artikel/politik-doc101002", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bookmarkAsksALoggedOutUserToLogInAndIsKeptForALoggedInOne() throws Exception {
        AppDriver app = mainScreen();
        app.tap(TEASER).tap("click_area_bookmark");
        // A logged out reader gets only a login notice and no bookmark is stored.
        assertTrue(app.texts().toString(), app.texts().contains("Für diese Funktion müssen Sie angemeldet sein."));
        app.back().back();

        // A freshly registered reader starts with no bookmarks, so the later check sees only this
        // one article.
        String email = newReader();
        logIn(app, email, "geheim1");
        app.tap(TEASER);
        ImageView bookmark = app.find("click_area_bookmark");
        app.tap("click_area_bookmark");
        // The bookmark icon is swapped to the active drawable once the server accepted the
        // bookmark.
        assertEquals(R.drawable.ic_bookmarkaktiv_icon, shadowOf(bookmark.getDrawable()).getCreatedFromResId());

        // kept on the server for this user ...
        String userId = prefs().getStringSynchronously("nwz.user.id");
        // The user id and access token are read from the same preferences the app wrote at login,
        // so the request runs as that reader.
        String token = prefs().getStringSynchronously("nwz.login.access.token");
        // Checks the raw JSON response for an artikel array holding just this document id.
        assertTrue(get("user/" + userId + "/bookmarks", token).contains("\"artikel\":[\"doc101002\"]"));
        // ... and listed under the bookmarks in the drawer
        app.back();
        app.tap("click_area_drawer").frames();
        app.tap("Meine Merkliste");
        // The bookmark list shows in a SubResortFragment found by its TAG; its texts are collected
        // from its own view tree.
        assertTrue(texts(fragment(app, SubResortFragment.TAG).getView()).contains(TEASER));
    }

    @Test
    public void linksOnThePageOpenArticlesInTheAppAndOtherSitesInTheBrowser() {
        AppDriver app = mainScreen();
        app.tap(TEASER);
        WebView web = web(article(app));

        // A link to a document on the publisher's host is taken over by the app (true) and
        // reloaded as an app article page under base().
        assertTrue(follow(web, "https://www.regional-news.example/politik/haushalt-doc101005"));
        app.settle();
        assertTrue(page(web), page(web).startsWith(base() + "artikel/politik-doc101005?platform=android&"));

        // A link to another host is also taken over, but handed to the browser as an ACTION_VIEW
        // intent.
        assertTrue(follow(web, "https://www.example.org/veranstaltungen"));
        Intent browser = app.startedOutside();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/veranstaltungen", browser.getDataString());
    }

    @Test
    public void pullingThePageDownReloadsIt() {
        AppDriver app = mainScreen();
        app.tap(TEASER);
        WebView web = web(article(app));
        assertEquals(0, shadowOf(web).getReloadInvocations());

        // The WebView's parent is the pull-to-refresh container; one pull must cause exactly one
        // reload.
        app.pull((View) web.getParent());
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void premiumArticleOpensTheMonthPassForAReaderWhoHasNotPaid() {
        AppDriver app = mainScreen();

        // The premium article is listed in the newsticker tab; opening it without a paid pass puts
        // the MonthPassFragment on screen.
        app.tap("navigation_newsticker").tap(PREMIUM);
        assertTrue(fragment(app, "MonthPassFragment") instanceof MonthPassFragment);
        assertTrue(app.texts().toString(), app.texts().contains("Weiterlesen mit dem Monatspass"));
    }

    @Test
    public void privacyLinkOfThePaywallOpensTheWebsitePageAndItsBackButtonClosesIt() {
        AppDriver app = mainScreen();
        app.tap("navigation_newsticker").tap(PREMIUM);

        app.tap("Datenschutz");
        Fragment website = fragment(app, "WebsiteFragment");
        String page = page(web(website));
        // The privacy page loads in a WebsiteFragment with view=frameless and platform added and
        // ci=true before the fragment part.
        assertTrue(page, page.startsWith("https://www.news-portal.example/datenschutz/?view=frameless&platform=android&ci=true#"));
        // The website page hides its share button.
        assertFalse(website.getView().findViewById(R.id.click_area_share).isShown());

        website.getView().findViewById(R.id.click_area_back).performClick();
        // The click only queues the fragment removal; settle() runs it before the check.
        app.settle();
        assertNull(fragment(app, "WebsiteFragment"));
        // Closing the website page returns to the paywall, which was left open below it.
        assertTrue(app.texts().contains("Weiterlesen mit dem Monatspass"));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void linkRoutingByKindOfLink() {
        // Each case calls follow() and checks its return value: true means the app handled the
        // link, false leaves loading to the WebView.
        AppDriver app = mainScreen();
        app.tap(TEASER);
        WebView web = web(article(app));

        // phone numbers go to the dialer, taboola links to the browser even on the publisher's host
        assertTrue(follow(web, "tel:0421123456"));
        // The dialer intent carries the tel URI unchanged.
        Intent dial = app.startedOutside();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0421123456", dial.getDataString());
        assertTrue(follow(web, "https://www.regional-news.example/taboola/empfehlung"));
        assertEquals("https://www.regional-news.example/taboola/empfehlung", app.startedOutside().getDataString());

        // mail goes to a mail app with the address, or tells that there is none
        assertTrue(follow(web, "mailto:leserservice@example.com?subject=Frage"));
        // Without any app resolving ACTION_SENDTO the app shows a toast; settle() lets it be
        // posted.
        app.settle();
        assertEquals("No email client found.", ShadowToast.getTextOfLatestToast());
        // Robolectric's package manager resolves no intent until told to; registering this
        // ResolveInfo for mailto makes a mail app available.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "org.example.mail";
        mailApp.activityInfo.name = "org.example.mail.Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        assertTrue(follow(web, "mailto:leserservice@example.com?subject=Frage"));
        Intent mail = app.startedOutside();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The address is taken from the mailto URI and the subject query is left out of
        // EXTRA_EMAIL.
        assertEquals("leserservice@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // a mail link without an address opens nothing
        assertTrue(follow(web, "mailto:"));
        // The mailto link is still consumed (true), yet no intent is started.
        assertNull(app.startedOutside());

        // "noamp" links load as they are in the same page; terms pages are left to the WebView
        assertTrue(follow(web, "https://www.regional-news.example/service/hilfe?noamp=true"));
        app.settle();
        // The noamp link keeps its own query and gets platform appended after it.
        assertTrue(page(web), page(web).startsWith("https://www.regional-news.example/service/hilfe?noamp=true&platform=android"));
        // False: the WebView is left to load the terms page itself.
        assertFalse(follow(web, "https://www.example.org/agb"));

        // picture galleries open on their own page
        assertTrue(follow(web, "https://www.regional-news.example/newsapp_bildergalerie/hafen"));
        app.settle();
        // The gallery opens as a PictureGalleryFragment found by its TAG, whose WebView loads the
        // gallery URL with parameters added.
        assertTrue(page(web(fragment(app, PictureGalleryFragment.TAG))).startsWith("https://www.regional-news.example/newsapp_bildergalerie/hafen?"));

        // the login link opens the app's login
        assertTrue(follow(web, "https://www.regional-news.example/sso/login"));
        app.settle();
        // The login fragment's tag comes from its Kotlin companion object.
        assertNotNull(fragment(app, LoginFragmentV2.Companion.getTAG()));
    }

    @Test
    public void homeLinkOnAWebPageClosesIt() {
        AppDriver app = mainScreen();
        // This subscriber page shows in an ArticleFragment added directly to the activity, not
        // inside the article pager.
        app.tap("navigation_abo").tap("Meine Daten ändern");
        Fragment webPage = fragment(app, "ArticleFragment");
        assertTrue(page(web(webPage)).startsWith("https://login.newspaper.example/frontend/daten.php"));

        assertTrue(follow(web(webPage), "https://www.regional-news.example/home"));
        app.settle();
        // Following the publisher's home link from that page removes the fragment instead of
        // loading the link.
        assertNull(fragment(app, "ArticleFragment"));
        assertTrue(app.texts().contains("Meine Daten ändern"));
    }

    @Test
    public void shareAfterFollowingALinkHandsTheLinkedArticle() {
        AppDriver app = mainScreen();
        app.tap(TEASER);
        WebView web = web(article(app));
        follow(web, "https://www.regional-news.example/politik/haushalt-doc101005");
        app.settle();

        app.find("click_area_share").performClick();
        Intent send = app.startedOutside().getParcelableExtra(Intent.EXTRA_INTENT);
        // Share uses the article last navigated to inside the WebView, not the teaser first
        // opened.
        assertEquals(base() + "artikel/politik-doc101005", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anArticleReadBeforeOpensAgain() {
        AppDriver app = mainScreen();
        app.tap(TEASER).back();
        // A second article is read in between, so reopening the first is not just a repeat of the
        // last screen.
        app.tap("Der Hafen meldet einen Rekordumsatz").back();

        app.tap(TEASER);
        String page = page(article(app));
        // The null check keeps a failure to load from surfacing as a NullPointerException inside
        // the message.
        assertTrue(page, page != null && page.startsWith(base() + "artikel/politik-doc101002?"));
    }

    @Test
    public void subscribersPageCarriesTheirIdAndTokenHashAndNoPaywall() throws Exception {
        AppDriver app = mainScreen();
        // The login data match an account the backend returns with user id u1001.
        logIn(app, "test@example.com", "geheim");

        app.tap("navigation_newsticker").tap(PREMIUM);
        String token = prefs().getStringSynchronously("nwz.login.access.token");
        String page = page(article(app));
        // For a subscriber tid is the SHA-1 of the access token and uid is the user id, and the
        // page loads with no paywall.
        assertTrue(page, page.startsWith(base() + "artikel/politik-doc101004?platform=android&tid=" + sha1(token) + "&uid=u1001&ci=true#"));
        assertNull(fragment(app, "MonthPassFragment"));
    }

    // ------------------------------------------------------------------ helpers

    /** The main screen of a user past onboarding who declined the consent layer. */
    private static AppDriver mainScreen() {
        // backend() is called before any app access so each test starts against fresh backend
        // data.
        AppDriver.backend();
        prefs().setOnboardingDone();
        // The consent layer shows on the main screen; declining it gives every test the same
        // no-consent state and clears the layer from the tap targets.
        return new AppDriver().launch().tap("Alle ablehnen");
    }

    private static de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository prefs() {
        return App.getComponent().getDataModule().getSharedPreferencesRepository();
    }

    private static void logIn(AppDriver app, String email, String password) {
        // Login is reached through the subscription tab; after login the news tab is opened so
        // callers continue from the start page.
        app.tap("navigation_abo").tap("Anmelden");
        app.typeInto("email_textinputlayout", email);
        app.typeInto("password_textinputlayout", password);
        app.tap("login_button");
        app.tap("navigation_news");
    }

    /** A reader of their own, registered on the backend stand-in; returns the e-mail (password "geheim1"). */
    private static String newReader() throws Exception {
        // System.nanoTime() makes the address unique per call, so registering never clashes with a
        // reader left from an earlier run.
        String email = "leser" + System.nanoTime() + "@example.com";
        HttpURLConnection connection = (HttpURLConnection) new URL(base() + "register/wk").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The form body is sent as UTF-8 without URL-encoding its values.
        connection.getOutputStream().write(("userEmail=" + email + "&password=geheim1").getBytes(StandardCharsets.UTF_8));
        // The registration endpoint answers in its JSON with code 200 on success.
        assertTrue(read(connection).contains("\"code\":200"));
        return email;
    }

    private static String get(String path, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(base() + path).openConnection();
        // Sends the access token as a Bearer token, as the app does for user calls.
        connection.setRequestProperty("Authorization", "Bearer " + token);
        return read(connection);
    }

    private static String read(HttpURLConnection connection) throws Exception {
        // getInputStream performs the request and throws on an HTTP error status, which fails the
        // calling test; the stream is closed after reading.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String sha1(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        // Hashes the token's ISO-8859-1 bytes and prints each digest byte as two lowercase hex
        // digits, e.g. byte 10 gives "0a" and byte -1 gives "ff", for 40 characters in all.
        for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.ISO_8859_1))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String base() {
        // Paths are appended straight onto this value, so it has to end with a slash.
        return System.getProperty("backend.url");
    }

    private static Fragment fragment(AppDriver app, String tag) {
        // Returns null when no fragment has this tag, which the assertNull checks rely on.
        return ((FragmentActivity) app.activity()).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The article page of the open article screen. */
    private static Fragment article(AppDriver app) {
        // The article page is a child of ArticleParentFragment; this throws if no article screen
        // is open.
        return fragment(app, "ArticleParentFragment").getChildFragmentManager().findFragmentByTag(ArticleFragment.TAG);
    }

    /** The pager's page that shows. */
    private static Fragment page(AppDriver app, ViewPager pager) {
        // FragmentPagerAdapter tags each page "android:switcher:" plus pager id plus position, so
        // the page at the current index can be found by that tag.
        return fragment(app, "ArticleParentFragment").getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.article_viewpager + ":" + pager.getCurrentItem());
    }

    private static WebView web(Fragment fragment) {
        return fragment.getView().findViewById(R.id.webview);
    }

    private static String page(Fragment fragment) {
        return page(web(fragment));
    }

    private static String page(WebView web) {
        // Null until the WebView has been asked to load a URL.
        return shadowOf(web).getLastLoadedUrl();
    }

    /** Follows a link on the page as the WebView does: asks the page's client whether it takes it. */
    private static boolean follow(WebView web, String link) {
        // Throws if the page has not set a WebViewClient.
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new Link(link));
    }

    /**
     * Depth-first, parent text before its children's; TextViews with empty text are skipped.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** A tapped link, as the WebView hands it to its client. */
    private static class Link implements WebResourceRequest {
        private final String url;

        Link(String url) {
            this.url = url;
        }

        /**
         * Fixed values stand for a user's tap in the main frame: no redirect, a gesture, GET and
         * no headers.
         */
        @Override public Uri getUrl() { return Uri.parse(url); }
        @Override public boolean isForMainFrame() { return true; }
        @Override public boolean isRedirect() { return false; }
        @Override public boolean hasGesture() { return true; }
        @Override public String getMethod() { return "GET"; }
        @Override public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
    }
}
