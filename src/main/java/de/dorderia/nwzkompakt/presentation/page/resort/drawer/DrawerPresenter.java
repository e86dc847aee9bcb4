/*
 * Presents the navigation drawer: it loads the top menu, the base menu and the login state,
 * combines them into a MenuViewModel, and hands the result to the DrawerView through its own
 * Observer callbacks. attach must run first, because it stores the view, creates the
 * CompositeSubscription that every later stream is added to, and starts the first load. Row taps
 * arrive in onClick and are dispatched by the view's tag type and id, either to view actions or to
 * a reload of the menu or of a resort's children. Search text is written to shared preferences
 * through the TextWatcher and the voice result path, and the editor's search action either opens
 * results or handles a few fixed keywords.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.drawer;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.Constants;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.CustomisableTracking;
import de.dorderia.nwzkompakt.component.module.ThreadingModule;
import de.dorderia.nwzkompakt.data.model.menu.MenuBackButton;
import de.dorderia.nwzkompakt.data.model.menu.MenuChildHeaderItem;
import de.dorderia.nwzkompakt.data.model.menu.MenuFooterItem;
import de.dorderia.nwzkompakt.data.model.menu.MenuItem;
import de.dorderia.nwzkompakt.data.model.menu.MenuItemWithIcon;
import de.dorderia.nwzkompakt.data.model.menu.TopmenuItem;
import de.dorderia.nwzkompakt.data.repository.login.LoginFollowUseCase;
import de.dorderia.nwzkompakt.data.repository.menu.MenuAndLocalAreaUseCase;
import de.dorderia.nwzkompakt.data.repository.resort.ResortUseCase;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.presentation.model.MenuViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.Presenter;
import de.dorderia.nwzkompakt.presentation.type.MenuHierarchyState;
import de.dorderia.nwzkompakt.util.LayoutUtils;
import de.dorderia.nwzkompakt.util.LogUtils;
import de.dorderia.nwzkompakt.util.Utils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * A single object serves as listener for clicks, text changes, tab switches, speech, editor
 * actions and drawer events, and every outcome is reported back through the DrawerView stored in
 * attach.
 */
public class DrawerPresenter implements Presenter<DrawerView>, Observer<MenuViewModel>, View.OnClickListener, TextWatcher, TabHost.OnTabChangeListener, RecognitionListener, TextView.OnEditorActionListener, DrawerLayout.DrawerListener {
    /**
     * Package-visible so that other classes in this package can use the same request code value.
     */
    static final int SPEECH_RECOGNITION_REQUEST_CODE = 1002;

    /**
     * Display titles for the drawer's settings, footer and icon entries, passed to the item
     * constructors in the builder methods below.
     */
    private static final String NORDWEST_MEDENGRUPPE = "Beispiel Medienhaus";
    private static final String IMPRESSUM = "Impressum";
    private static final String AGB = "AGB";
    private static final String DATA_PROTECTION = "Datenschutzbestimmungen";
    private static final String DATA_COLLECTION = "Datenerhebung";
    private static final String BUY_SUBSCRIPTION = "Monatspass kaufen";
    private static final String MY_NOTIFICATIONS = "Meine Themen";
    private static final String MY_BOOKMARKS = "Meine Merkliste";
    private static final String CONTACT = "Kontakt";
    /**
     * Synthetic entry ids are negative number strings; onClick compares a tapped item's id against
     * them before it treats the id as a resort id.
     */
    private static final String SETTINGS_MENU_ITEM_FEEDBACK_ID = "-99";
    private static final String SETTINGS_MENU_ITEM_FEEDBACK_TITLE = "Feedback zur App";
    private static final String PUSH_NOTIFICATIONS = "Push-Mitteilungen";

    /**
     * Matched in onClick both for RessortTag rows and for plain String tags on menu_item_layout,
     * so the same id can lead to different screens depending on which row carried it.
     */
    private static final String PUSH_NOTIFICATIONS_ID = "-100";
    private static final String MY_NOTIFICATIONS_ID = "-101";
    private static final String BUY_SUBSCRIPTION_ID = "-102";
    private static final String LOGIN_LOGOUT_ID = "-103";

