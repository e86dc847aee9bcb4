/*
 * Shows the article list of one resort page in a pager and keeps it current. On attach it builds
 * an ArticleListDataHolder from the last loaded page, login state, user name and zip code. It then
 * picks a fetch path by resortId: the start page, bookmarks, my region, myNews topics, or a single
 * resort or the user-selected local area. The result becomes an ArticleListViewModel that the
 * attached view draws. Observer-repository subscriptions call onRefresh when related state
 * changes, which clears the resort cache and loads again. Click, refresh and bookmark callbacks
 * send their results back to the same view.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.ThreadingModule;
import de.dorderia.nwzkompakt.data.api.model.menu.ApiRessort;
import de.dorderia.nwzkompakt.data.api.model.user.topics.ApiRootTopics;
import de.dorderia.nwzkompakt.data.api.model.user.topics.ApiTopicObject;
import de.dorderia.nwzkompakt.data.api.model.user.topics.ApiTopics;
import de.dorderia.nwzkompakt.data.model.concierge.Concierge;
import de.dorderia.nwzkompakt.data.model.localarea.LocalArea;
import de.dorderia.nwzkompakt.data.model.resort.ArticleCard;
import de.dorderia.nwzkompakt.data.model.resort.ContentPort;
import de.dorderia.nwzkompakt.data.model.resort.Meta;
import de.dorderia.nwzkompakt.data.model.resort.Resort;
import de.dorderia.nwzkompakt.data.repository.ad.AdRepository;
import de.dorderia.nwzkompakt.data.repository.article.ArticleUseCase;
import de.dorderia.nwzkompakt.data.repository.concierge.ConciergeUseCase;
import de.dorderia.nwzkompakt.data.repository.login.LoginFollowUseCase;
import de.dorderia.nwzkompakt.data.repository.menu.MenuAndLocalAreaUseCase;
import de.dorderia.nwzkompakt.data.repository.resort.ResortUseCase;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.data.repository.user.UserBookmarks;
import de.dorderia.nwzkompakt.data.repository.user.UserUseCase;
import de.dorderia.nwzkompakt.flavor.FlavorConstants;
import de.dorderia.nwzkompakt.presentation.lib.comparator.ArticleCardDateComparator;
import de.dorderia.nwzkompakt.presentation.lib.listener.LoadArticlesListener;
import de.dorderia.nwzkompakt.presentation.model.ArticleListViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.Presenter;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder.ArticleListDataHolder;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder.tag.ArticlePagerFragmentTag;
import de.dorderia.nwzkompakt.util.LogUtils;
import de.dorderia.nwzkompakt.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func4;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * One object serves as the MVP presenter, as the click listener for the list's item views, as the
 * load listener and as the swipe-to-refresh listener, so all of these paths share the fields
 * below.
 */
class ArticleListPresenter implements Presenter<ArticleListView>, View.OnClickListener, LoadArticlesListener, SwipeRefreshLayout.OnRefreshListener {
    private static final boolean SHOULD_DRAW_ADS = false;
    private final ThreadingModule threadingModule;
    private final SharedPreferencesRepository sharedPreferencesRepository;
    private final ResortUseCase resortUseCase;
    private final ConciergeUseCase conciergeUseCase;
    private final UserUseCase userUseCase;
    private final MenuAndLocalAreaUseCase menuAndLocalAreaUseCase;
    private final AdRepository adRepository;
    private final LoginFollowUseCase loginFollowUseCase;
    private final ArticleUseCase articleUseCase;
    private final String resortName;
    /**
     * A new one is created on every attach. It collects every load and bookmark subscription so
     * that detach can cancel them all at once. subscribe and both bookmark methods add to it, so
     * they rely on attach having run first.
     */
    private CompositeSubscription compositeSubscription;
    private ArticleListView view;
    private final String resortId;
    private final boolean openResortAsSinglePage;
    /**
     * Set after the first view model is drawn and never cleared, so screen tracking runs at most
     * once for each presenter instance, however many times the list is redrawn.
     */
    private boolean isViewModelCreated;
    private final UserBookmarks userBookmarks;
    /**
     * Holds the page value of the data holder from the most recent load. It is handed to
     * openArticleActivity only when a card is opened on the myNews page.
     */
    String additionalMetaData;
    private final int posInPager;
    /**
     * One subscription to the observer repository for each kind of state change. addObserver sets
     * them, and removeObserver unsubscribes them and sets them to null.
     */
    Subscription subscriptionLogin;
    Subscription subscriptionMyTopics;
    Subscription subscriptionLocalArea;
    Subscription subscriptionStartsite;
    Subscription subscriptionMyBookmarks;
    Subscription subscriptionNormalRessort;
    /**
     * The observers matching the subscriptions above. Each one reacts to any emitted value by
     * calling onRefresh.
     */
    Observer<Boolean> loginStateObserver;
    Observer<LocalArea> localAreaStateObserver;
    Observer<Boolean> mytopicsStateObserver;
    Observer<Boolean> startsiteStateObserver;
    Observer<Boolean> myBookmarksStateObserver;
    Observer<Boolean> normalRessortStateObserver;

    ArticleListPresenter(ThreadingModule threadingModule, UserUseCase userUseCase, ResortUseCase resortUseCase, ConciergeUseCase conciergeUseCase, MenuAndLocalAreaUseCase menuAndLocalAreaUseCase, LoginFollowUseCase loginFollowUseCase, SharedPreferencesRepository sharedPreferencesRepository, AdRepository adRepository, ArticleUseCase articleUseCase, String resortId, String resortName, boolean openResortAsSinglePage, UserBookmarks userBookmarks, int posInPager) {
        this.threadingModule = threadingModule;
        this.userUseCase = userUseCase;
        this.resortUseCase = resortUseCase;
        this.conciergeUseCase = conciergeUseCase;
        this.menuAndLocalAreaUseCase = menuAndLocalAreaUseCase;
        this.loginFollowUseCase = loginFollowUseCase;
        this.sharedPreferencesRepository = sharedPreferencesRepository;
        this.adRepository = adRepository;
        this.articleUseCase = articleUseCase;
        this.resortId = resortId;
        this.resortName = resortName;
        this.openResortAsSinglePage = openResortAsSinglePage;
        this.userBookmarks = userBookmarks;
        this.posInPager = posInPager;
        // The observers are registered already in the constructor. attach later drops them and
        // registers them again, so only one set stays subscribed at a time.
        addObserver();
    }

