/*
 * Wires the app's data layer by hand. Most repositories wrap a cloud object, built from one
 * NetworkModule service and mostly the shared JsonModule, and some also hold a cache. Use cases
 * are built from repositories, the shared preferences repository and other use cases. Each lazily
 * held object is created on the first call to its getter, mostly through a matching provide
 * method, and the same instance is returned afterwards. As a result, anything several use cases
 * need, above all the preferences repository, exists once per DataModule. Nothing is built in the
 * constructor, so creation order follows whichever getter runs first. clearAllCache walks the
 * cached layers and then resets the network module.
 */
package de.dorderia.nwzkompakt.component.module;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.component.module.eventbus.AppEventBus;
import de.dorderia.nwzkompakt.data.repository.ad.AdCloud;
import de.dorderia.nwzkompakt.data.repository.ad.AdRepository;
import de.dorderia.nwzkompakt.data.repository.ad.AdUseCase;
import de.dorderia.nwzkompakt.data.repository.article.ArticleCache;
import de.dorderia.nwzkompakt.data.repository.article.ArticleCloud;
import de.dorderia.nwzkompakt.data.repository.article.ArticleRepository;
import de.dorderia.nwzkompakt.data.repository.article.ArticleUseCase;
import de.dorderia.nwzkompakt.data.repository.concierge.ConciergeCloud;
import de.dorderia.nwzkompakt.data.repository.concierge.ConciergeRepository;
import de.dorderia.nwzkompakt.data.repository.concierge.ConciergeUseCase;
import de.dorderia.nwzkompakt.data.repository.firebase.FirebaseRepository;
import de.dorderia.nwzkompakt.data.repository.game.GameCloud;
import de.dorderia.nwzkompakt.data.repository.game.GameRepository;
import de.dorderia.nwzkompakt.data.repository.game.GameUseCase;
import de.dorderia.nwzkompakt.data.repository.login.LoginCloud;
import de.dorderia.nwzkompakt.data.repository.login.LoginFollowUseCase;
import de.dorderia.nwzkompakt.data.repository.login.LoginRepository;
import de.dorderia.nwzkompakt.data.repository.market.MarketCategoriesUseCase;
import de.dorderia.nwzkompakt.data.repository.market.MarketCloud;
import de.dorderia.nwzkompakt.data.repository.market.MarketRepository;
import de.dorderia.nwzkompakt.data.repository.menu.LocalAreaCache;
import de.dorderia.nwzkompakt.data.repository.menu.LocalAreaRepository;
import de.dorderia.nwzkompakt.data.repository.menu.MenuAndLocalAreaUseCase;
import de.dorderia.nwzkompakt.data.repository.menu.MenuCache;
import de.dorderia.nwzkompakt.data.repository.menu.MenuCloud;
import de.dorderia.nwzkompakt.data.repository.menu.MenuRepository;
import de.dorderia.nwzkompakt.data.repository.menu.QuickMenuCloud;
import de.dorderia.nwzkompakt.data.repository.menu.QuickMenuRepository;
import de.dorderia.nwzkompakt.data.repository.menu.QuickMenuUseCase;
import de.dorderia.nwzkompakt.data.repository.moin.MoinCache;
import de.dorderia.nwzkompakt.data.repository.moin.MoinCloud;
import de.dorderia.nwzkompakt.data.repository.moin.MoinRepository;
import de.dorderia.nwzkompakt.data.repository.moin.MoinUseCase;
import de.dorderia.nwzkompakt.data.repository.newsticker.NewsTickerCache;
import de.dorderia.nwzkompakt.data.repository.newsticker.NewsTickerCloud;
import de.dorderia.nwzkompakt.data.repository.newsticker.NewsTickerRepository;
import de.dorderia.nwzkompakt.data.repository.newsticker.NewsTickerUseCase;
import de.dorderia.nwzkompakt.data.repository.observer.ObserverRepository;
import de.dorderia.nwzkompakt.data.repository.register.RegisterCloud;
import de.dorderia.nwzkompakt.data.repository.register.RegisterRepository;
import de.dorderia.nwzkompakt.data.repository.register.RegisterUseCase;
import de.dorderia.nwzkompakt.data.repository.resort.ResortCache;
import de.dorderia.nwzkompakt.data.repository.resort.ResortCloud;
import de.dorderia.nwzkompakt.data.repository.resort.ResortRepository;
import de.dorderia.nwzkompakt.data.repository.resort.ResortUseCase;
import de.dorderia.nwzkompakt.data.repository.search.SearchCloud;
import de.dorderia.nwzkompakt.data.repository.search.SearchRepository;
import de.dorderia.nwzkompakt.data.repository.search.SearchUseCase;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesDisk;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.data.repository.splash.SplashScreenUseCase;
import de.dorderia.nwzkompakt.data.repository.user.UserCloud;
import de.dorderia.nwzkompakt.data.repository.user.UserRepository;
import de.dorderia.nwzkompakt.data.repository.user.UserUseCase;
import de.dorderia.nwzkompakt.flavor.ConsentManagement;
import de.dorderia.nwzkompakt.flavor.ConsentManagementImpl;
import de.dorderia.nwzkompakt.flavor.Paywall;
import de.dorderia.nwzkompakt.flavor.PaywallImpl;
import de.dorderia.nwzkompakt.util.ConsentUtils;