    /**
     * Collaborators are injected once and never replaced; the use cases supply the menu, login and
     * cache streams that are zipped below.
     */
    private final ThreadingModule threadingModule;
    private final MenuAndLocalAreaUseCase menuAndLocalAreaUseCase;
    private final LoginFollowUseCase loginFollowUseCase;
    private final ResortUseCase resortUseCase;
    private final SharedPreferencesRepository sharedPreferencesRepository;
    /**
     * Assigned in attach; the callbacks dereference it directly, so none of them may run before
     * attach.
     */
    private DrawerView view;
    /**
     * Recreated on every attach, so a detach followed by attach gets a fresh container; in RxJava
     * 1, adding to an unsubscribed CompositeSubscription unsubscribes the new subscription at
     * once.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * Id of the last tapped resort; load compares each base item's id against it to set isClicked
     * again, so the highlight survives a rebuild of the list.
     */
    private String clickedRessortChildId;

    DrawerPresenter(ThreadingModule threadingModule, MenuAndLocalAreaUseCase menuAndLocalAreaUseCase, SharedPreferencesRepository sharedPreferencesRepository, LoginFollowUseCase loginFollowUseCase, ResortUseCase resortUseCase) {
        this.threadingModule = threadingModule;
        this.menuAndLocalAreaUseCase = menuAndLocalAreaUseCase;
        this.sharedPreferencesRepository = sharedPreferencesRepository;
        this.loginFollowUseCase = loginFollowUseCase;
        this.resortUseCase = resortUseCase;
    }

    /**
     * Starts loading as soon as the view is stored, so the drawer draws its first content without
     * a separate call.
     */
    @Override
    public void attach(DrawerView view) {
        this.view = view;
        compositeSubscription = new CompositeSubscription();
        load();
    }

    /**
     * The null check covers a detach that happens before any attach; unsubscribing cancels pending
     * menu loads, search writes and login checks together.
     */
    @Override
    public void detach() {
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
    }

    @Override
    public void onCompleted() {
    }

    /**
     * Any failure in the zipped menu stream, from any of its sources, ends that subscription and
     * shows an error; nothing here retries.
     */
    @Override
    public void onError(Throwable e) {
        view.showError();
    }

    /**
     * Each combined model from load, loadNewData or subscribeTo is drawn as soon as it arrives on
     * the main scheduler.
     */
    @Override
    public void onNext(MenuViewModel menuViewModel) {
        view.draw(menuViewModel);
    }

    /**
     * A null type matches neither intern nor extern, so such an item falls through to the id
     * checks in onClick.
     */
    private boolean isInternLinkItem(MenuItem menuItem) {
        return menuItem.type != null && menuItem.type.contentEquals("intern");
    }

    private boolean isExternLinkItem(MenuItem menuItem) {
        return menuItem.type != null && menuItem.type.contentEquals("extern");
    }