    /**
     * Each subscription is unsubscribed only when it is non-null and is then set to null. This
     * makes the method safe to call again from attach or detach after an earlier call. The
     * observers are cleared as well, so a later addObserver always builds new ones.
     */
    private void removeObserver() {
        if (subscriptionLogin != null) {
            subscriptionLogin.unsubscribe();
            subscriptionLogin = null;
        }
        if (subscriptionMyTopics != null) {
            subscriptionMyTopics.unsubscribe();
            subscriptionMyTopics = null;
        }
        if (subscriptionLocalArea != null) {
            subscriptionLocalArea.unsubscribe();
            subscriptionLocalArea = null;
        }
        if (subscriptionStartsite != null) {
            subscriptionStartsite.unsubscribe();
            subscriptionStartsite = null;
        }
        if (subscriptionMyBookmarks != null) {
            subscriptionMyBookmarks.unsubscribe();
            subscriptionMyBookmarks = null;
        }
        if (subscriptionNormalRessort != null) {
            subscriptionNormalRessort.unsubscribe();
            subscriptionNormalRessort = null;
        }
        loginStateObserver = null;
        mytopicsStateObserver = null;
        localAreaStateObserver = null;
        startsiteStateObserver = null;
        myBookmarksStateObserver = null;
        normalRessortStateObserver = null;
    }

    public int getPosInPager() {
        return posInPager;
    }

