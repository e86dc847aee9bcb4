/*
 * Drives the resort view pager: on attach it combines the top menu with a stored auto-scroll id
 * into a list of page overviews for the view, and as the pager's page listener it records, tracks
 * and reacts to page changes. Work runs on the io scheduler and is delivered on the main
 * scheduler, with subscriptions held in a composite set that attach recreates and detach clears.
 * Page tracking does nothing until an adapter is supplied through setViewPagerAdapter. When the
 * top menu is not empty, building the model also checks the saved quick menu selection against the
 * API and tells the shared main view model when entries drop out.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.resortpager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.CustomisableTracking;
import de.dorderia.nwzkompakt.component.module.ThreadingModule;
import de.dorderia.nwzkompakt.data.model.menu.MenuItem;
import de.dorderia.nwzkompakt.data.model.menu.QuickMenu;
import de.dorderia.nwzkompakt.data.model.menu.TopmenuItem;
import de.dorderia.nwzkompakt.data.model.resort.RessortOverview;
import de.dorderia.nwzkompakt.data.repository.menu.MenuAndLocalAreaUseCase;
import de.dorderia.nwzkompakt.data.repository.resort.ResortUseCase;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.data.repository.user.UserUseCase;
import de.dorderia.nwzkompakt.presentation.model.ResortPagerViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.Presenter;
import de.dorderia.nwzkompakt.presentation.page.main.livedata.MainViewModel;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.ArticleListFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.newsticker.NewsTickerFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

class ResortPagerPresenter implements Presenter<ResortPagerView>, ViewPager.OnPageChangeListener {
    private final UserUseCase userUseCase;
    private final ThreadingModule threadingModule;
    private final ResortUseCase resortUseCase;
    private final SharedPreferencesRepository sharedPreferencesRepository;
    private final MenuAndLocalAreaUseCase menuAndLocalAreaUseCase;
    private ResortPagerView view;
    private CompositeSubscription compositeSubscription;
    private ResortsPagerAdapter viewPagerAdapter;
    private MainViewModel mainViewModel;

    ResortPagerPresenter(ThreadingModule threadingModule,
                         MenuAndLocalAreaUseCase menuAndLocalAreaUseCase,
                         ResortUseCase resortUseCase,
                         UserUseCase userUseCase,
                         SharedPreferencesRepository sharedPreferencesRepository,
                         MainViewModel mainViewModel) {
        this.threadingModule = threadingModule;
        this.menuAndLocalAreaUseCase = menuAndLocalAreaUseCase;
        this.resortUseCase = resortUseCase;
        this.userUseCase = userUseCase;
        this.sharedPreferencesRepository = sharedPreferencesRepository;
        this.mainViewModel = mainViewModel;
    }

    public void setViewPagerAdapter(ResortsPagerAdapter viewPagerAdapter) {
        this.viewPagerAdapter = viewPagerAdapter;
    }

    @Override
    public void attach(ResortPagerView resortPagerView) {
        view = resortPagerView;
        // A new CompositeSubscription is created on each attach; detach only clears the old one,
        // so work added after a stop, such as a reload, still runs.
        compositeSubscription = new CompositeSubscription();
        load();
    }

    @Override
    public void detach() {
        // Replaces the stored visible-resort id with a fixed marker before the subscriptions are
        // cleared, so the preference never keeps the id of a page that is no longer on screen.
        putResortIdOfCurrrentVisibleResortPage("nwz.viewpager.current.visible.pager.item.unselected");
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * Used both on attach and by reloadData; each call adds one more subscription to the current
     * composite set and shows the progress state until the view draws or shows an error.
     */
    private void load() {

        view.showProgress();

        // zip waits for one value from both sources, the top menu and the stored auto-scroll id,
        // before building the model; an error from either goes to view.showError instead of draw.
        compositeSubscription.add(Observable.zip(menuAndLocalAreaUseCase.listTopMenu(),
                sharedPreferencesRepository.get("resortAutoScrollPosition"),
                new Func2<List<TopmenuItem>, String, ResortPagerViewModel>() {
                    @Override
                    public ResortPagerViewModel call(List<TopmenuItem> topmenuItems, String autoScrollId) {

                        String checkedAutoScrollId;
                        // The repository's not-found marker is turned into null, so the view model
                        // receives either a real resort id or null.
                        if (autoScrollId != null && autoScrollId.equals("nwz.shared.preferences.keyNotFound")) {
                            checkedAutoScrollId = null;
                        } else {
                            checkedAutoScrollId = autoScrollId;
                        }

                        // The flag is removed synchronously inside the zip function, so a stored
                        // auto-scroll id is used by one load only and a later reload starts
                        // without it.
                        removeAutoScrollFlag();

                        return topmenuToResortModel(topmenuItems, checkedAutoScrollId);
                    }

                }).subscribeOn(threadingModule.getIoScheduler())
                .observeOn(threadingModule.getMainScheduler()).doOnTerminate(() -> {
                }).subscribe(resortPagerViewModel -> view.draw(resortPagerViewModel), throwable -> view.showError(throwable)));
    }

    public void reloadData() {
        load();
    }

    /**
     * Example: top menu [Startseite (no type), A (type "intern", url set), B (type "extern")] plus
     * one saved quick menu item Q gives [Startseite, A, Q]; B is dropped. An empty or null top
     * menu yields an empty list and skips both the quick menu and its validation.
     */
    private ResortPagerViewModel topmenuToResortModel(List<TopmenuItem> topmenuItems, String autoScrollId) {
        List<RessortOverview> overviews = new ArrayList<>();

        if (topmenuItems != null && !topmenuItems.isEmpty()) {

            for (int i=0; i<topmenuItems.size(); i++) {
                TopmenuItem topmenuItem = topmenuItems.get(i);
                // first item of top ressort menu
                if (i==0 && topmenuItem.title.equalsIgnoreCase("startseite")) {
                    // check if for the viewpager first item there is a name override in strings
                    String titleOfStartseiteTab = App.getApplication().getString(R.string.resortpager_startseite_tab_title_override);
                    // An empty override string keeps the API title; a non-empty one is written
                    // into the TopmenuItem object itself.
                    if (!titleOfStartseiteTab.isEmpty()) {
                        topmenuItem.title = titleOfStartseiteTab;
                    }
                }
                // Typed items are kept only when the type is "intern" and a url is present;
                // untyped items are kept with a null url, so the adapter builds them as article
                // lists.
                if (topmenuItem.type != null) {

                    // only intern items with an url are added
                    if (topmenuItem.type.equals("intern")) {
                        if (topmenuItem.url != null) {
                            overviews.add(new RessortOverview(topmenuItem.id, topmenuItem.title, null, topmenuItem.url));
                        }
                    }

                } else {
                    overviews.add(new RessortOverview(topmenuItem.id, topmenuItem.title, null, null));
                }
            }

            // add quickmenu selection
            List<MenuItem> quickMenu = App.getComponent().getDataModule().getSharedPreferencesRepository().getQuickmenuRessorts();
            // Quick menu pages always follow the top menu pages, in their saved order.
            for (MenuItem quickMenuItem : quickMenu) {
                overviews.add(new RessortOverview(quickMenuItem.id, quickMenuItem.title, null, quickMenuItem.url));
            }

            // validate quickmenu selection after module base changed and old selection not longer available
            validateItems();
        }

        overviews = Collections.unmodifiableList(overviews);
        return new ResortPagerViewModel(overviews, autoScrollId);
    }

    /**
     * The check runs as its own asynchronous fetch after the model is returned, so any change it
     * makes reaches the screen only through the main view model, not through this load.
     */
    private void validateItems() {
        App.getComponent().getDataModule().getQuickMenuUseCase().getQuickMenu()
                .subscribeOn(threadingModule.getIoScheduler())
                .observeOn(threadingModule.getMainScheduler())
                .subscribe(quickMenu -> {
                    validateQuickmenuSelection(quickMenu);
                }, throwable -> {
                    Timber.e(throwable);
                });
    }

    /**
     * Example: saved selection [x, y, z], API children contain x and z, so mergedList is [x, z];
     * sizes 3 and 2 differ, so [x, z] is saved and a change is posted. Each saved entry adds at
     * most one API item, so mergedList can never be longer than the selection.
     */
    private void validateQuickmenuSelection(QuickMenu quickMenu) {

        SharedPreferencesRepository sharedPreferencesRepository = App.getComponent().getDataModule().getSharedPreferencesRepository();

        List<MenuItem> quickMenuItemsFromApi = quickMenu.getApiQuickMenuParentItems();
        List<MenuItem> selectedQuickMenuRessorts = sharedPreferencesRepository.getQuickmenuRessorts();
        List<MenuItem> mergedList = new ArrayList<>();
        // a quickmenu itemview has the possibility to be a category or a realitem
        // a category has itself as child, so we need to generate a list with children item only
        List<MenuItem> availableQuickMenuItems = new ArrayList<>();
        // Only the children of each API parent are compared, so a saved id that matches a parent
        // but none of the children is treated as no longer available.
        for (MenuItem category : quickMenuItemsFromApi) {
            availableQuickMenuItems.addAll(category.children);
        }
        // loop all saved selected quickmenu items for compare items between saved and api items
        for (MenuItem selectedQuickMenuItemFromPreferences : selectedQuickMenuRessorts) {
            // loop all quickmenu items from api
            for (MenuItem availableMenuItemFromApi : availableQuickMenuItems) {
                if (selectedQuickMenuItemFromPreferences.id.equals(availableMenuItemFromApi.id)) {
                    // put item from api to the mergedList. the selected item can contain data why is not longer available in the api
                    mergedList.add(availableMenuItemFromApi);
                    // Stops at the first API match, which keeps one merged entry per saved entry
                    // even if the API lists an id twice.
                    break;
                }
            }
        }

        // write new generated list if sizes are not equals
        if (selectedQuickMenuRessorts.size() != mergedList.size()) {
            // The API versions of the items are saved, so when entries are removed the surviving
            // ones are refreshed too; with equal sizes nothing is written even if item data
            // differs.
            sharedPreferencesRepository.putQuickmenuRessorts(mergedList);

            // notify activity for reload existing quickmenu views
            mainViewModel.getOnQuickMenuSelectionChanged().postValue(true);
        }
    }

    /**
     * Returns a copy of allData in which the entry at myNewsCurrentPosition is swapped for
     * mynweItem; the position must be a valid index or remove throws.
     */
    private List<RessortOverview> createNewResortOverviewList(List<RessortOverview> allData, RessortOverview mynweItem, int myNewsCurrentPosition) {
        List<RessortOverview> newOverviewList = new ArrayList<>();
        newOverviewList.addAll(allData);
        newOverviewList.remove(myNewsCurrentPosition);
        newOverviewList.add(myNewsCurrentPosition, mynweItem);
        return Collections.unmodifiableList(newOverviewList);
    }

    /**
     * The page index is looked up in the base menu, not in the pager data, so it matches only
     * while the first pages follow base menu order.
     */
    private void saveCurrentSelectedResortToPrefs(int position) {
        compositeSubscription.add(menuAndLocalAreaUseCase.listBaseMenu()
                .subscribeOn(threadingModule.getIoScheduler())
                .observeOn(threadingModule.getMainScheduler())
                .map(menuItems -> {
                    // edge case: eg if user click on quickmenu item, key-value of selected ressort must be empty
                    if (position >= menuItems.size()) {
                        // Example: with 5 base menu items, positions 0 to 4 store their ids and
                        // position 5 or higher stores an empty id.
                        return "";
                    }
                    String resortId = menuItems.get(position).id;
                    return resortId;
                })
                .subscribe(resortId -> {
                    putResortIdOfCurrrentVisibleResortPage(resortId);
                }, throwable -> {
                })
        );
    }

    private void putResortIdOfCurrrentVisibleResortPage(String resortId) {
        sharedPreferencesRepository.putResortIdOfCurrrentVisibleResortPageSynchronously(resortId);
    }

    /**
     * Done synchronously so the key is gone before the model built in the same zip call is
     * delivered.
     */
    private void removeAutoScrollFlag() {
        sharedPreferencesRepository.removeSynchronously("resortAutoScrollPosition");
    }

    /**
     * Returns the first overview whose id is "myNews", skipping null entries and null ids; null
     * for a null or empty list or when none matches.
     */
    private RessortOverview getMyNewsResortOverview(List<RessortOverview> ressortOverviews) {
        if (ressortOverviews != null && !ressortOverviews.isEmpty()) {
            for (RessortOverview overview : ressortOverviews) {
                if (overview != null && overview.resortId != null && overview.resortId.equals("myNews")) {
                    return overview;
                }
            }
        }
        return null;
    }

    /**
     * Returns the index of the first overview with targetResortId, or 1 when none matches.
     */
    private int getPositionOfMyNewsOverview(List<RessortOverview> ressortOverviews, String targetResortId) {
        for (int i = 0; i < ressortOverviews.size(); i++) {
            RessortOverview overview = ressortOverviews.get(i);
            if (overview.resortId.equals(targetResortId)) {
                return i;
            }
        }
        return 1;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Each selection stores the resort id, hides the badge on the second page, tracks the screen,
     * then loads the top menu again.
     */
    @Override
    public void onPageSelected(int position) {

        saveCurrentSelectedResortToPrefs(position);

        // delete badge
        if (position == 1) {
            view.hideBadge();
        }

        trackViewPagerPosition(position);

        handlePageSelectedSubscribe(position);
    }

    private void handlePageSelectedSubscribe(int position) {
        subscribeT(menuAndLocalAreaUseCase.listTopMenu(), topmenuItems -> {
            handlePageSelected(topmenuItems, position);
        });
    }

    private void handlePageSelected(List<TopmenuItem> topmenuItems, int position) {
        if (position >= 0 && position < topmenuItems.size()) {
            TopmenuItem topmenuItem = topmenuItems.get(position);
        }
    }

    /**
     * Shared helper for fire-and-forget loads: io scheduler, main-thread delivery, errors logged
     * as warnings through onError, and the subscription cleared on detach.
     */
    private <T> void subscribeT(Observable<T> observable, Action1<T> action) {
        compositeSubscription.add(observable
                .subscribeOn(threadingModule.getIoScheduler())
                .observeOn(threadingModule.getMainScheduler())
                .subscribe(action, this::onError));
    }

    private void onError(Throwable throwable) {
        Timber.w(throwable);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Timber.d("onPageScrollStateChanged() %s", state);
        // Bars are shown again whenever a swipe starts settling, so a page never opens with them
        // hidden.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            view.showAppBarAndBottomBar();
        }
    }

    /**
     * Only article-list and news-ticker pages are tracked; other fragment types and a missing
     * adapter track nothing.
     */
    void trackViewPagerPosition(int position) {
        if (viewPagerAdapter != null) {
            // getItem builds a new fragment, so here it serves only to learn which type the
            // adapter would create for this position.
            Fragment fragment = viewPagerAdapter.getItem(position);
            if (fragment instanceof ArticleListFragment) {
                RessortOverview ressortOverview = viewPagerAdapter.getData().get(position);
                trackScreenWithGoogleAndFirebase(ressortOverview.resortId);
                // Position 0 counts as the start page; any other article-list position counts as a
                // resort page.
                if (position == 0) {
                    CustomisableTracking.INSTANCE.trackScreenStartseite();
                } else {
                    CustomisableTracking.INSTANCE.trackScreenRessort();
                }

            } else if (fragment instanceof NewsTickerFragment) {
                trackScreenWithGoogleAndFirebase("newsTicker");
            }
        }
    }

    /**
     * Each consent is checked on its own, so a screen may go to Google Analytics, to Firebase
     * through the view, to both or to neither.
     */
    private void trackScreenWithGoogleAndFirebase(String targetName) {
        if (App.getComponent().getDataModule().getConsentUtils().isGoogleAnalyticsTrackingActivated()) {
            Tracker googleAnalyticsTracker = App.getComponent().getTrackingModule().getGoogleAnalyticsTracker();
            googleAnalyticsTracker.setScreenName(targetName);
            googleAnalyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        if (App.getComponent().getDataModule().getConsentUtils().isFirebaseAnalyticsTrackingActivated()) {
            view.trackScreenFirebase(targetName);
        }
    }
}