    /**
     * Checks run in a fixed order: RessortTag first, then SubRessortTag, and otherwise the tag is
     * read as a String and the view id selects the action.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (view.getTag() instanceof RessortTag) {
            Timber.d("Tag is RessortTag: id=%s", ((RessortTag) view.getTag()).menuItem.id);
            RessortTag ressortTag = (RessortTag) view.getTag();

            // Top menu entries only redraw from a model built from their id, and the view holder
            // is marked directly instead of clearing the other markings first.
            if (ressortTag.menuItem.isTopmenuItem) {
                this.view.markItem(ressortTag.menuItemViewHolder);
                ressortTag.menuItem.isClicked = true;
                clickedRessortChildId = ressortTag.menuItem.id;
                this.view.draw(new MenuViewModel(ressortTag.menuItem.id));
                return;
            } else if (isInternLinkItem(ressortTag.menuItem)) {
                if (!TextUtils.isEmpty(ressortTag.menuItem.url)) {
                    this.view.toggleDrawer();
                    this.view.openWebsiteFragmentOutsideThePager(ressortTag.menuItem.url, true);
                    return;
                }
            } else if (isExternLinkItem(ressortTag.menuItem)) {
                if (!TextUtils.isEmpty(ressortTag.menuItem.url)) {
                    this.view.toggleDrawer();
                    this.view.openInBrowser(ressortTag.menuItem.url);
                    return;
                }
            } else if (ressortTag.menuItem.id.equals(MY_NOTIFICATIONS_ID)) {
                this.view.closeFragments();
                this.view.toggleDrawer();
                this.view.openSubscriptionOverviewFragment();
                return;
            } else if (ressortTag.menuItem.id.equals(PUSH_NOTIFICATIONS_ID)) {
                this.view.openPushSettingsFragment();
                return;
            } else if (ressortTag.menuItem.id.equals(BUY_SUBSCRIPTION_ID)) {
                this.view.openMonthPassActivity();
                return;
            } else if (ressortTag.menuItem.id.equals(SETTINGS_MENU_ITEM_FEEDBACK_ID)) {
                this.view.toggleDrawer();
                this.view.sendFeedbackEmail();
                return;
            } else {
                CustomisableTracking.INSTANCE.trackBurgerMenuRessortClick(ressortTag.menuItem.id);
                this.view.disableAllMarkings();
                ressortTag.menuItem.isClicked = true;
                this.view.markItem();
                clickedRessortChildId = ressortTag.menuItem.id;
                loadNewData(ressortTag.menuItem.id);
                return;
            }
        } else if (view.getTag() instanceof SubRessortTag) {
            Timber.d("Tag is SubRessortTag: id=%s", ((SubRessortTag) view.getTag()).menuItem.id);
            SubRessortTag subRessortTag = (SubRessortTag) view.getTag();

            if (isInternLinkItem(subRessortTag.menuItem)) {
                if (!TextUtils.isEmpty(subRessortTag.menuItem.url)) {
                    this.view.toggleDrawer();
                    this.view.openWebsiteFragmentOutsideThePager(subRessortTag.menuItem.url, true);
                    return;
                }
            } else if (isExternLinkItem(subRessortTag.menuItem)) {
                if (!TextUtils.isEmpty(subRessortTag.menuItem.url)) {
                    this.view.toggleDrawer();
                    this.view.openInBrowser(subRessortTag.menuItem.url);
                    return;
                }
            } else {
                this.view.disableAllMarkings();
                subRessortTag.menuItem.isClicked = true;
                this.view.markItem();
                this.view.draw(new MenuViewModel(MenuHierarchyState.OPEN_SUBRESORT_IN_FRAGMENT, subRessortTag.menuItem.id));
                CustomisableTracking.INSTANCE.trackBurgerMenuRessortClick(subRessortTag.menuItem.id);
                return;
            }
        } else {
            // Views reaching this branch must carry a String tag; for menu_item_layout and footer
            // rows it is dereferenced, so it must also be non-null.
            String id = (String) view.getTag();
            // An id other than the three synthetic ones does nothing here.
            if (viewId == R.id.menu_item_layout) {
                if (id.equals(PUSH_NOTIFICATIONS_ID)) {
                    this.view.closeFragments();
                    this.view.toggleDrawer();
                    this.view.openPushOverviewFragment();
                    return;
                } else if (id.equals(MY_NOTIFICATIONS_ID)) {
                    this.view.closeFragments();
                    this.view.toggleDrawer();
                    this.view.openSubscriptionOverviewFragment();
                    return;
                } else if (id.equals(LOGIN_LOGOUT_ID)) {
                    this.view.closeFragments();
                    logoutOrOpenLoginFragment();
                    return;
                }

            } else if (viewId == R.id.menu_back_button_layout) {
                load();
                return;
            } else if (viewId == R.id.menu_child_header_item_layout) {
                this.view.goToResort(id);
                return;
            } else if (viewId == R.id.menu_footer_layout) {
                Timber.d("onClick() : R.id.menu_footer_layout");
                String menuItemBaseUrl = (String) view.getTag();

                if (menuItemBaseUrl.equals("MENU_URL_DATA_COLLECTION")) {
                    this.view.openConsentScreen();
                    return;
                }

                if (menuItemBaseUrl.equals("MENU_ACTION_SEND_FEEDBACK_EMAIL")) {
                    this.view.sendFeedbackEmail();
                    return;
                }

                // The base URL goes through the tracking module, and only the returned string is
                // opened.
                String urlToOpen = App.getComponent().getTrackingModule().handleInternalClickout(menuItemBaseUrl);

                // In this flavor, the footer URLs registered for NORDWEST_MEDENGRUPPE and
                // IMPRESSUM in getMenuMetaItems open in the external browser; every other footer
                // URL opens in the in-app web fragment.
                if (Utils.isNwzFlavor() && (menuItemBaseUrl.equals("https://media-group.example") || menuItemBaseUrl.equals("https://www.news-portal.example/impressum/?view=frameless"))) {
                    this.view.toggleDrawer();
                    this.view.openInBrowser(urlToOpen);
                } else {
                    this.view.toggleDrawer();
                    this.view.openWebsiteFragmentOutsideThePager(urlToOpen, false);
                }
                return;
            } else if (viewId == R.id.menu_item_with_icon_layout) {
                openMyBookmarks();
                return;
            } else if (viewId == R.id.search_click_area_microphone) {
                this.view.startSpeechRecognition();
                return;
            } else if (viewId == R.id.click_area_close) {
                this.view.toggleDrawer();
                return;
            } else if (viewId == R.id.click_area_login) {
                this.view.closeFragments();
                this.view.toggleDrawer();
                logoutOrOpenLoginFragment();
            }
        }
    }

    /**
     * Reads the user id and the access token synchronously; a null value, an empty value or the
     * repository's key-not-found marker for either one counts as logged out.
     */
    private void openMyBookmarks() {
        String userId = sharedPreferencesRepository.getStringSynchronously("nwz.user.id");
        String accessToken = sharedPreferencesRepository.getStringSynchronously("nwz.login.access.token");

        if (userId == null || userId.isEmpty() || userId.equals("nwz.shared.preferences.keyNotFound") ||
                accessToken == null || accessToken.isEmpty() || accessToken.equals("nwz.shared.preferences.keyNotFound")
        ) {

            // we are not logged in
            if (Utils.isNwzFlavor()) {
                view.openSpecialLoginFragment();
            } else {
                view.alertPopup();
            }

        } else {
            // A logged-in user gets the bookmarks through the same fragment path as a subresort,
            // under the fixed id "my_bookmarks".
            view.draw(new MenuViewModel(MenuHierarchyState.OPEN_SUBRESORT_IN_FRAGMENT, "my_bookmarks"));
        }
    }


