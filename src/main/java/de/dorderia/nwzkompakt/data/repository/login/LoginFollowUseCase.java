/*
 * Coordinates the login session: logging in with the stored credentials, saving the returned
 * tokens and user data, logging out, and answering whether the user is logged in. Most state lives
 * in SharedPreferencesRepository under fixed string keys that the login, logout and check methods
 * must keep in step. The WebView CookieManager holds the cookies for the site. login reads the
 * username and password and calls LoginRepository; saveLoginResponseAndUser then writes the
 * session keys, loads the User and sets cookies. logout clears the same keys and cookies and
 * pushes false to the ObserverRepository login state, and the follow methods depend on the same
 * credential check.
 */
package de.dorderia.nwzkompakt.data.repository.login;

import android.util.Base64;
import android.webkit.CookieManager;

import com.google.gson.Gson;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.component.module.CustomisableTracking;
import de.dorderia.nwzkompakt.data.enums.SubscriptionType;
import de.dorderia.nwzkompakt.data.model.login.Login;
import de.dorderia.nwzkompakt.data.model.subscriptions.Subscriptions;
import de.dorderia.nwzkompakt.data.model.user.User;
import de.dorderia.nwzkompakt.data.repository.menu.MenuAndLocalAreaUseCase;
import de.dorderia.nwzkompakt.data.repository.observer.ObserverRepository;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.data.repository.user.UserUseCase;
import de.dorderia.nwzkompakt.piano.PianoController;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.model.LoginViewModel;

import java.nio.charset.StandardCharsets;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.functions.Func4;
import rx.functions.Func7;

public class LoginFollowUseCase {

    private final LoginRepository loginRepository;
    private final UserUseCase userUseCase;
    private final SharedPreferencesRepository sharedPreferencesRepository;
    private final MenuAndLocalAreaUseCase menuAndLocalAreaUseCase;
    private final ObserverRepository observerRepository;

    public LoginFollowUseCase(LoginRepository loginRepository, UserUseCase userUseCase, SharedPreferencesRepository sharedPreferencesRepository, MenuAndLocalAreaUseCase menuAndLocalAreaUseCase, ObserverRepository observerRepository) {
        this.loginRepository = loginRepository;
        this.userUseCase = userUseCase;
        this.sharedPreferencesRepository = sharedPreferencesRepository;
        this.menuAndLocalAreaUseCase = menuAndLocalAreaUseCase;
        this.observerRepository = observerRepository;
    }

    /**
     * Zip pairs the first stored username with the first stored password; if either read emits
     * nothing, no request is made and the result completes without an item. The LoginViewModel
     * only carries the two values to the repository call.
     */
    public Observable<Login> login() {
        return
                Observable.zip(
                        sharedPreferencesRepository.getLoginUsername(),
                        sharedPreferencesRepository.getLoginPassword(),
                        (username, password) -> new LoginViewModel(username, password, false))
                        .flatMap(loginPostModel -> loginRepository.login(loginPostModel.username, loginPostModel.password))
                        .flatMap(login -> {
                            // The tracking user id is set before the session is saved, so it stays
                            // set even if the writes or the user fetch fail afterwards.
                            App.getComponent().getTrackingModule().setUserId(login.userId);
                            return saveLoginResponseAndUser(login);
                        });
    }