public class DataModule {

    /**
     * Created lazily by getAppEventBus. ApplicationComponent hands this same instance to
     * BillingHelper.
     */
    private AppEventBus appEventBus;

    private ResortRepository resortRepository;
    private LoginRepository loginRepository;
    private ObserverRepository observerRepository;
    private UserRepository userRepository;
    private MenuRepository menuRepository;
    private AdRepository adRepository;
    private MoinRepository moinRepository;
    private NewsTickerRepository newsTickerRepository;
    private ArticleRepository articleRepository;
    /**
     * Used by several use cases, ObserverRepository, ArticleCloud, LocalAreaCache and
     * BillingHelper. Because all of them go through getSharedPreferencesRepository, they see one
     * repository wrapping one SharedPreferencesDisk.
     */
    private SharedPreferencesRepository sharedPreferencesRepository;
    private ConciergeRepository conciergeRepository;
    private LocalAreaRepository localAreaRepository;
    private QuickMenuRepository quickMenuRepository;
    private SearchRepository searchRepository;
    private GameRepository gameRepository;
    private RegisterRepository registerRepository;
    private MarketRepository marketRepository;
    private FirebaseRepository firebaseRepository;

    private ResortUseCase resortUseCase;
    private MenuAndLocalAreaUseCase menuAndLocalAreaUseCase;
    private UserUseCase userUseCase;
    private MarketCategoriesUseCase marketCategoriesUseCase;
    private MoinUseCase moinUseCase;
    private NewsTickerUseCase newsTickerUseCase;
    private AdUseCase adUseCase;
    private SplashScreenUseCase splashScreenUseCase;
    private LoginFollowUseCase loginFollowUseCase;
    private SearchUseCase searchUseCase;
    private ConciergeUseCase conciergeUseCase;
    private QuickMenuUseCase quickMenuUseCase;
    private GameUseCase gameUseCase;
    private RegisterUseCase registerUseCase;
    private ArticleUseCase articleUseCase;

    /**
     * Supplies one service per cloud. getMenuService feeds both MenuCloud and QuickMenuCloud, and
     * clearAllCache calls resetModule on this module.
     */
    private NetworkModule networkModule;
    /**
     * Held from construction rather than created lazily. Every cloud except the moin, news ticker
     * and market clouds receives it, and NewsTickerRepository takes it directly.
     */
    private JsonModule jsonModule;
    private ConsentManagement consentManagement;
    private ConsentUtils consentUtils;
    private Paywall paywall;

    /**
     * Only stores the two modules. No repository or use case exists until its getter is called.
     */
    public DataModule(NetworkModule networkModule, JsonModule jsonModule) {
        this.networkModule = networkModule;
        this.jsonModule = jsonModule;
    }

    /**
     * ConsentUtils receives this whole DataModule rather than single dependencies, and it is
     * created once and then reused.
     */
    public ConsentUtils getConsentUtils() {
        if (consentUtils == null) {
            consentUtils = provideConsentUtils();
        }

        return consentUtils;
    }

    private ConsentUtils provideConsentUtils() {
        return new ConsentUtils(this);
    }

    /**
     * ConsentManagementImpl is built with no arguments, so creating it pulls in no other part of
     * this graph.
     */
    public ConsentManagement getConsentManagement() {
        if (consentManagement == null) {
            consentManagement = provideConsentManagement();
        }

        return consentManagement;
    }