    /**
     * Exact, case-sensitive scan over five fixed ids; for example "top10" returns true and "Top10"
     * returns false.
     */
    private boolean clickedItemIsOfTopmenu(String clickedItemID) {
        String[] idsToTopmenu = {"startseite", "wk-update", "meine-themen", "meine-region", "top10"};

        for (String id : idsToTopmenu) {
            if (clickedItemID.equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    /**
     * The tooltip is requested on every opening of the drawer.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        view.showTooltip();
    }

    /**
     * Closing the drawer hides the keyboard, so a keyboard opened for the search field does not
     * stay on screen over the content.
     */
    @Override
    public void onDrawerClosed(View drawerView) {
        LogUtils.log("onDrawerClosed -> resetting drawer state");
        LayoutUtils.hideSoftwareKeyboard(this.view.getActivity());
    }

    /**
     * Only the change to STATE_IDLE is logged; dragging and settling states pass silently.
     */
    @Override
    public void onDrawerStateChanged(int newState) {
        if (newState == DrawerLayout.STATE_IDLE) LogUtils.log("onDrawerStateChanged -> new drawer state is " + newState);
    }

    /**
     * Only the search action is handled; the trimmed term is compared exactly and case-sensitively
     * against the keyword constants at the end of the class.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            final String searchTerm = textView.getText().toString().trim();
            // For example, " switchtostaging " trims to a keyword and switches to DEV, while
            // "SwitchToStaging" is not a keyword and runs an ordinary search.
            if (searchTerm.equals(CONFIG_SWITCH_STAGING_KEYWORD) || searchTerm.equals(CONFIG_SWITCH_LIVE_KEYWORD) || searchTerm.equals(CONFIG_SWITCH_RELAUNCH_KEYWORD) || searchTerm.equals(CONFIG_SWITCH_APINEW_KEYWORD)) {
                // LIVE is the starting value, so "switchtolive" needs no branch of its own.
                int value = Constants.AppEnvironment.LIVE.value;
                if (searchTerm.equals(CONFIG_SWITCH_STAGING_KEYWORD)) value = Constants.AppEnvironment.DEV.value;
                else if (searchTerm.equals(CONFIG_SWITCH_RELAUNCH_KEYWORD)) value = Constants.AppEnvironment.RELAUNCH.value;
                else if (searchTerm.equals(CONFIG_SWITCH_APINEW_KEYWORD)) value = Constants.AppEnvironment.APINEW.value;

                // switch configs
                this.view.switchEnvironment(value);
            } else if (searchTerm.equals(CONFIG_HIDDEN_SEARCH_TERM_SHOW_TRIAL_STATUS)) {
                this.view.showTrialInfoAlert();
            } else if (searchTerm.equals(CONFIG_HIDDEN_SEARCH_TERM_END_TRIAL_NOW)) {
                this.view.endTrialNow();
            } else if (searchTerm.equals(CONFIG_HIDDEN_SEARCH_TERM_RESET_TRIAL_PERMISSION)) {
                this.view.reenableTrial();
            } else {
                // No term is passed to the fragment; the typed text reaches preferences through
                // onTextChanged under "nwz.menu.search.term".
                this.view.openSearchResultFragment();
            }

            // returning true will consume the event and cause other handlers to skip processing it
            return true;
        }
        // Other IME actions return false so the default handling still applies.
        return false;
    }

    /**
     * The label is compared case-insensitively with the resources string for the resorts tab; a
     * null label or any other label is tracked as the settings tab.
     */
    @Override
    public void onTabChanged(String label) {
        if (label != null && label.equalsIgnoreCase(App.getApplication().getString(R.string.ressorts))) {
            CustomisableTracking.INSTANCE.trackBurgerNaviRessorts();
        } else {
            CustomisableTracking.INSTANCE.trackBurgerNaviSettings();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence string, int start, int count, int after) { }

    /**
     * Text is stored only when its hash code equals the one the view reports for its input; the
     * false flag keeps typing from opening results.
     */
    @Override
    public void onTextChanged(CharSequence string, int start, int before, int count) {
        if (view.getInputNameHashCode() == string.hashCode()) {
            saveInputString(sharedPreferencesRepository.put("nwz.menu.search.term", string.toString()), false);
        }
    }

    @Override
    public void afterTextChanged(Editable string) { }

    // Start SpeechRecognition
    @Override
    public void onReadyForSpeech(Bundle params) { }

    @Override
    public void onBeginningOfSpeech() { }

    @Override
    public void onRmsChanged(float rmsdB) { }

    @Override
    public void onBufferReceived(byte[] buffer) { }

    @Override
    public void onEndOfSpeech() { }

    @Override
    public void onError(int error) { }

    /**
     * Called from outside this class; it only forwards the error to the view, while the
     * RecognitionListener callbacks above do nothing.
     */
    void speechRecognitionError() {
        view.onSpeechRecognitionError();
    }

    @Override
    public void onResults(Bundle results) { }

    @Override
    public void onPartialResults(Bundle partialResults) { }

    @Override
    public void onEvent(int eventType, Bundle params) { }
    // End SpeechRecognition

    void setSearchText(String result) {
        saveInputString(sharedPreferencesRepository.put("nwz.menu.search.term", result), true);
        view.setVoiceSearchText(result);
    }

    /**
     * The write runs on the io scheduler and its result on the main scheduler; errors are dropped,
     * and onNext acts only when openSearchResultImmediately is true.
     */
    private void saveInputString(Observable<String> inputString, boolean openSearchResultImmediately) {
        // Adding the write to compositeSubscription means detach also cancels a pending write
        // callback, so the results screen does not open after the view has gone.
        compositeSubscription.add(
                inputString.subscribeOn(threadingModule.getIoScheduler())
                        .observeOn(threadingModule.getMainScheduler())
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onCompleted() { }

                            @Override
                            public void onError(Throwable e) { }

                            @Override
                            public void onNext(String s) {
                                if (openSearchResultImmediately) {
                                    view.openSearchResultFragment();
                                }
                            }
                        })
        );
    }

    /**
     * With valid credentials the user is logged out; with invalid ones the login screen opens; if
     * the check fails, the error path calls logout and then opens login.
     */
    private void logoutOrOpenLoginFragment() {
        compositeSubscription.add(
                loginFollowUseCase.userHasValidLoginCredentials()
                        .subscribeOn(threadingModule.getIoScheduler())
                        .observeOn(threadingModule.getMainScheduler())
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                loginFollowUseCase.logout();
                                view.openLoginFragment();
                            }

                            @Override
                            public void onNext(Boolean hasValidLoginCredentials) {
                                if (hasValidLoginCredentials) {
                                    logout();
                                } else {
                                    view.openLoginFragment();
                                }
                            }
                        }));
    }

    /**
     * The cache is cleared first, and logout runs only for each item clearCache emits; the result
     * and any error are discarded, so this method updates no view.
     */
    private void logout() {
        compositeSubscription.add(
                resortUseCase.clearCache()
                        .flatMap(new Func1<Void, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(Void aVoid) {
                                return loginFollowUseCase.logout();
                            }
                        })
                        .subscribeOn(threadingModule.getIoScheduler())
                        .observeOn(threadingModule.getMainScheduler())
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                            }
                        })
        );
    }

    /**
     * Observable.zip emits once every one of its three sources has emitted an item; if a source
     * completes without emitting, no model is produced.
     */
    private void load() {
        Observable<MenuViewModel> newData = Observable.zip(
                menuAndLocalAreaUseCase.listTopMenu(),
                menuAndLocalAreaUseCase.listBaseMenu(),
                loginFollowUseCase.userHasValidLoginCredentials(),
                new Func3<List<TopmenuItem>, List<MenuItem>, Boolean, MenuViewModel>() {
                    @Override
                    public MenuViewModel call(List<TopmenuItem> unparsedTopMenuItems, List<MenuItem> baseMenuItems, Boolean hasValidLoginCredentials) {
                        List<NavDrawerItem> unparsedSettings = getSettings(hasValidLoginCredentials);
                        List<NavDrawerItem> topmenuItems = new ArrayList<>();
                        topmenuItems.addAll(getTopmenuItems(unparsedTopMenuItems));

                        // Only the last base item gets true; with three items, indices 0 and 1 get
                        // false and index 2 gets true, and with an empty list the loop does not
                        // run.
                        int itemCount = baseMenuItems.size();
                        int itemCountMinusOne = itemCount - 1;

                        for (int i = 0; i < itemCount; i++) {
                            final MenuItem menuItem = baseMenuItems.get(i);
                            // Sets the highlight again on the item the user last opened, and
                            // clears it on every other item.
                            menuItem.isClicked = menuItem.id.equals(clickedRessortChildId);

                            if (i == itemCountMinusOne) {
                                topmenuItems.add(new NavDrawerItem(menuItem, true));
                            } else {
                                topmenuItems.add(new NavDrawerItem(menuItem, false));
                            }
                        }

                        // The flat list ends with the footer entries, while the settings list
                        // carries its own copy built by getSettings.
                        topmenuItems.addAll(getMenuMetaItems());

                        // COLLAPSED_SUBLIST with no selected parent is the top-level state that
                        // the back button returns to.
                        return new MenuViewModel(MenuHierarchyState.COLLAPSED_SUBLIST, null, topmenuItems, unparsedSettings, hasValidLoginCredentials);
                    }
                }
        );
        subscribeTo(newData);
    }

    /**
     * Searches the base menu for the tapped id at the top level and one level down, and chooses
     * among three models.
     */
    private void loadNewData(final String id) {
        Timber.d("loadNewData");
        Observable<MenuViewModel> newData = Observable.zip(
                menuAndLocalAreaUseCase.listBaseMenu(),
                loginFollowUseCase.userHasValidLoginCredentials(),
                new Func2<List<MenuItem>, Boolean, MenuViewModel>() {
                    @Override
                    public MenuViewModel call(List<MenuItem> unparsedMenuItems, Boolean hasValidLoginCredentials) {
                        List<MenuItem> menuItems = new ArrayList<>();
                        menuItems.addAll(unparsedMenuItems);

                        MenuItem clickedMenuItem = getClickedMenuItem(menuItems, id);
                        List<NavDrawerItem> unparsedSettings = getSettings(hasValidLoginCredentials);

                        // A match whose children list is null opens directly as a subresort in a
                        // fragment.
                        if (clickedMenuItem != null && clickedMenuItem.children == null) {
                            return new MenuViewModel(MenuHierarchyState.OPEN_SUBRESORT_IN_FRAGMENT, null, null, null, null, clickedMenuItem.id, null, hasValidLoginCredentials);
                        }

                        // Only a non-empty children list builds the child view; a match with an
                        // empty but non-null list reaches the final EXPAND_SUBLIST branch.
                        if (clickedMenuItem != null && clickedMenuItem.children != null && !clickedMenuItem.children.isEmpty()) {
                            return getViewModelForChildItems(clickedMenuItem, unparsedSettings, hasValidLoginCredentials);
                        } else {
                            return new MenuViewModel(MenuHierarchyState.EXPAND_SUBLIST, new NavDrawerItem(clickedMenuItem, false), null, unparsedSettings, null, clickedMenuItem.id, hasValidLoginCredentials);
                        }
                    }
                }
        );
        subscribeTo(newData);
    }

    /**
     * A top-level match ends the search at once, but the break on a child match leaves only the
     * inner loop; scanning goes on, and a later match replaces the earlier one.
     */
    private MenuItem getClickedMenuItem(List<MenuItem> menuItems, String clickedMenuItemId) {
        MenuItem match = null;

        if (menuItems != null && !menuItems.isEmpty()) {
            for (MenuItem menuItem : menuItems) {
                if (isRequestedMenuItem(menuItem, clickedMenuItemId)) {
                    match = menuItem;
                    break;
                }

                if (menuItem.children != null && !menuItem.children.isEmpty()) {
                    for (MenuItem childMenuItem : menuItem.children) {
                        if (isRequestedMenuItem(childMenuItem, clickedMenuItemId)) {
                            match = childMenuItem;
                            break;
                        }
                    }
                }
            }
        }
        return match;
    }

    /**
     * The caller ensures children is non-empty; the list is a back button, a header, the children,
     * and then the footer entries.
     */
    private MenuViewModel getViewModelForChildItems(MenuItem clickedMenuItem, List<NavDrawerItem> unparsedSettings, boolean hasValidLoginCredentials) {
        int clickedMenuItemChildCount = clickedMenuItem.children.size();
        int clickedMenuItemChildCountMinusOne = clickedMenuItemChildCount - 1;

        ArrayList<NavDrawerItem> items = new ArrayList<>();
        items.add(new NavDrawerItem(new MenuBackButton()));
        items.add(new NavDrawerItem(new MenuChildHeaderItem(clickedMenuItem.id, clickedMenuItem.title)));

        for (int i = 0; i < clickedMenuItemChildCount; i++) {
            final MenuItem menuItem = clickedMenuItem.children.get(i);
            // With two children, index 0 gets false and index 1 gets true, the same last-item rule
            // that load applies.
            NavDrawerItem drawerItem = new NavDrawerItem(menuItem, i == clickedMenuItemChildCountMinusOne);
            // Marks the child rows as resort items for the view.
            drawerItem.isRessortItem = true;
            items.add(drawerItem);
        }

        items.addAll(getMenuMetaItems());
        return new MenuViewModel(MenuHierarchyState.EXPAND_SUBLIST, new NavDrawerItem(clickedMenuItem, false), items, unparsedSettings, hasValidLoginCredentials);
    }

    /**
     * A null item or a null id never matches, so the parent and child scans need no null checks of
     * their own.
     */
    private boolean isRequestedMenuItem(MenuItem menuItem, String clickedMenuItemId) {
        return menuItem != null && menuItem.id != null && menuItem.id.equals(clickedMenuItemId);
    }

    /**
     * Each menu model is zipped with the id of the resort page currently visible, so the view can
     * mark the matching entry; this presenter is the observer.
     */
    private void subscribeTo(Observable<MenuViewModel> newData) {
        // Every call adds a new subscription, and earlier ones stay until they complete or detach
        // unsubscribes the container.
        compositeSubscription.add(
                Observable.zip(
                        newData,
                        sharedPreferencesRepository.getResortIdOfCurrentVisibleResortPage(),
                        new Func2<MenuViewModel, String, MenuViewModel>() {
                            @Override
                            public MenuViewModel call(MenuViewModel menuViewModel, String ressortid) {
                                return menuViewModel.setSelectedResortId(menuViewModel, ressortid);
                            }
                        })
                        .subscribeOn(threadingModule.getIoScheduler())
                        .observeOn(threadingModule.getMainScheduler())
                        .subscribe(this)
        );
    }

    /**
     * Returns the given list as it is.
     */
    private List<NavDrawerItem> addEpaperResort(List<NavDrawerItem> unparsedTopMenuItems) {
        return unparsedTopMenuItems;
    }

    /**
     * Each top menu entry becomes a MenuItem built with a trailing true argument, and the
     * bookmarks entry is appended last with the same true flag that load gives the last base item.
     */
    private List<NavDrawerItem> getTopmenuItems(List<TopmenuItem> unparsedTopMenu) {
        List<NavDrawerItem> topMenuItems = new ArrayList<>();

        for(TopmenuItem item : unparsedTopMenu) {
            topMenuItems.add(
              new NavDrawerItem(
                  new MenuItem(item.id, item.title, item.type, item.url, true),
                      false
              )
            );
        }

        topMenuItems.add(new NavDrawerItem(new MenuItemWithIcon(MY_BOOKMARKS, R.drawable.icon_bookmark_overview), true));
        return topMenuItems;
    }

    /**
     * Builds the settings tab list: push notifications, then buy subscription (flagged true), then
     * the footer entries.
     */
    private List<NavDrawerItem> getSettings(boolean userHasValidLoginCredentials) {
        List<NavDrawerItem> settings = new ArrayList<>();
        settings.add(new NavDrawerItem(new MenuItem(PUSH_NOTIFICATIONS_ID, PUSH_NOTIFICATIONS), false));
        settings.add(new NavDrawerItem(new MenuItem(BUY_SUBSCRIPTION_ID, BUY_SUBSCRIPTION), true));

        settings.addAll(getMenuMetaItems());
        return settings;
    }

    /**
     * Returns a new list on each call, with five entries, or six in this flavor; the two marker
     * strings stand in place of URLs and are caught in onClick's footer branch.
     */
    private List<NavDrawerItem> getMenuMetaItems() {
        List<NavDrawerItem> settings = new ArrayList<>();
        settings.add(new NavDrawerItem(new MenuFooterItem(SETTINGS_MENU_ITEM_FEEDBACK_TITLE, "MENU_ACTION_SEND_FEEDBACK_EMAIL")));

        if (Utils.isNwzFlavor()) {
            settings.add(new NavDrawerItem(new MenuFooterItem(NORDWEST_MEDENGRUPPE, "https://media-group.example")));
        }

        settings.add(new NavDrawerItem(new MenuFooterItem(IMPRESSUM, "https://www.news-portal.example/impressum/?view=frameless")));
        settings.add(new NavDrawerItem(new MenuFooterItem(AGB, "https://www.news-portal.example/agb/?view=frameless")));
        settings.add(new NavDrawerItem(new MenuFooterItem(DATA_PROTECTION, "https://www.news-portal.example/datenschutz/?view=frameless")));
        settings.add(new NavDrawerItem(new MenuFooterItem(DATA_COLLECTION, "MENU_URL_DATA_COLLECTION")));
        return settings;
    }

    /**
     * All preferences are wiped before the environment is written, so the new value survives; in
     * the reverse order the wipe would erase it.
     */
    protected void switchConfig(int value) {
        sharedPreferencesRepository.clearAllPreferencesNow();
        sharedPreferencesRepository.setAppEnvironment(value);
    }

    /**
     * Tag objects attached to rows so onClick can tell the row kinds apart by class; each one
     * pairs the item with its view holder.
     */
    static class SubRessortTag {
        MenuItem menuItem;
        DrawerListAdapter.MenuItemViewHolder menuItemViewHolder;

        public SubRessortTag(MenuItem menuItem, DrawerListAdapter.MenuItemViewHolder menuItemViewHolder) {
            this.menuItem = menuItem;
            this.menuItemViewHolder = menuItemViewHolder;
        }
    }

    /**
     * The view holder kept here is what markItem receives when a top menu entry is tapped.
     */
    static class RessortTag {
        MenuItem menuItem;
        DrawerListAdapter.MenuItemViewHolder menuItemViewHolder;

        public RessortTag(MenuItem menuItem, DrawerListAdapter.MenuItemViewHolder menuItemViewHolder) {
            this.menuItem = menuItem;
            this.menuItemViewHolder = menuItemViewHolder;
        }
    }

    /**
     * Hidden search keywords that onEditorAction compares exactly after trimming; they are public
     * so other classes can refer to the same strings.
     */
    public static final String CONFIG_HIDDEN_SEARCH_TERM_END_TRIAL_NOW = "endtrialnow";
    public static final String CONFIG_HIDDEN_SEARCH_TERM_RESET_TRIAL_PERMISSION = "resettrialpermission";
    public static final String CONFIG_HIDDEN_SEARCH_TERM_SHOW_TRIAL_STATUS = "showtrialstatus";
    public static final String CONFIG_SWITCH_LIVE_KEYWORD = "switchtolive";
    public static final String CONFIG_SWITCH_RELAUNCH_KEYWORD = "switchtorelaunch";
    public static final String CONFIG_SWITCH_STAGING_KEYWORD = "switchtostaging";
    public static final String CONFIG_SWITCH_APINEW_KEYWORD = "switchtoapineu";
}