    /**
     * Zips six preference writes with the user fetch for the new token. The combiner runs only
     * once all seven have emitted, and an error from any of them ends the result with that error,
     * with no cookies set and no tracking. The timestamp written here is what
     * checkIfReloginIsNeeded compares against, and the valid-credentials flag is one of the values
     * userHasValidLoginCredentials requires.
     */
    private Observable<Login> saveLoginResponseAndUser(Login login) {
        return Observable.zip(
                sharedPreferencesRepository.put("nwz.user.id", login.userId),
                sharedPreferencesRepository.put("nwz.login.access.token", login.tokenId),
                sharedPreferencesRepository.putBoolean("nwz.DIRTY_HACK_CAUSED_OF_BADAPI_DESIGN", true),
                sharedPreferencesRepository.putLong("nwz.login.timestamp.of.last.login.reset", System.currentTimeMillis()),
                sharedPreferencesRepository.putBoolean("nwz.login.user.has.valid.credentials", true),
                sharedPreferencesRepository.put("nwz.user.first.name", login.userName),
                userUseCase.getUser(login.tokenId),
                new Func7<String, String, Boolean, Long, Boolean, String, User, Login>() {
                    @Override
                    public Login call(String s, String s2, Boolean aBoolean,
                                      Long aLong, Boolean aBoolean2, String s3, User user) {
                        // Cookies are built from the fetched User, not from the Login, and
                        // checkCookies then reads the stored cookie string back.
                        setCookies(user);
                        checkCookies();

                        CustomisableTracking.INSTANCE.trackLoginSuccess();
                        PianoController.Companion.setPianoUserId(login.userId);
                        // The input Login is passed through unchanged; the write results and the
                        // User are used only for side effects.
                        return login;
                    }
                }
        );
    }

    public void continueLoginState() {
        // Republishes the logged-in state without reading or writing any stored value.
        observerRepository.subjectLoginState(true);
    }

    /**
     * The three steps before the return run at call time, even if the returned Observable is never
     * subscribed. The eight clears, the cookie removal and the false login state happen only on
     * subscription, once every write has emitted.
     */
    public Observable<Boolean> logout() {
        sharedPreferencesRepository.putBooleanSynchronously("nwz.user.isabopure", false);
        sharedPreferencesRepository.putIntegerSynchronously("nwz.user.abostudyType", 0);
        PianoController.Companion.setPianoUserId("");

        return Observable
                .zip(
                        sharedPreferencesRepository.putLoginUsername(""),
                        sharedPreferencesRepository.putLoginPassword(""),
                        sharedPreferencesRepository.put("nwz.login.access.token", ""),
                        sharedPreferencesRepository.put("nwz.user.id", ""),
                        sharedPreferencesRepository.put("nwz.user.first.name", ""),
                        sharedPreferencesRepository.putBoolean("nwz.login.user.has.valid.credentials", false),
                        sharedPreferencesRepository.putBoolean("nwz.user.issubscribed", false),
                        sharedPreferencesRepository.putBoolean("nwz.user.extendedData.digitaleAbocard", false),
                        (o, o2, o3, o4, o5, o6, o7, o8) -> {
                            // Cookies are removed whatever the consent state, whereas setCookies
                            // adds them only with tracking consent.
                            removeAllCookies();
                            checkCookies();

                            // Observers learn of the logout only after all eight stored values
                            // have been cleared.
                            observerRepository.subjectLoginState(false);

                            return true;
                        }
                );
    }

    /**
     * Emits true only if the username, password and access token are each non-null, non-empty and
     * not the key-not-found marker, and the valid-credentials flag is true. For example, after
     * logout the three strings are empty and the flag is false, so it emits false.
     */
    public Observable<Boolean> userHasValidLoginCredentials() {
        return
                Observable.zip(
                        sharedPreferencesRepository.getLoginUsername(),
                        sharedPreferencesRepository.getLoginPassword(),
                        sharedPreferencesRepository.get("nwz.login.access.token"),
                        sharedPreferencesRepository.getBoolean("nwz.login.user.has.valid.credentials"),
                        new Func4<String, String, String, Boolean, Boolean>() {
                            @Override
                            public Boolean call(String username, String password, String tokenId, Boolean isLoggedIn) {
                                return
                                        username != null && !username.isEmpty() && !username.equals("nwz.shared.preferences.keyNotFound") &&
                                                password != null && !password.isEmpty() && !password.equals("nwz.shared.preferences.keyNotFound") &&
                                                tokenId != null && !tokenId.isEmpty() && !tokenId.equals("nwz.shared.preferences.keyNotFound") &&
                                                isLoggedIn;
                            }
                        }
                );
    }