    private ConsentManagement provideConsentManagement() {
        return new ConsentManagementImpl();
    }

    public Paywall getPaywall() {
        if (paywall == null) {
            paywall = providePaywall();
        }

        return paywall;
    }

    /**
     * Reaches the threading module through App.getComponent() instead of a field here. The first
     * getPaywall call therefore depends on what App.getComponent() returns at that moment.
     */
    private Paywall providePaywall() {
        return new PaywallImpl(
                this,
                App.getComponent().getThreadingModule()
        );
    }

    /**
     * It is also pulled in by LoginFollowUseCase, so the login flow and direct callers share one
     * instance and, through getMenuRepository, one menu cache.
     */
    public MenuAndLocalAreaUseCase getMenuAndLocalAreaUseCase() {
    if (menuAndLocalAreaUseCase == null) {
        menuAndLocalAreaUseCase = provideMenuUseCase();
    }
    return menuAndLocalAreaUseCase;
}

    /**
     * Each of the three getters creates its object if needed. LocalAreaRepository needs the
     * preferences repository in turn, so the first call here may create that as well.
     */
    private MenuAndLocalAreaUseCase provideMenuUseCase() {
    return new MenuAndLocalAreaUseCase(
        getMenuRepository(),
        getLocalAreaRepository(),
        getSharedPreferencesRepository()
    );
}

    public ResortUseCase getResortUseCase() {
        if (resortUseCase == null) {
            // A field is assigned only after its provide method returns. A provider whose graph
            // leads back to its own getter would therefore recurse without end, so new
            // dependencies must not form a loop.
            resortUseCase = provideResortUseCase();
        }
        return resortUseCase;
    }

    /**
     * This has the largest graph here. On a cold first call, Java's left-to-right argument order
     * creates the preferences repository, then the resort repository, then LoginFollowUseCase,
     * which itself builds the login repository, UserUseCase, the menu-and-local-area use case and
     * the observer repository. getUserUseCase then returns the instance just made, and the moin,
     * article and news ticker use cases follow.
     */
    private ResortUseCase provideResortUseCase() {
        return new ResortUseCase(
            getSharedPreferencesRepository(),
            getResortRepository(),
            getLoginFollowUseCase(),
            getUserUseCase(),
            getMoinUseCase(),
            getArticleUseCase(),
            getNewsTickerUseCase()
        );
    }

    /**
     * Shared by ResortUseCase and LoginFollowUseCase, and both receive the instance held here.
     */
    public UserUseCase getUserUseCase() {
        if (userUseCase == null) {
            userUseCase = provideUserUseCase();
        }
        return userUseCase;
    }

    private UserUseCase provideUserUseCase() {
        return new UserUseCase(getUserRepository(), getSharedPreferencesRepository());
    }

    public MarketCategoriesUseCase getMarketCategoriesUseCase() {
        if (marketCategoriesUseCase == null) {
            marketCategoriesUseCase = provideMarketCategoriesUseCase();
        }

        return marketCategoriesUseCase;
    }

    /**
     * Takes only the market repository, so it pulls in no preferences or JSON objects.
     */
    private MarketCategoriesUseCase provideMarketCategoriesUseCase() {
        return new MarketCategoriesUseCase(getMarketRepository());
    }

    /**
     * Also reached from ResortUseCase and clearAllCache. Calling clearAllCache creates this use
     * case if nobody has done so yet.
     */
    public MoinUseCase getMoinUseCase() {
        if (moinUseCase == null) {
            moinUseCase = provideMoinUseCase();
        }

        return moinUseCase;
    }

    public NewsTickerUseCase getNewsTickerUseCase() {
        if (newsTickerUseCase == null) {
            newsTickerUseCase = provideNewsTickerUseCase();
        }
        return newsTickerUseCase;
    }

    /**
     * AdRepository is public as well, so direct users of getAdRepository and this use case work on
     * one repository.
     */
    public AdUseCase getAdUseCase() {
        if (adUseCase == null) {
            adUseCase = provideAdUseCase();
        }
        return adUseCase;
    }

    private MoinUseCase provideMoinUseCase() {
        return new MoinUseCase(getMoinRepository());
    }