    /**
     * Decides by resortId which state streams cause a refresh. "meine-region" listens to
     * local-area changes and "my_bookmarks" to changes of the bookmark list. "myNews" and
     * "startseite" listen to login state, plus topic changes or start-selection changes
     * respectively. Every id, special ones included, also listens to the normal-resort state.
     * Completion and errors are only printed and never reach the view.
     */
    private void addObserver() {
        if (resortId.equals("meine-region")) {
            localAreaStateObserver = new Observer<LocalArea>() {
                @Override
                public void onCompleted() {
                    System.out.println("Subscriber1 completed");
                }

                @Override
                public void onError(Throwable e) {
                    System.out.println("error");
                }

                @Override
                public void onNext(LocalArea localArea) {
                    // The emitted LocalArea is ignored. onRefresh loads again from the cloud, and
                    // that load reads the region selection anew.
                    onRefresh();
                }
            };
            subscriptionLocalArea = App.getComponent().getDataModule().getObserverRepository().observeLocalAreaState(localAreaStateObserver);
        } else if (resortId.equals("my_bookmarks")) {
            myBookmarksStateObserver = new Observer<Boolean>() {
                @Override
                public void onCompleted() {
                    System.out.println("Subscriber1 completed");
                }

                @Override
                public void onError(Throwable e) {
                    System.out.println("error");
                }

                @Override
                public void onNext(Boolean myNewsChangeSelection) {
                    onRefresh();
                }
            };
            subscriptionMyBookmarks = App.getComponent().getDataModule().getObserverRepository().observeMyBookmarkListChangedState(myBookmarksStateObserver);
        } else if (resortId.equals("myNews") || resortId.equals("startseite")) {
            loginStateObserver = new Observer<Boolean>() {
                @Override
                public void onCompleted() {
                    System.out.println("Subscriber1 completed");
                }

                @Override
                public void onError(Throwable e) {
                    System.out.println("error");
                }

                @Override
                public void onNext(Boolean loginChangeSelection) {
                    onRefresh();
                }
            };
            // Both "myNews" and "startseite" share this login observer, so logging in or out
            // reloads either page.
            subscriptionLogin = App.getComponent().getDataModule().getObserverRepository().observeUserState(loginStateObserver);

            if (resortId.equals("myNews")) {
                mytopicsStateObserver = new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                        System.out.println("Subscriber1 completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("error");
                    }

                    @Override
                    public void onNext(Boolean mytopicsChangeSelection) {
                        onRefresh();
                    }
                };
                subscriptionLocalArea = App.getComponent().getDataModule().getObserverRepository().observeMyTopicsState(mytopicsStateObserver);
            }

            if (resortId.equals("startseite")) {
                startsiteStateObserver = new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                        System.out.println("Subscriber1 completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("error");
                    }

                    @Override
                    public void onNext(Boolean myStartSelection) {
                        onRefresh();
                    }
                };
                subscriptionStartsite = App.getComponent().getDataModule().getObserverRepository().observemyStartSelectionState(startsiteStateObserver);
            }
        }

        // This observer is registered outside the if/else chain, so every resort reloads when this
        // state changes.
        normalRessortStateObserver = new Observer<Boolean>() {
            @Override
            public void onCompleted() {
                System.out.println("Subscriber1 completed");
            }

            @Override
            public void onError(Throwable e) {
                System.out.println("error");
            }

            @Override
            public void onNext(Boolean myNormalRessortSelection) {
                onRefresh();
            }
        };
        subscriptionNormalRessort = App.getComponent().getDataModule().getObserverRepository().observemyNormalRessortState(normalRessortStateObserver);

    }

    /**
     * The view and a new CompositeSubscription must be set before load, because subscribe adds to
     * that composite and its callbacks draw on the view. load(true) takes the cached path and
     * marks the first load as initial. The observers are then registered again after the ones from
     * the constructor or an earlier attach are removed.
     */
    @Override
    public void attach(ArticleListView view) {
        this.view = view;
        compositeSubscription = new CompositeSubscription();
        LogUtils.log("attach() ressortId " + resortId);
        load(true);
        removeObserver();
        addObserver();
    }

    /**
     * Cancelling the composite stops any running load or bookmark post, so no callback reaches the
     * detached view. The state observers are removed too, so no refresh happens until the next
     * attach.
     */
    @Override
    public void detach() {
        LogUtils.log("detach() ressortId " + resortId);
        compositeSubscription.unsubscribe();
        removeObserver();
    }

    /**
     * A click whose tag holds no resort id does nothing.
     */
    private void openSubResortFragment(String articleCardCid) {
        if (articleCardCid != null) {
            view.openSubResortFragment(articleCardCid);
        }
    }

    /**
     * On the myNews page a card always opens the article activity with additionalMetaData. On any
     * other page a card with a url is checked with Utils.cutRessortIdFromURL. An empty result
     * means the url is not a resort route, so it opens in-app when it contains the site address
     * checked here and in the external browser otherwise. A non-empty result, for example "sport",
     * opens the sub-resort fragment for "sport". A card without a url opens the article by its
     * resort and article id.
     */
    private void openArticleOrRessort(ArticlePagerFragmentTag tag) {
        if (resortId.equals("myNews")) {
            view.openArticleActivity(tag.ressortId, tag.articleId, additionalMetaData);
        } else {
            if (tag != null) {
                ArticlePagerFragmentTag articlePagerFragmentTag = tag;
                String ressortNameForFragment = null;
                // falls ressort route
                if (articlePagerFragmentTag.url != null) {
                    if (Utils.cutRessortIdFromURL(articlePagerFragmentTag.url).isEmpty()) {
                        if (articlePagerFragmentTag.url.contains("https://www.news-publisher.example/")) {
                            // intern
                            view.openUrlInternally(articlePagerFragmentTag.url);
                        } else {
                            view.openUrlExternally(articlePagerFragmentTag.url);
                        }
                        // This return keeps a url that is not a resort route from falling through
                        // to openArticleActivity below.
                        return;
                    } else {
                        ressortNameForFragment = Utils.cutRessortIdFromURL(articlePagerFragmentTag.url);
                    }
                }
                if (ressortNameForFragment != null) {
                    view.openSubResortFragment(ressortNameForFragment);
                } else {
                    view.openArticleActivity(articlePagerFragmentTag.ressortId, articlePagerFragmentTag.articleId);
                }
            }
        }
    }

    private void showSnackbar(String text) {
        view.showSnackbar(text);
    }

    /**
     * Dispatches on the id of the clicked view. The tag payload depends on that id: an
     * ArticlePagerFragmentTag for article cards, a resort id string for the dismiss and show-more
     * texts, and a link string for the ad area. The parameter hides the field, so this.view is
     * used to reach the presenter's view.
     */
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.articleCard:
                openArticleOrRessort((ArticlePagerFragmentTag) view.getTag());
                break;
            case R.id.itemDismissRessortText:
            case R.id.itemShowmemoreText:
                openSubResortFragment((String) view.getTag());
                break;
            case R.id.settingsshow:
                this.view.openSubscriptionOverviewFragment();
                break;
            case R.id.itemRegionTitle:
                this.view.openLocalAreaFragment(resortId);
                break;
            case R.id.click_area_to_login:
                this.view.openLogin();
                break;
            case R.id.register_btn:
                this.view.openRegisterFragment();
                break;
            case R.id.click_area_ad:
                this.view.openAdLink((String) view.getTag());
                break;
            case R.id.click_area_forgot_password:
                this.view.openForgotPasswordInBrowser();
                break;
            case R.id.push_settings_custom_fab:
                this.view.openPushSettingsFragment();
        }
    }

    @Override
    public void resetCounterNewArticles() {
        this.view.resetCounterNewArticles();
    }

    /**
     * Called both by swipe-to-refresh and by every state observer. It always goes through
     * loadFromCloud as a load that is not initial, so cached data is dropped first.
     */
    @Override
    public void onRefresh() {
        Timber.i("onRefresh ressortName:%s, ressortId:%s", resortName, resortId);
        loadFromCloud(false);
    }

    @Override
    public void loadNewArticles() {
    }

    /**
     * Unlike onRefresh, this keeps the cache and only rebuilds the list from whatever
     * resortUseCase returns.
     */
    void reload() {
        load(false);
    }

    /**
     * The cached path: build the data holder, record its page value in additionalMetaData, then
     * fetch through getResort. On this path myNews goes through the generic branch of getResort,
     * not through the topic view model that loadFromCloud uses.
     */
    private void load(boolean isInitialLoading) {
        subscribe(createDataHolder(isInitialLoading).flatMap(new Func1<ArticleListDataHolder, Observable<ArticleListViewModel>>() {
            @Override
            public Observable<ArticleListViewModel> call(ArticleListDataHolder dataHolder) {
                additionalMetaData = dataHolder.lastLoadedResortPage;
                return getResort(dataHolder);
            }
        }));
    }

    /**
     * Runs only when a user id and an access token are stored. Otherwise nothing is subscribed and
     * the list stays as it is. The chain first clears this resort from the cache and then builds a
     * new data holder. Next it fetches the user's bookmarks, which getUserBookmarksAndCache also
     * caches, and turns them into a Resort. The view model is finally built by getResort, which
     * for "my_bookmarks" goes through getBookmarks.
     */
    private void reloadBookmarksFromCloud() {
        String userId = sharedPreferencesRepository.getStringSynchronously("nwz.user.id");
        String accessToken = sharedPreferencesRepository.getStringSynchronously("nwz.login.access.token");
        if (isUserLoggedIn(userId, accessToken)) {
            Timber.d("Reload Bookmarks from cloud ( initialize )");
            subscribe(resortUseCase.removeFromCache(resortId).flatMap(new Func1<Void, Observable<ArticleListDataHolder>>() {
                @Override
                public Observable<ArticleListDataHolder> call(Void articleListDataHolder) {
                    return createDataHolder(false);
                }
            }).flatMap(new Func1<ArticleListDataHolder, Observable<ArticleListViewModel>>() {
                @Override
                public Observable<ArticleListViewModel> call(ArticleListDataHolder dataHolder) {
                    return userBookmarks.getUserBookmarksAndCache(userId).flatMap(new Func1<String, Observable<Resort>>() {
                        @Override
                        public Observable<Resort> call(final String resortJSON) {
                            return articleUseCase.getBookmarkArticlesAsResort(resortJSON);
                        }
                    }).flatMap(new Func1<Resort, Observable<ArticleListViewModel>>() {
                        @Override
                        public Observable<ArticleListViewModel> call(Resort resort) {
                            additionalMetaData = dataHolder.lastLoadedResortPage;
                            return getResort(dataHolder);
                        }
                    });
                }
            }));
        }
    }

    /**
     * The bookmarks page has its own reload. Every other id first removes its entry from the
     * resort cache, so the following fetch cannot be served from it. Then it builds the data
     * holder with the given initial-loading flag.
     */
    private void loadFromCloud(boolean isInitialLoading) {
        if (resortId != null && resortId.equals("my_bookmarks")) {
            reloadBookmarksFromCloud();
        } else {
            subscribe(resortUseCase.removeFromCache(resortId).flatMap(new Func1<Void, Observable<ArticleListDataHolder>>() {
                @Override
                public Observable<ArticleListDataHolder> call(Void articleListDataHolder) {
                    return createDataHolder(isInitialLoading);
                }
            }).flatMap(new Func1<ArticleListDataHolder, Observable<ArticleListViewModel>>() {
                @Override
                public Observable<ArticleListViewModel> call(ArticleListDataHolder dataHolder) {
                    // myNews is fetched with the holder's page value, which for logged-in users is
                    // the joined topic-id string from createMynewsDataholder, and is drawn as a
                    // topic list. The return keeps the generic getResort call below from running
                    // for myNews.
                    if (resortId != null && resortId.equals("myNews")) {
                        return resortUseCase.getResort(resortId, dataHolder.lastLoadedResortPage).flatMap(new Func1<Resort, Observable<ArticleListViewModel>>() {
                            @Override
                            public Observable<ArticleListViewModel> call(Resort resort) {
                                additionalMetaData = dataHolder.lastLoadedResortPage;
                                return createViewModelForTopics(dataHolder, resort);
                            }
                        });
                    }

                    return getResort(dataHolder);
                }
            }));
        }
    }

    /**
     * The special ids are checked before the local area, so the start page, bookmarks and my
     * region ignore any userSelectedLocalArea. For other ids a selected local area replaces
     * resortId as the id to fetch. Without one, the resort is fetched by its own id and the
     * holder's last loaded page.
     */
    private Observable<ArticleListViewModel> getResort(final ArticleListDataHolder dataHolder) {

        if (resortId.equals("startseite")) {
            return getStartseite(dataHolder);
        } else if (resortId.equals("my_bookmarks")) {
            return getBookmarks(dataHolder);
        } else if (resortId.equals("meine-region")) {
            return getMeineRegion(dataHolder);
        } else if (dataHolder.userSelectedLocalArea != null) {
            return resortUseCase.getResort(dataHolder.userSelectedLocalArea.id, dataHolder.lastLoadedResortPage).flatMap(new Func1<Resort, Observable<ArticleListViewModel>>() {
                @Override
                public Observable<ArticleListViewModel> call(Resort resort) {
                    return createViewModel(dataHolder, resort);
                }
            });
        }
        return resortUseCase.getResort(resortId, dataHolder.lastLoadedResortPage).flatMap(new Func1<Resort, Observable<ArticleListViewModel>>() {
            @Override
            public Observable<ArticleListViewModel> call(Resort resort) {
                return createViewModel(dataHolder, resort);
            }
        });
    }

    /**
     * Bookmarks come as one Resort from resortUseCase and are drawn by the same path as a normal
     * resort.
     */
    private Observable<ArticleListViewModel> getBookmarks(final ArticleListDataHolder dataHolder) {
        return resortUseCase.getBookmarksResort().flatMap(resort -> {
            return createViewModel(dataHolder, resort);
        });
    }

    /**
     * The current time is stored as the last load time of the resorts every time the start page is
     * requested, before any fetch runs and whether or not it later succeeds. In every branch the
     * resorts drawn are getMultipleResorts("home"). The calls before it only decide what must
     * finish first. A logged-in user with an empty resort-id string waits for the full resort
     * menu, and a logged-out user waits for the list of all resort ids.
     */
    private Observable<ArticleListViewModel> getStartseite(final ArticleListDataHolder dataHolder) {
        String userId = sharedPreferencesRepository.getStringSynchronously("nwz.user.id");
        String accessToken = sharedPreferencesRepository.getStringSynchronously("nwz.login.access.token");

        long currentTime = System.currentTimeMillis();
        sharedPreferencesRepository.putLongSynchronously("nwz.last.ressorts.load.time", currentTime);
        Timber.d("getStartseite() userId: %s", userId);
        if (isUserLoggedIn(userId, accessToken)) {
            return userUseCase.getUserRessortIdsAsString(userId).flatMap(new Func1<String, Observable<List<Resort>>>() {
                @Override
                public Observable<List<Resort>> call(final String uncachedRessortIds) {
                    if (uncachedRessortIds.length() == 0) {
                        return menuAndLocalAreaUseCase.getAllRessort().flatMap(new Func1<List<ApiRessort>, Observable<List<Resort>>>() {
                            @Override
                            public Observable<List<Resort>> call(List<ApiRessort> list) {
                                return resortUseCase.getMultipleResorts("home");
                            }
                        });
                    } else {
                        return resortUseCase.getMultipleResorts("home");
                    }
                }
            }).flatMap(new Func1<List<Resort>, Observable<ArticleListViewModel>>() {
                @Override
                public Observable<ArticleListViewModel> call(List<Resort> resorts) {
                    return createViewModelForStartpage(dataHolder, resorts);
                }
            });

        } else {
            return menuAndLocalAreaUseCase.getAllRessortIdsAsString().flatMap(new Func1<String, Observable<List<Resort>>>() {
                @Override
                public Observable<List<Resort>> call(final String ressortIds) {
                    return resortUseCase.getMultipleResorts("home");
                }
            }).flatMap(new Func1<List<Resort>, Observable<ArticleListViewModel>>() {
                @Override
                public Observable<ArticleListViewModel> call(List<Resort> resorts) {
                    return createViewModelForStartpage(dataHolder, resorts);
                }
            });

        }
    }

    /**
     * Logged-in users take their region ids from the user use case, and logged-out users take the
     * selected regions from the menu use case. Both lead to a resort list that
     * createViewModelForMeineRegionList merges.
     */
    private Observable<ArticleListViewModel> getMeineRegion(final ArticleListDataHolder dataHolder) {
        String userId = sharedPreferencesRepository.getStringSynchronously("nwz.user.id");
        String accessToken = sharedPreferencesRepository.getStringSynchronously("nwz.login.access.token");

        Timber.d("getMeineRegion() userId: %s", userId);
        if (isUserLoggedIn(userId, accessToken)) {
            return userUseCase.getUserRegionIdsList(userId).flatMap(new Func1<List<String>, Observable<List<Resort>>>() {
                @Override
                public Observable<List<Resort>> call(final List<String> uncachedRegionIds) {
                    // The LinkedHashSet drops repeated ids and keeps the first order, so
                    // ["a","b","a"] becomes {"a","b"}. This set is saved to preferences and used
                    // for the fetch.
                    Set<String> regionIdsSet = new LinkedHashSet<>(uncachedRegionIds);
                    sharedPreferencesRepository.putSetSynchronously("nwz.user.region.ids", regionIdsSet);
                    final Observable<List<Resort>> listObservable = resortUseCase.getResortIdSetAsCommaSeparatedString(regionIdsSet);
                    return listObservable;

                }
            }).flatMap(new Func1<List<Resort>, Observable<ArticleListViewModel>>() {
                @Override
                public Observable<ArticleListViewModel> call(List<Resort> resorts) {
                    return createViewModelForMeineRegionList(dataHolder, resorts);
                }
            });
        } else {
            return menuAndLocalAreaUseCase.getSelectedRegionAsSet().flatMap(new Func1<Set<String>, Observable<List<Resort>>>() {
                @Override
                public Observable<List<Resort>> call(Set<String> stringSet) {
                    return resortUseCase.getResortIdSetAsCommaSeparatedString(stringSet);
                }
            }).flatMap(new Func1<List<Resort>, Observable<ArticleListViewModel>>() {
                @Override
                public Observable<ArticleListViewModel> call(List<Resort> resorts) {
                    return createViewModelForMeineRegionList(dataHolder, resorts);
                }
            });
        }
    }

    /**
     * For ids other than myNews, zip waits for one value from each of the four sources: last
     * loaded page, credential check, user name and zip code. The holder is built only once all
     * four have emitted. If any source emits nothing, no list is drawn.
     */
    private Observable<ArticleListDataHolder> createDataHolder(final boolean isInitialLoading) {
        if (resortId.equals("myNews")) {
            return createMynewsDataholder(isInitialLoading);
        } else {
            return Observable.zip(
                    resortUseCase.getLastLoadedResortPage(resortId), loginFollowUseCase.userHasValidLoginCredentials(), getUserName(), getUserZipCode(), new Func4<String, Boolean, String, String, ArticleListDataHolder>() {
                        @Override
                        public ArticleListDataHolder call(String currentHighestPage, Boolean userHasValidCredentials, String username, String zipCode) {
                            // The stored zip code text becomes a number before
                            // FlavorConstants.zipCode gets it. For example "26122" gives 26122,
                            // while a missing or non-numeric value gives 0.
                            return new ArticleListDataHolder(currentHighestPage, userHasValidCredentials, null, null, username, isInitialLoading, FlavorConstants.zipCode(zipCodeToInt(zipCode)));
                        }
                    });
        }
    }

    /**
     * Without a stored user id, either empty or the repository's not-found marker, the holder is
     * built at once: resortId in the first slot, credentials false and zip code 0. Otherwise the
     * user's topics and name are zipped, and the topic ids go into the first slot with credentials
     * set to true. The first slot is the one that loadFromCloud passes to getResort as the page.
     */
    private Observable<ArticleListDataHolder> createMynewsDataholder(final boolean isInitialLoading) {
        String userId = sharedPreferencesRepository.getStringSynchronously("nwz.user.id");
        if (userId.isEmpty() || userId.equals("nwz.shared.preferences.keyNotFound")) {
            return Observable.just(new ArticleListDataHolder(resortId, false, null, null, "", isInitialLoading, FlavorConstants.zipCode(0)));
        } else {
            Observable<ApiRootTopics> topicResponse = loadTopics();

            return Observable.zip(topicResponse, getUserName(), new Func2<ApiRootTopics, String, ArticleListDataHolder>() {
                @Override
                public ArticleListDataHolder call(ApiRootTopics topicResponse, String username) {
                    String topic_ids = "";
                    ApiTopics topicsData = topicResponse.data.getTopics();

                    // A response without a topics object or a topic list leaves topic_ids empty,
                    // so the holder gets "" in its first slot.
                    if (topicsData != null) {
                        List<ApiTopicObject> topicsArray = topicResponse.data.getTopics().getTopics();
                        if (topicsArray != null) {
                            // The counter puts ";" only between ids. Topics with ids 4, 9 and 12
                            // give "4;9;12".
                            int i = 0;
                            for (ApiTopicObject topic : topicsArray) {
                                if (i > 0) {
                                    topic_ids = topic_ids + ";" + topic.getId();
                                } else {
                                    topic_ids = topic.getId();
                                }
                                i++;
                            }
                        }
                    }
                    return new ArticleListDataHolder(topic_ids, true, null, null, "", isInitialLoading, FlavorConstants.zipCode(0));
                }
            });
        }
    }

    /**
     * These four helpers only store the fetched resort or resort list in the data holder and pass
     * it to the matching getViewModelFor method.
     */
    private Observable<ArticleListViewModel> createViewModel(ArticleListDataHolder dataHolder, Resort resort) {
        return getViewModelForResort(dataHolder.setResort(resort));
    }

    private Observable<ArticleListViewModel> createViewModelForTopics(ArticleListDataHolder dataHolder, Resort resort) {
        return getViewModelForTopics(dataHolder.setResort(resort));
    }

    private Observable<ArticleListViewModel> createViewModelForStartpage(ArticleListDataHolder dataHolder, List<Resort> resorts) {
        return getViewModelForStartpage(dataHolder.setResorts(resorts));
    }

    private Observable<ArticleListViewModel> createViewModelForMeineRegion(ArticleListDataHolder dataHolder, Resort resort, String appbarTitle) {
        return getViewModelForMeineRegion(dataHolder.setResort(resort), appbarTitle);
    }


    /**
     * Counts as logged in only when both the user id and the access token are non-null, non-empty
     * and not the repository's not-found marker. A stored id without a token is therefore treated
     * as logged out.
     */
    private boolean isUserLoggedIn(String userId, String accessToken) {
        return userId != null && !userId.isEmpty() && !userId.equals("nwz.shared.preferences.keyNotFound") && accessToken != null && !accessToken.isEmpty() && !accessToken.equals("nwz.shared.preferences.keyNotFound");
    }

    /**
     * Merges several region resorts into one list. The title comes from the first resort, either
     * directly or, when logged out, through the stored first local-area selection. All cards of
     * all resorts are then collected and sorted by ArticleCardDateComparator, and the duplicates
     * are dropped. The result becomes a single ContentPort placed on a copy of the first resort.
     */
    private Observable<ArticleListViewModel> createViewModelForMeineRegionList(ArticleListDataHolder dataHolder, List<Resort> resorts) {
        Resort resort = null;
        String appbarTitle = "";

        String userId = sharedPreferencesRepository.getStringSynchronously("nwz.user.id");
        String accessToken = sharedPreferencesRepository.getStringSynchronously("nwz.login.access.token");
        if (isUserLoggedIn(userId, accessToken)){
            // resorts.get(0) is read in both branches, so the list must hold at least one resort.
            appbarTitle = resorts.get(0).title;
        } else {
            appbarTitle = sharedPreferencesRepository.getFirstLocalAreaSelectionTitle(resorts.get(0).title);
        }
        // Any size other than one gets the suffix. For example, three regions titled "A", "B" and
        // "C" give "A und Weitere".
        if (resorts.size() != 1) {
            // für 2 und mehr sagen wir nur einmal und weitere
            appbarTitle = appbarTitle + " und Weitere";
        }

        // A title containing "metasuche" is replaced as a whole with the fixed several-regions
        // text, even after the suffix was added.
        if (appbarTitle.contains("metasuche")) {
            appbarTitle = "Mehrere Regionen ausgewählt";
        }

        resort = resorts.get(0);
        List<ContentPort> contentPorts;
        List<ArticleCard> allArticleCards = new ArrayList<>();
        for (Resort itemResort : resorts) {
            List<ArticleCard> itemArticleCards = itemResort.getAllContentPortsItemsCombined();
            allArticleCards.addAll(itemArticleCards);
        }

        // Sort new list
        Collections.sort(allArticleCards, new ArticleCardDateComparator());
        List<ArticleCard> removedDuplicatesArticleCards = new ArrayList<>();
        if (!allArticleCards.isEmpty()) {
            removedDuplicatesArticleCards.add(allArticleCards.get(0));
        }
        // nach dem Sortieren liegen doppelte Artikel nebeneinander
        for (int i = 1; i < allArticleCards.size(); i++) {
            // Ids are compared without case and only with the card just before. Cards
            // ["x","Y","y","z"] become ["x","Y","z"]. Duplicates that the sort does not place next
            // to each other both stay.
            if (!allArticleCards.get(i).id.equalsIgnoreCase(allArticleCards.get(i - 1).id)) {
                removedDuplicatesArticleCards.add(allArticleCards.get(i));
            }
        }

        contentPorts = new ArrayList<>();
        contentPorts.add(new ContentPort(removedDuplicatesArticleCards));

        Resort resortWithContentPorts = Resort.setContentPorts(resort, contentPorts);
        return createViewModelForMeineRegion(dataHolder, resortWithContentPorts, appbarTitle);
    }

    /**
     * The user id is read straight from preferences. createMynewsDataholder calls this only after
     * it has found a stored id.
     */
    private Observable<ApiRootTopics> loadTopics() {
        String thisuserid = sharedPreferencesRepository.getStringSynchronously("nwz.user.id");
        return userUseCase.getTopics(thisuserid);
    }

    /**
     * Both the normal and the fallback model use the resort-list overload of createViewModel, with
     * no app bar title and no resort id. Only the concierge differs, and it is null in the
     * fallback.
     */
    private Observable<ArticleListViewModel> getViewModelForStartpage(final ArticleListDataHolder dataHolder) {
        // If the concierge request fails, the start page is still drawn without it, from the same
        // list of resorts.
        Observable<List<Resort>> resort = Observable.just(dataHolder.resorts);
        Observable<Concierge> concierge = conciergeUseCase.getConcierge(dataHolder.zipCode);

        return Observable.zip(
                resort, concierge, new Func2<List<Resort>, Concierge, ArticleListViewModel>() {
                    @Override
                    public ArticleListViewModel call(List<Resort> resort, Concierge concierge) {
                        return createViewModel(resort, concierge, dataHolder.isInitialLoading, false, dataHolder.username, dataHolder.userHasValidCredentials, null, null);
                    }
                }).onErrorReturn(new Func1<Throwable, ArticleListViewModel>() {
            @Override
            public ArticleListViewModel call(Throwable throwable) {
                return createViewModel(dataHolder.resorts, null, dataHolder.isInitialLoading, false, dataHolder.username, dataHolder.userHasValidCredentials, null, null);
            }
        });
    }


    /**
     * The merged region resort's own id is passed as ressortId, and the region-specific factory
     * builds the model with no concierge.
     */
    private Observable<ArticleListViewModel> getViewModelForMeineRegion(final ArticleListDataHolder dataHolder, String appBarTitle) {
        Resort resort = dataHolder.getRessort();
        return Observable.just(createViewModelForMeineRegion(resort, dataHolder.isInitialLoading, false, dataHolder.username, dataHolder.userHasValidCredentials, appBarTitle, resort.id));
    }


    /**
     * "top10" and "my_bookmarks" get showLoadingIndicator false, and every other resort gets true.
     * Both add-card helpers return the resort unchanged, so this flag is the only difference
     * between the two branches.
     */
    private Observable<ArticleListViewModel> getViewModelForResort(final ArticleListDataHolder dataHolder) {
        Boolean doShowLoadingIndicator = false;
        Observable<ArticleListViewModel> just;

        Resort resort = dataHolder.getRessort();

        if (resort.id != null && (resort.id.equals("top10") || resort.id.equals("my_bookmarks"))) {
            just = Observable.just(createViewModel(addArticleCardForAdvertisement(resort), null, dataHolder.isInitialLoading, false, dataHolder.username, dataHolder.userHasValidCredentials, resort.title, resort.id));
        } else {
            doShowLoadingIndicator = true;
            just = Observable.just(createViewModel(addArticleCardForAdvertisement(addArticleCardForLoadingIndicator(resort)), null, dataHolder.isInitialLoading, doShowLoadingIndicator, dataHolder.username, dataHolder.userHasValidCredentials, resort.title, resort.id));
        }

        return just;
    }

    /**
     * The myNews topics are drawn without a loading indicator and without a concierge, titled by
     * the fetched resort.
     */
    private Observable<ArticleListViewModel> getViewModelForTopics(final ArticleListDataHolder dataHolder) {
        Resort resort = dataHolder.getRessort();
        return Observable.just(createViewModel(resort, null, dataHolder.isInitialLoading, false, dataHolder.username, dataHolder.userHasValidCredentials, resort.title, resort.id));
    }

    private Resort addArticleCardForAdvertisement(Resort resort) {
        return resort;
    }


    private Resort addArticleCardForLoadingIndicator(Resort resort) {
        return resort;
    }

    /**
     * Fetching runs on the IO scheduler, and results come back on the main scheduler so that the
     * view is only touched on the UI thread. doOnTerminate hides the swipe indicator after success
     * or error. Errors are only logged, so the view keeps what it last showed. The subscription
     * goes into the composite so that detach can cancel it.
     */
    private void subscribe(Observable<ArticleListViewModel> viewModelObservable) {
        Subscription subscription = viewModelObservable.subscribeOn(threadingModule.getIoScheduler())
                .observeOn(threadingModule.getMainScheduler())
                .doOnTerminate(() -> view.hideSwipeRefreshLoadingIndicator())
                .subscribe(this::onNewViewModel, this::onError);
        compositeSubscription.add(subscription);
    }

    /**
     * Every view model is drawn, but the screen is tracked only for the first one this presenter
     * creates.
     */
    private void onNewViewModel(final ArticleListViewModel articleListViewModel) {
        if (!isViewModelCreated) { // Es kann sein das diese methde zwei mal gerufen wird, deß wegen wird in diesem fall nur 1 ma getracked
            trackScreen(articleListViewModel);
        }
        isViewModelCreated = true;
        view.draw(articleListViewModel);
    }

    private void onError(Throwable error) {
        Timber.w(error);
    }

    /**
     * isStartpage is set when resortId equals "startseite" without regard to case. If the combined
     * items of the resort are null, the resort is replaced by a copy with an empty ContentPort
     * list before the model is built.
     */
    private ArticleListViewModel createViewModel(Resort resort, Concierge concierge, boolean isInitialLoading, boolean showLoadingIndicator, String username, boolean userHasValidCredentials, String appBarTitle, String ressortId) {
        boolean isStartpage = false;
        boolean specialListDesign = false;
        boolean isMyTopic = false;

        if (resortId.toLowerCase().equals("startseite")) {
            isStartpage = true;
        } else if (resortName.toLowerCase().equals("")) {
            specialListDesign = true;
        } else if (resortName.toLowerCase().equals("") || resortName.toLowerCase().equals("")) {
            isMyTopic = true;
        }

        // resort with empty contentPorts
        if (resort.getAllContentPortsItemsCombined() == null) {
            resort = Resort.setContentPorts(resort, new ArrayList<ContentPort>());
        }
        return new ArticleListViewModel(resort, concierge, username, appBarTitle, isStartpage, specialListDesign, isMyTopic, isInitialLoading, showLoadingIndicator, userHasValidCredentials, null, ressortId, openResortAsSinglePage);
    }

    /**
     * The start-page overload hands the whole resort list to the model with a null single resort.
     * It applies no ContentPort check, because the resorts are passed on as they are.
     */
    private ArticleListViewModel createViewModel(List<Resort> resorts, Concierge concierge, boolean isInitialLoading, boolean showLoadingIndicator, String username, boolean userHasValidCredentials, String appBarTitle, String ressortId) {
        boolean isStartpage = false;
        boolean specialListDesign = false;
        boolean isMyTopic = false;

        if (resortId.toLowerCase().equals("startseite")) {
            isStartpage = true;
        } else if (resortName.toLowerCase().equals("")) {
            specialListDesign = true;
        } else if (resortName.toLowerCase().equals("") || resortName.toLowerCase().equals("")) {
            isMyTopic = true;
        }

        return new ArticleListViewModel(null, resorts, concierge, username, appBarTitle, isStartpage, specialListDesign, isMyTopic, isInitialLoading, showLoadingIndicator, userHasValidCredentials, null, ressortId, openResortAsSinglePage);
    }

    /**
     * The region model fixes isStartpage and specialListDesign to false and isMyTopic to true,
     * whatever the resort names. It also replaces null combined items with an empty ContentPort
     * list.
     */
    private ArticleListViewModel createViewModelForMeineRegion(Resort resort, boolean isInitialLoading, boolean showLoadingIndicator, String username, boolean userHasValidCredentials, String appBarTitle, String ressortId) {
        if (resort.getAllContentPortsItemsCombined() == null) {
            resort = Resort.setContentPorts(resort, new ArrayList<ContentPort>());
        }
        return new ArticleListViewModel(resort, null, username, appBarTitle, false, false, true, isInitialLoading, showLoadingIndicator, userHasValidCredentials, null, ressortId, openResortAsSinglePage);
    }

    public String getResortId() {
        return resortId;
    }

    /**
     * Only a user with both an id and an access token can change bookmarks. Otherwise the view
     * shows, depending on the app flavor, either the special login fragment or an alert popup.
     */
    public void deleteBookmark(ArticleCard articleCard) {
        String userId = sharedPreferencesRepository.getStringSynchronously("nwz.user.id");
        String accessToken = sharedPreferencesRepository.getStringSynchronously("nwz.login.access.token");

        if (isUserLoggedIn(userId, accessToken)) {
            // Trigger get current user bookmarks, trigger postBookmarks WHEN initialize finished
            tryPostBookmarks(userId, articleCard);
        } else {
            if (Utils.isNwzFlavor()) {
                view.openSpecialLoginFragment();
            } else {
                view.alertPopup();
            }
        }
    }

    private void tryPostBookmarks(String userId, ArticleCard articleCard) {
        // we have already made the initial call
        if (userBookmarks.isInitialized()) {
            postBookmarks(articleCard);
        } else {
            // The bookmark list is fetched and cached first. postBookmarks runs only from onNext,
            // so the toggle applies to the loaded list. If the fetch fails, the error is only
            // logged and nothing is posted.
            Subscription subscription = userBookmarks.getUserBookmarksAndCache(userId)
                    .subscribeOn(threadingModule.getIoScheduler())
                    .observeOn(threadingModule.getMainScheduler())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onCompleted() {
                            Timber.d("getUserBookmarksAndCache() - onCompleted()");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.d("getUserBookmarksAndCache() - onError() %s", e.toString());
                        }

                        @Override
                        public void onNext(String s) {
                            Timber.d("getUserBookmarksAndCache() - onNext(): %s", s);
                            // continue
                            postBookmarks(articleCard);
                        }
                    });

            compositeSubscription.add(subscription);
        }
    }

    /**
     * The bookmark is toggled in the in-memory list before the whole list is posted. The article
     * leaves the bookmark cache only when the post completes. On error the failure is only logged,
     * and the in-memory toggle is not undone here.
     */
    private void postBookmarks(ArticleCard articleCard) {
        // toggle / remove old bookmark in memory
        userBookmarks.toggleArticleIsBookmarked(articleCard.id, articleCard.itemType);

        Subscription subscription = userBookmarks.postUserBookmarks()
                .subscribeOn(threadingModule.getIoScheduler())
                .observeOn(threadingModule.getMainScheduler())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                        Timber.d("postUserBookmarks() - onCompleted()");
                        userBookmarks.removeBookmarkFromCache(articleCard.id);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("postUserBookmarks() - onError() %s", e.toString());
                    }

                    @Override
                    public void onNext(String s) {
                        Timber.d("postUserBookmarks() - onNext(): %s", s);
                    }
                });
        compositeSubscription.add(subscription);
    }

    /**
     * Nothing is tracked unless the model, its resort, the resort title and its meta are all
     * present. The two analytics consents are checked separately. Google Analytics gets the meta
     * title as screen name plus a screen-view hit, while Firebase tracking goes through the view.
     */
    private void trackScreen(ArticleListViewModel articleListViewModel) {
        if (articleListViewModel != null && articleListViewModel.getRessort() != null && articleListViewModel.getRessort().title != null && articleListViewModel.getRessort().meta != null) {
            Meta meta = articleListViewModel.getRessort().meta;
            // Nur tracken, wenn der Meta-Titel dem Titel des Ressorts entspricht
            if (meta.title.contentEquals(articleListViewModel.getRessort().title)) {
                if (App.getComponent().getDataModule().getConsentUtils().isGoogleAnalyticsTrackingActivated()) {
                    Tracker gATracker = App.getComponent().getTrackingModule().getGoogleAnalyticsTracker();
                    gATracker.setScreenName(meta.title);
                    gATracker.send(new HitBuilders.ScreenViewBuilder().build());
                }
                if (App.getComponent().getDataModule().getConsentUtils().isFirebaseAnalyticsTrackingActivated()) {
                    view.trackScreenFirebase(meta.title);
                }
            }
        }
    }

    /**
     * A missing name, meaning null, empty or the not-found marker, becomes "", so the data holder
     * always gets a string.
     */
    private Observable<String> getUserName() {
        return sharedPreferencesRepository.get("nwz.user.first.name").map(new Func1<String, String>() {
            @Override
            public String call(String name) {
                String nameReturn = "";
                if (name != null && !name.isEmpty() && !name.equals("nwz.shared.preferences.keyNotFound")) {
                    nameReturn = name;
                }
                return nameReturn;
            }
        });
    }

    /**
     * The raw stored value is returned, which can be the not-found marker. zipCodeToInt turns such
     * a value into 0.
     */
    private Observable<String> getUserZipCode() {
        return sharedPreferencesRepository.get("nwz.user.zipcode");
    }

    /**
     * Any value that does not parse, including null, a marker or letters, gives 0 instead of an
     * exception. For example "26122" gives 26122 and "abc" gives 0.
     */
    private int zipCodeToInt(String zipCode) {
        try {
            return Integer.valueOf(zipCode);
        } catch (Exception e) {
            return 0;
        }
    }

    public void openUrlExternally(String urlString) {
        view.openUrlExternally(urlString);
    }


    public void openArticleById(final String articleId) {
        view.openArticleById(articleId);
    }

    /**
     * Always returns false, so this presenter never enables the floating push button.
     */
    public boolean isFloatingPushButtonEnabled() {
        return false;
    }
}