    public boolean hasUserDigitaleAboAccess() {
        // Synchronous read of a flag that logout resets to false; nothing in this class sets it to
        // true.
        return sharedPreferencesRepository.getBooleanSynchronously("nwz.user.extendedData.digitaleAbocard");
    }

    /**
     * Web Cookies
     */

    private void setCookies(User user) {
        // Both cookies are set only when app vendor tracking is activated in the consent settings;
        // otherwise no cookie is written at login.
        if (App.getComponent().getDataModule().getConsentUtils().isAppVendorTrackingActivated()) {
            CookieManager cookieManager = CookieManager.getInstance();
            String crfuidWebCookie = getCrfuid_Cookie(user);
            String uDataWebCookie = get_uData_Cookie(user);

            // Both cookies go to the same site URL, so the WebView sends them with its requests to
            // that site.
            cookieManager.setCookie("https://newsapp.newspaper.example/", crfuidWebCookie);
            cookieManager.setCookie("https://newsapp.newspaper.example/", uDataWebCookie);
        }
    }

    /**
     * Returns the cookie string currently stored for the site, or an empty string if CookieManager
     * throws; the exception is only printed.
     */
    private static String checkCookies() {
        String currentCookie = "";
        try {
            currentCookie = CookieManager.getInstance().getCookie("https://newsapp.newspaper.example/");
            return currentCookie;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentCookie;
    }

    /**
     * Builds a name=value pair from the user id; for example, a user id of 42 gives c-rfuid=42.
     */
    private String getCrfuid_Cookie(User user) {
        StringBuilder builderCrfuid = new StringBuilder();

        builderCrfuid.append("c-rfuid" + "=" + user.userId);
        return builderCrfuid.toString();
    }

    private String get_uData_Cookie(User user) {
        StringBuilder builder_uData = new StringBuilder();
        // The whole User object is serialized with a new Gson instance, so every field Gson picks
        // up ends up in the cookie value.
        String json = new Gson().toJson(user);
        // NO_WRAP keeps the Base64 text on one line, because a line break would cut off the cookie
        // value; for example, the JSON {"a":1} becomes _uData=eyJhIjoxfQ==.
        String b64 = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);

        builder_uData.append("_uData" + "=" + b64);
        return builder_uData.toString();
    }

    private void removeAllCookies() {
        // Clears every cookie in the app's WebView store, not only the two set at login; with a
        // null callback, completion is not observed.
        CookieManager.getInstance().removeAllCookies(null);
    }

    /**
     * NWZ ID FOLLOW
     */

    public Observable<Subscriptions> follow(SubscriptionType subscriptionType, String id) {
        // Goes on to follow only if the credential check emits true; otherwise the result
        // completes without an item.
        return userHasValidLoginCredentials().flatMap(new Func1<Boolean, Observable<Subscriptions>>() {
            @Override
            public Observable<Subscriptions> call(Boolean aBoolean) {
                if (aBoolean) {
                    return followSomething(subscriptionType, id);
                } else {
                    return Observable.empty();
                }
            }
        });
    }

    public Observable<Subscriptions> unfollow(SubscriptionType subscriptionType, String id) {
        return Observable.empty();
    }

    private Observable<Subscriptions> followSomething(SubscriptionType subscriptionType, String id) {
        // Zip gathers the stored user id, the token and a fresh credential check into one
        // FollowUnfollowDataHolder per emission.
        return Observable.zip(
                sharedPreferencesRepository.get("nwz.user.id"),
                sharedPreferencesRepository.get("nwz.login.access.token"),
                userHasValidLoginCredentials(),
                new Func3<String, String, Boolean, FollowUnfollowDataHolder>() {

                    @Override
                    public FollowUnfollowDataHolder call(String userId, String token, Boolean userHasValidCredentials) {
                        return new LoginFollowUseCase.FollowUnfollowDataHolder(userId, token, userHasValidCredentials);
                    }
                }
        ).flatMap(new Func1<FollowUnfollowDataHolder, Observable<Subscriptions>>() {
            @Override
            public Observable<Subscriptions> call(FollowUnfollowDataHolder followUnfollowDataHolder) {
                return Observable.empty();
            }
        });
    }