    private NewsTickerUseCase provideNewsTickerUseCase() {
        return new NewsTickerUseCase(getNewsTickerRepository());
    }

    private AdUseCase provideAdUseCase() {
        return new AdUseCase(getAdRepository());
    }

    public SplashScreenUseCase getSplashScreenUseCase() {
        if (splashScreenUseCase == null) {
            splashScreenUseCase = provideSplashScreenUseCase();
        }

        return splashScreenUseCase;
    }

    /**
     * Needs only the preferences repository, so calling it early creates that shared repository
     * before any cloud exists.
     */
    private SplashScreenUseCase provideSplashScreenUseCase() {
        return new SplashScreenUseCase(getSharedPreferencesRepository());
    }

    public LoginFollowUseCase getLoginFollowUseCase() {
        if (loginFollowUseCase == null) {
            loginFollowUseCase = provideLoginAndMixedUserUseCase();
        }
        return loginFollowUseCase;
    }

    /**
     * Arguments are evaluated left to right, so the login repository, user use case, preferences
     * repository, menu-and-local-area use case and observer repository are created in that order.
     * Each is created only if missing.
     */
    private LoginFollowUseCase provideLoginAndMixedUserUseCase() {
        return new LoginFollowUseCase(
                getLoginRepository(),
                getUserUseCase(),
                getSharedPreferencesRepository(),
                getMenuAndLocalAreaUseCase(),
                getObserverRepository()
        );
    }

    public SearchUseCase getSearchUseCase() {
        if (searchUseCase == null) {
            searchUseCase = provideSearchUseCase();
        }
        return searchUseCase;
    }

    private SearchUseCase provideSearchUseCase() {
        return new SearchUseCase(getSearchRepository());
    }

    public ConciergeUseCase getConciergeUseCase() {
        if (conciergeUseCase == null) {
            conciergeUseCase = provideConciergeUseCase();
        }
        return conciergeUseCase;
    }

    /**
     * Concierge repository and preferences come from their getters, so they are shared with any
     * other user of those getters.
     */
    private ConciergeUseCase provideConciergeUseCase() {
        return new ConciergeUseCase(getConciergeRepository(), getSharedPreferencesRepository());
    }

    public QuickMenuUseCase getQuickMenuUseCase() {
        if (quickMenuUseCase == null) {
            quickMenuUseCase = provideQuickMenuUseCase();
        }
        return quickMenuUseCase;
    }

    /**
     * The preferences repository passed here is the same instance the menu-and-local-area use case
     * gets.
     */
    private QuickMenuUseCase provideQuickMenuUseCase() {
        return new QuickMenuUseCase(getQuickMenuRepository(), getSharedPreferencesRepository());
    }

    public GameUseCase getGameUseCase() {
        if (gameUseCase == null) {
            gameUseCase = provideGameUseCase();
        }
        return gameUseCase;
    }

    public RegisterUseCase getRegisterUseCase() {
        if (registerUseCase == null) {
            registerUseCase = provideRegisterUseCase();
        }
        return registerUseCase;
    }

    private GameUseCase provideGameUseCase() {
        return new GameUseCase(getGameRepository());
    }

    private RegisterUseCase provideRegisterUseCase() {
        return new RegisterUseCase(getRegisterRepository());
    }

    /**
     * ArticleUseCase is built on getArticleRepository, the same field clearAllCache clears. The
     * cache behind this use case is therefore the one that gets emptied.
     */
    public ArticleUseCase getArticleUseCase() {
        if (articleUseCase == null) {
            articleUseCase = provideArticleUseCase();
        }
        return articleUseCase;
    }

    private ArticleUseCase provideArticleUseCase() {
        return new ArticleUseCase(getArticleRepository());
    }

    public AdRepository getAdRepository() {
        if (adRepository == null) {
            adRepository = provideAdRepository();
        }
        return adRepository;
    }

    /**
     * The ad cloud is created anew only on this first call. Later calls reuse the repository and
     * therefore the same cloud.
     */
    private AdRepository provideAdRepository() {
        return new AdRepository(new AdCloud(jsonModule, networkModule.getAdService()));
    }

    /**
     * The first caller decides when this is created, since whichever getter first needs
     * preferences creates it. All later callers get that same object.
     */
    public SharedPreferencesRepository getSharedPreferencesRepository() {
        if (sharedPreferencesRepository == null) {
            sharedPreferencesRepository = provideSharedPreferencesRepository();
        }
        return sharedPreferencesRepository;
    }

