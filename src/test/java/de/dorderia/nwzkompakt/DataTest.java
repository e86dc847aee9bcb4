/*
 * Drives the app's data layer without any screen: setUp calls AppDriver.backend() and then takes
 * the DataModule from the app component. Each test blocks on the first value of the RxJava
 * observables that the use cases and repositories return. The tests cover resort paging, article
 * lookup, the top menu, search hit counts, login result codes and a bookmark's round trip from a
 * local toggle through posting and re-reading. Logins go through the login helper, which stores
 * username and password in shared preferences before calling a login use case that takes no
 * arguments.
 */
package de.dorderia.nwzkompakt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.dorderia.nwzkompakt.component.module.DataModule;
import de.dorderia.nwzkompakt.data.model.login.Login;
import de.dorderia.nwzkompakt.data.model.menu.TopmenuItem;
import de.dorderia.nwzkompakt.data.model.resort.ArticleCard;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.data.repository.user.UserBookmarks;

/** The app's use cases, as DataModule wires them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    /**
     * Taken anew in setUp for every test; it is the source of each repository and use case called
     * below.
     */
    private DataModule data;

    @Before
    public void setUp() {
        // Runs before the component is read, so every test works against the backend prepared by
        // this call.
        AppDriver.backend();
        data = App.getComponent().getDataModule();
    }

    @Test
    public void resortPagesArticlesMenuAndSearch() {
        // toBlocking().first() waits for the first emission, so each assertion sees the finished
        // answer; pages are passed as strings, "1" then "2".
        List<ArticleCard> first = data.getResortUseCase().getResort("politik", "1").toBlocking().first().getAllContentPortsItemsCombined();
        List<ArticleCard> second = data.getResortUseCase().getResort("politik", "2").toBlocking().first().getAllContentPortsItemsCombined();
        assertFalse(first.isEmpty());
        // Different first ids show that the page argument changes the result. The second page must
        // not be empty either, or get(0) throws.
        assertNotEquals(first.get(0).id, second.get(0).id);

        assertFalse(data.getArticleRepository().getArticle("doc101001").toBlocking().first().title.isEmpty());

        List<TopmenuItem> topMenu = data.getMenuAndLocalAreaUseCase().listTopMenu().toBlocking().first();
        assertTrue(topMenu.stream().anyMatch(item -> "politik".equals(item.id)));

        // This term is expected to give exactly ten hits. A term with no match gives an empty
        // combined list, not an error.
        assertEquals(10, data.getSearchUseCase().search("Hafen").toBlocking().first().getAllContentPortsItemsCombined().size());
        assertTrue(data.getSearchUseCase().search("Zzyzx").toBlocking().first().getAllContentPortsItemsCombined().isEmpty());
    }

    @Test
    public void loginChecksTheCredentials() {
        // A wrong password answers 401. The right one answers 200 and fills in the user id.
        assertEquals(401, login("test@example.com", "falsch").code);
        Login ok = login("test@example.com", "geheim");
        assertEquals(200, ok.code);
        assertEquals("u1001", ok.userId);
        // This first login is made only for its effect; the assertion is on the second login of
        // the same account, which is expected to answer 231.
        login("mehrfach@example.com", "geheim");
        assertEquals(231, login("mehrfach@example.com", "geheim").code);
    }

    @Test
    public void bookmarksArePostedAndReadBack() {
        // nanoTime makes the address differ on each run, so every run registers an account not
        // seen before.
        String email = "leser" + System.nanoTime() + "@example.com";
        assertEquals(200, data.getRegisterUseCase().register("Lea", "Leser", email, "geheim1", true).toBlocking().first().code);
        Login login = login(email, "geheim1");
        assertEquals(200, login.code);

        UserBookmarks bookmarks = data.getUserUseCase().getUserBookmarks();
        // Loading and caching this user's bookmarks comes before the first check, so the bookmarks
        // resort reflects a new account's empty list.
        bookmarks.getUserBookmarksAndCache(login.userId).toBlocking().first();
        assertTrue(data.getResortUseCase().getBookmarksResort().toBlocking().first().getAllContentPortsItemsCombined().isEmpty());

        // The toggle is posted with postUserBookmarks, and the list is then read back through
        // getUserBookmarksAndCache to confirm that the backend holds the id.
        bookmarks.toggleArticleIsBookmarked("doc104002", null);
        bookmarks.postUserBookmarks().toBlocking().first();
        assertTrue(bookmarks.getUserBookmarksAndCache(login.userId).toBlocking().first().contains("doc104002"));
        assertEquals(1, data.getResortUseCase().getBookmarksResort().toBlocking().first().getAllContentPortsItemsCombined().size());

        // This second toggle is never posted, yet the bookmarks resort is empty at once, so that
        // resort follows the local toggle state.
        bookmarks.toggleArticleIsBookmarked("doc104002", null);
        assertTrue(data.getResortUseCase().getBookmarksResort().toBlocking().first().getAllContentPortsItemsCombined().isEmpty());
    }

    /**
     * Uses the synchronous puts because the login use case runs straight after them and must find
     * both values already stored.
     */
    private Login login(String user, String password) {
        SharedPreferencesRepository prefs = data.getSharedPreferencesRepository();
        prefs.putLoginUsernameSynchronously(user);
        prefs.putLoginPasswordSynchronously(password);
        return data.getLoginFollowUseCase().login().toBlocking().first();
    }
}