    @SuppressWarnings("unused")
    private Observable<Subscriptions> unfollowSomething(SubscriptionType subscriptionType, String id) {
        return Observable.zip(
                sharedPreferencesRepository.get("nwz.user.id"),
                sharedPreferencesRepository.get("nwz.login.access.token"),
                userHasValidLoginCredentials(),
                new Func3<String, String, Boolean, FollowUnfollowDataHolder>() {

                    @Override
                    public FollowUnfollowDataHolder call(String userId, String token, Boolean userHasValidCredentials) {
                        return new LoginFollowUseCase.FollowUnfollowDataHolder(userId, token, userHasValidCredentials);
                    }
                }
        ).flatMap(new Func1<FollowUnfollowDataHolder, Observable<Subscriptions>>() {
            @Override
            public Observable<Subscriptions> call(FollowUnfollowDataHolder followUnfollowDataHolder) {
                return Observable.empty();
            }
        });
    }

    public Observable<User> getUser() {
        // Fetches the user with the access token read synchronously at the moment the credential
        // check emits, once per emission.
        return userHasValidLoginCredentials().flatMap(new Func1<Boolean, Observable<User>>() {
            @Override
            public Observable<User> call(Boolean aBoolean) {
                return userUseCase.getUser(sharedPreferencesRepository.getStringSynchronously("nwz.login.access.token"));
            }
        });
    }

    /**
     * Non-static inner class that bundles the stored user id, the token and the credential result
     * for the follow and unfollow chains.
     */
    private class FollowUnfollowDataHolder {
        final String userId;
        final String token;
        final boolean userHasValidCredentials;

        public FollowUnfollowDataHolder(String userId, String token, boolean userHasValidCredentials) {
            this.userId = userId;
            this.token = token;
            this.userHasValidCredentials = userHasValidCredentials;
        }
    }

    public LoginRepository getLoginRepository() {
        return loginRepository;
    }

    /**
     * Synchronous check that uses only the user id and the token: both must be non-null, non-empty
     * and not the key-not-found marker. Unlike userHasValidLoginCredentials, it ignores the
     * username, the password and the valid-credentials flag, so a stored id and token make it true
     * even when the flag is false.
     */
    public boolean isUserLoggedIn() {
        String userId = sharedPreferencesRepository.getStringSynchronously("nwz.user.id");
        String token = sharedPreferencesRepository.getStringSynchronously("nwz.login.access.token");

        return
                userId != null && !userId.isEmpty() &&
                        !userId.equals("nwz.shared.preferences.keyNotFound") &&
                        token != null && !token.isEmpty() &&
                        !token.equals("nwz.shared.preferences.keyNotFound");
    }

    // true, if the last login reset is more than a day ago
    public boolean checkIfReloginIsNeeded() {
        // saveLoginResponseAndUser writes this timestamp at each successful login.
        Long timestampOfLastLoginReset = sharedPreferencesRepository.getLongSynchronously("nwz.login.timestamp.of.last.login.reset");
        // 86400000 ms is 24 × 60 × 60 × 1000, one day; BaseActivity.wasLastEventTooLongAgo makes
        // the actual comparison.
        boolean doRefresh = BaseActivity.wasLastEventTooLongAgo(System.currentTimeMillis(), timestampOfLastLoginReset, 86400000L);

        if (doRefresh) {
            return true;
        } else {
            return false;
        }
    }
}