    private SharedPreferencesRepository provideSharedPreferencesRepository() {
        return new SharedPreferencesRepository(new SharedPreferencesDisk());
    }

    public ObserverRepository getObserverRepository() {
        if (observerRepository == null) {
            observerRepository = provideObserverRepository();
        }
        return observerRepository;
    }

    /**
     * The observer repository stores through the shared preferences repository rather than its own
     * disk object.
     */
    private ObserverRepository provideObserverRepository() {
        return new ObserverRepository(getSharedPreferencesRepository());
    }

    /**
     * This getter is private, so only objects built inside DataModule reach the menu repository.
     */
    private MenuRepository getMenuRepository() {
        if (menuRepository == null) {
            menuRepository = provideMenuRepository();
        }

        return menuRepository;
    }

    /**
     * A fresh MenuCache is made here. Because the repository is built once, the cache lives as
     * long as this DataModule.
     */
    private MenuRepository provideMenuRepository() {
        return new MenuRepository(
                new MenuCloud( networkModule.getMenuService(), jsonModule ),
                new MenuCache()
        );
    }

    /**
     * Public so clearAllCache and outside callers work on the same repository that ArticleUseCase
     * holds.
     */
    public ArticleRepository getArticleRepository() {
        if (articleRepository == null) {
            articleRepository = provideArticleRepository();
        }
        return articleRepository;
    }

    /**
     * Takes the preferences repository through getSharedPreferencesRepository, so it is created
     * first if it does not exist yet.
     */
    private ArticleRepository provideArticleRepository() {
        return new ArticleRepository(
                new ArticleCache(),
                new ArticleCloud(
                        networkModule.getArticleService(),
                        jsonModule,
                        getSharedPreferencesRepository()
                )
        );
    }

    private ResortRepository getResortRepository() {
        if (resortRepository == null) {
            resortRepository = provideResortRepository();
        }
        return resortRepository;
    }

    /**
     * The cache is listed before the cloud here, as in ArticleRepository, and both are created
     * once with the repository.
     */
    private ResortRepository provideResortRepository() {
        return new ResortRepository(
                new ResortCache(),
                new ResortCloud( networkModule.getResortService(), jsonModule )
        );
    }

    private LoginRepository getLoginRepository() {
        if (loginRepository == null) {
            loginRepository = provideLoginRepository();
        }
        return loginRepository;
    }

    /**
     * The login cloud gets no cache layer, so every request goes through the login service.
     */
    private LoginRepository provideLoginRepository() {
        return new LoginRepository(
                new LoginCloud( networkModule.getLoginService(), jsonModule )
        );
    }

    private ConciergeRepository getConciergeRepository() {
        if (conciergeRepository == null) {
            conciergeRepository = provideConciergeRepository();
        }
        return conciergeRepository;
    }

    private ConciergeRepository provideConciergeRepository() {
        return new ConciergeRepository(
                new ConciergeCloud(networkModule.getConciergeService(), jsonModule)
        );
    }

    /**
     * Kept apart from MenuRepository even though both clouds use the same menu service.
     */
    private QuickMenuRepository getQuickMenuRepository() {
        if (quickMenuRepository == null) {
            quickMenuRepository = provideQuickMenuRepository();
        }
        return quickMenuRepository;
    }

    /**
     * Unlike MenuRepository, no cache object is passed in here.
     */
    private QuickMenuRepository provideQuickMenuRepository() {
        return new QuickMenuRepository(
                new QuickMenuCloud(networkModule.getMenuService(), jsonModule)
        );
    }

    /**
     * This getter is private and is used only by the menu-and-local-area use case.
     */
    private LocalAreaRepository getLocalAreaRepository() {
        if (localAreaRepository == null) {
            localAreaRepository = provideLocalAreaRepository();
        }
        return localAreaRepository;
    }

    /**
     * Takes the preferences repository through the getter, like the article cloud above.
     */
    private LocalAreaRepository provideLocalAreaRepository() {
        return new LocalAreaRepository(
                new LocalAreaCache(getSharedPreferencesRepository())
        );
    }

    private UserRepository getUserRepository() {
        if (userRepository == null) {
            userRepository = provideUserRepository();
        }
        return userRepository;
    }

    /**
     * The user cloud has only its service and the JSON module, with no cache.
     */
    private UserRepository provideUserRepository() {
        return new UserRepository(new UserCloud(networkModule.getUserService(), jsonModule));
    }

    private SearchRepository getSearchRepository() {
        if (searchRepository == null) {
            searchRepository = provideSearchRepository();
        }
        return searchRepository;
    }

    /**
     * Search has no cache layer, so only the cloud is wrapped.
     */
    private SearchRepository provideSearchRepository() {
        return new SearchRepository(new SearchCloud(networkModule.getSearchService(), jsonModule));
    }

    private GameRepository getGameRepository() {
        if (gameRepository == null) {
            gameRepository = provideGameRepository();
        }
        return gameRepository;
    }

    private RegisterRepository getRegisterRepository() {
        if (registerRepository == null) {
            registerRepository = provideRegisterRepository();
        }
        return registerRepository;
    }

    /**
     * Game and register repositories each wrap one cloud built from their own service and the
     * shared JSON module.
     */
    private GameRepository provideGameRepository() {
        return new GameRepository(new GameCloud(
                networkModule.getGameService(),
                jsonModule
        ));
    }

    private RegisterRepository provideRegisterRepository() {
        return new RegisterRepository(
                new RegisterCloud(
                        networkModule.getRegisterService(),
                        jsonModule
                )
        );
    }

    private MarketRepository getMarketRepository() {
        if (marketRepository == null) {
            marketRepository = provideMarketRepository();
        }
        return marketRepository;
    }

    /**
     * MarketCloud, unlike most clouds here, receives no JsonModule.
     */
    private MarketRepository provideMarketRepository() {
        return new MarketRepository(
                new MarketCloud(networkModule.getMarketService())
        );
    }

    /**
     * Used by MoinUseCase, and through it by ResortUseCase.
     */
    private MoinRepository getMoinRepository() {
        if (moinRepository == null) {
            moinRepository = provideMoinRepository();
        }

        return moinRepository;
    }

    private NewsTickerRepository getNewsTickerRepository() {
        if (newsTickerRepository == null) {
            newsTickerRepository = provideNewsTickerRepository();
        }

        return newsTickerRepository;
    }

    /**
     * The moin cloud takes only its service, while the cache sits beside it in the repository.
     */
    private MoinRepository provideMoinRepository() {
        return new MoinRepository(
                new MoinCache(),
                new MoinCloud(
                        networkModule.getMoinService()
                )
        );
    }

    /**
     * Here jsonModule goes to the repository instead of the cloud.
     */
    private NewsTickerRepository provideNewsTickerRepository() {
        return new NewsTickerRepository(
                new NewsTickerCache(),
                new NewsTickerCloud(
                        networkModule.getNewsTickerService()
                ),
                jsonModule
        );
    }

    /**
     * Returns the instance given to the constructor, which is the same one the clouds here
     * receive.
     */
    public JsonModule getJsonModule() {
        return jsonModule;
    }

    /**
     * Goes through the getters, so any use case or repository not yet built is created just to be
     * cleared. The network module is reset last, after the caches.
     */
    public void clearAllCache() {
        // The two use-case calls return something that is subscribed to with no callbacks, so
        // their outcome is not observed here.
        getResortUseCase().clearCache().subscribe();
        getMenuAndLocalAreaUseCase().clearMenuCache().subscribe();
        getMoinUseCase().getMoinRepository().clearCache();
        getArticleRepository().clearCache();
        getNewsTickerUseCase().getNewsTickerRepository().clearCache();
        networkModule.resetModule();
    }

    /**
     * Built inline without a provide method and needs only jsonModule.
     */
    public FirebaseRepository getFirebaseRepository() {
        if (firebaseRepository == null) {
            firebaseRepository = new FirebaseRepository(jsonModule);
        }
        return firebaseRepository;
    }

    /**
     * Lazily created so that ApplicationComponent's BillingHelper and later callers share one bus.
     */
    public AppEventBus getAppEventBus() {
        if (appEventBus == null) {
            appEventBus = provideAppEventBus();
        }
        return appEventBus;
    }

    private AppEventBus provideAppEventBus() {
        return new AppEventBus();
    }
}
