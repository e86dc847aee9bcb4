/*
 * Builds the Retrofit service objects the app uses to reach its HTTP backends, choosing each base
 * URL from the app environment stored in shared preferences unless the system property backend.url
 * overrides it. Each service and most Retrofit instances are created lazily on first use and then
 * cached in fields, so one instance is reused for the life of the module. Every Retrofit gets its
 * own OkHttpClient, but all clients share one DefaultHeaderInterceptor. resetModule clears four
 * cached Retrofit instances so that later builds read the environment again; services already
 * cached keep the Retrofit they were built from.
 */
package de.dorderia.nwzkompakt.component.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.Constants;
import de.dorderia.nwzkompakt.component.module.interceptor.DefaultHeaderInterceptor;
import de.dorderia.nwzkompakt.data.api.service.AdService;
import de.dorderia.nwzkompakt.data.api.service.ArticleService;
import de.dorderia.nwzkompakt.data.api.service.ConciergeService;
import de.dorderia.nwzkompakt.data.api.service.GameService;
import de.dorderia.nwzkompakt.data.api.service.LoginService;
import de.dorderia.nwzkompakt.data.api.service.MarketService;
import de.dorderia.nwzkompakt.data.api.service.MenuService;
import de.dorderia.nwzkompakt.data.api.service.MoinService;
import de.dorderia.nwzkompakt.data.api.service.NewsTickerService;
import de.dorderia.nwzkompakt.data.api.service.RegisterService;
import de.dorderia.nwzkompakt.data.api.service.RessortService;
import de.dorderia.nwzkompakt.data.api.service.SearchService;
import de.dorderia.nwzkompakt.data.api.service.UserService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Das NetworkModule ist ein vollständiges Modul, welche alle Services nutzbar macht
 *
 */

public class NetworkModule {

    /**
     * Both values are passed with TimeUnit.MILLISECONDS to every client built in this class, as
     * connect and read timeouts.
     */
    private static final int CONNECTION_TIMEOUT = 20000; //20 Sekunden
    private static final int READ_TIMEOUT = 20000; //20 Sekunden

    /**
     * Only getOkHttpClientForMarket sets a write timeout; clients from getOkHttpClient keep
     * OkHttp's own default.
     */
    private static final int WRITE_TIMEOUT = 15000; //15 Sekunden

    // When the system property "backend.url" is set, every Retrofit built here uses it as base URL
    // instead of these (the backend stand-in).
    private static final String LIVE_BACKEND_BASE_URL = "https://newsapp.example/";
    /**
     * DEV, RELAUNCH and APINEW map here in every environment switch, and the promotion switch uses
     * it for APINEW as well.
     */
    private static final String STAGING_BACKEND_BASE_URL = "https://newsapp-staging.example/";
    /**
     * The market Retrofit uses this without reading the app environment, so it is the same in
     * every environment unless backend.url is set.
     */
    private static final String MARKET_BASE_URL = "https://uploads.example/";

    /**
     * Chosen by the promotion switch for DEV, RELAUNCH and LIVE.
     */
    private static final String PROMOTION_BASE_URL = "https://promotion.example/";

    /**
     * Lazily built caches: null means not built yet, and the matching getter builds and stores the
     * instance on its next call.
     */
    private Retrofit retrofitForBackend;
    /**
     * Never cleared by resetModule, so once built it keeps the base URL of the environment that
     * was active at that time.
     */
    private Retrofit retrofitForLogin;
    private Retrofit retrofitForContent;
    private Retrofit retrofitForPromotion;
    private Retrofit retrofitForElasticSearch;

    /**
     * getOkHttpClient and getOkHttpClientForMarket set this field to null before their null check,
     * so after the first client is built no logging interceptor is added to any client.
     */
    private HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

    /**
     * Created on the first client build and then added to every OkHttpClient this class builds, so
     * header behaviour is shared across all services.
     */
    private DefaultHeaderInterceptor defaultHeaderInterceptor;

    /**
     * Each service field below is filled once by its getter and never reset here, so a service
     * keeps its first Retrofit even after resetModule.
     */
    private MarketService marketService;

    private MoinService moinService;
    private NewsTickerService newsTickerService;
    private AdService adService;
    private ArticleService articleService;
    private LoginService loginService;
    private MenuService menuService;

    private RessortService ressortService;
    private ConciergeService conciergeService;
    private UserService userService;
    private GameService gameService;

    private SearchService searchService;

    private RegisterService registerService;


    /**
     * Shared by AdService, MenuService, ConciergeService, UserService and RegisterService, which
     * therefore use one client and base URL.
     */
    private Retrofit getRetrofitForBackend() {
        if (retrofitForBackend == null) {
            retrofitForBackend = provideRetrofitForBackend();
        }
        return retrofitForBackend;
    }

    /**
     * Built through provideRetrofitForBackend, so it has the backend configuration but is a
     * separate object from retrofitForBackend with its own OkHttpClient.
     */
    private Retrofit getRetrofitForLogin() {
        if (retrofitForLogin == null) {
            retrofitForLogin = provideRetrofitForBackend();
        }
        return retrofitForLogin;
    }

    /**
     * Reads the environment ordinal from shared preferences on every call, so a changed
     * environment only affects Retrofit instances built afterwards, which is why resetModule nulls
     * the cached ones.
     */
    private Retrofit provideRetrofitForBackend() {
        OkHttpClient okHttpClient = getOkHttpClient();
        int ordinal = App.getComponent().getDataModule().getSharedPreferencesRepository().getAppEnvironment();
        // An ordinal outside the enum's range makes values()[ordinal] throw
        // ArrayIndexOutOfBoundsException before any Retrofit is built.
        Constants.AppEnvironment appEnvironment = Constants.AppEnvironment.values()[ordinal];
        String retrofitBaseUrl = "";
        // For example, with LIVE stored and backend.url not set, the live base URL is used; DEV,
        // RELAUNCH and APINEW all resolve to the staging URL.
        switch (appEnvironment) {
            case DEV:
                retrofitBaseUrl = STAGING_BACKEND_BASE_URL;
                break;
            case RELAUNCH:
                retrofitBaseUrl = STAGING_BACKEND_BASE_URL;
                break;
            case LIVE:
                retrofitBaseUrl = LIVE_BACKEND_BASE_URL;
                break;
            case APINEW:
                retrofitBaseUrl = STAGING_BACKEND_BASE_URL;
                break;
            default:
                break;
        }
        // Uses Gson's default strict parsing, unlike the content Retrofit, and an RxJava call
        // adapter so service methods can return Observables.
        return new Retrofit.Builder().addCallAdapterFactory(
                RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("backend.url", retrofitBaseUrl))
                .client(okHttpClient)
                .build();
    }


    /**
     * Same environment mapping and converter as the backend Retrofit, but a separate instance,
     * used only by SearchService.
     */
    private Retrofit getRetrofitForElasticSearch() {
        if (retrofitForElasticSearch == null) {
            retrofitForElasticSearch = provideRetrofitForElasticSearch();
        }
        return retrofitForElasticSearch;
    }

    private Retrofit provideRetrofitForElasticSearch() {
        OkHttpClient okHttpClient = getOkHttpClient();
        int ordinal = App.getComponent().getDataModule().getSharedPreferencesRepository().getAppEnvironment();
        Constants.AppEnvironment appEnvironment = Constants.AppEnvironment.values()[ordinal];
        String retrofitBaseUrl = "";
        switch (appEnvironment) {
            case DEV:
                retrofitBaseUrl = STAGING_BACKEND_BASE_URL;
                break;
            case RELAUNCH:
                retrofitBaseUrl = STAGING_BACKEND_BASE_URL;
                break;
            case LIVE:
                retrofitBaseUrl = LIVE_BACKEND_BASE_URL;
                break;
            case APINEW:
                retrofitBaseUrl = STAGING_BACKEND_BASE_URL;
                break;
            default:
                break;
        }
        return new Retrofit.Builder().addCallAdapterFactory(
                RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("backend.url", retrofitBaseUrl))
                .client(okHttpClient)
                .build();

    }

    /**
     * Shared by ArticleService and RessortService.
     */
    private Retrofit getRetrofitForContent() {
        if (retrofitForContent == null) {
            retrofitForContent = provideRetrofitForContent();
        }
        return retrofitForContent;
    }


    /**
     * Differs from the backend builder only in the Gson converter it installs.
     */
    private Retrofit provideRetrofitForContent() {
        OkHttpClient okHttpClient = getOkHttpClient();
        int ordinal = App.getComponent().getDataModule().getSharedPreferencesRepository().getAppEnvironment();
        Constants.AppEnvironment appEnvironment = Constants.AppEnvironment.values()[ordinal];
        String retrofitBaseUrl = "";
        switch (appEnvironment) {
            case DEV:
                retrofitBaseUrl = STAGING_BACKEND_BASE_URL;
                break;
            case RELAUNCH:
                retrofitBaseUrl = STAGING_BACKEND_BASE_URL;
                break;
            case LIVE:
                retrofitBaseUrl = LIVE_BACKEND_BASE_URL;
                break;
            case APINEW:
                retrofitBaseUrl = STAGING_BACKEND_BASE_URL;
                break;
            default:
                break;
        }
        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names
        // or single-quoted strings, for responses of the content services.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        return new Retrofit.Builder().addCallAdapterFactory(
                RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(System.getProperty("backend.url", retrofitBaseUrl))
                .client(okHttpClient)
                .build();
    }


    /**
     * Used only by GameService.
     */
    private Retrofit getRetrofitForPromotion() {

        if (retrofitForPromotion == null) {
            retrofitForPromotion = provideRetrofitForPromotion();
        }
        return retrofitForPromotion;
    }

    /**
     * The one switch whose mapping differs: three environments go to the promotion host and APINEW
     * to staging.
     */
    private Retrofit provideRetrofitForPromotion() {
        OkHttpClient okHttpClient = getOkHttpClient();
        int ordinal = App.getComponent().getDataModule().getSharedPreferencesRepository().getAppEnvironment();
        Constants.AppEnvironment appEnvironment = Constants.AppEnvironment.values()[ordinal];
        String retrofitBaseUrl = "";
        switch (appEnvironment) {
            case DEV:
                retrofitBaseUrl = PROMOTION_BASE_URL;
                break;
            case RELAUNCH:
                retrofitBaseUrl = PROMOTION_BASE_URL;
                break;
            case LIVE:
                retrofitBaseUrl = PROMOTION_BASE_URL;
                break;
            case APINEW:
                retrofitBaseUrl = STAGING_BACKEND_BASE_URL;
                break;
            default:
                break;
        }
        return new Retrofit.Builder().addCallAdapterFactory(
                RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("backend.url", retrofitBaseUrl))
                .client(okHttpClient)
                .build();
    }

    /**
     * Builds a new client and Retrofit on each call; provideMarketService calls it, and
     * getMarketService caches that service, so normally this runs once.
     */
    private Retrofit provideRetrofitForMarket() {
        OkHttpClient okHttpClient = getOkHttpClientForMarket();
        return new Retrofit.Builder().addCallAdapterFactory(
                RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("backend.url", MARKET_BASE_URL))
                .client(okHttpClient)
                .build();
    }

    /**
     * Not cached in a field: each call returns a new Retrofit, and the result is kept only inside
     * the cached MoinService.
     */
    private Retrofit provideRetrofitForMoin() {
        OkHttpClient okHttpClient = getOkHttpClient();
        int ordinal = App.getComponent().getDataModule().getSharedPreferencesRepository().getAppEnvironment();
        Constants.AppEnvironment appEnvironment = Constants.AppEnvironment.values()[ordinal];
        String retrofitBaseUrl = "";
        switch (appEnvironment) {
            case DEV:
                retrofitBaseUrl = STAGING_BACKEND_BASE_URL;
                break;
            case RELAUNCH:
                retrofitBaseUrl = STAGING_BACKEND_BASE_URL;
                break;
            case LIVE:
                retrofitBaseUrl = LIVE_BACKEND_BASE_URL;
                break;
            case APINEW:
                retrofitBaseUrl = STAGING_BACKEND_BASE_URL;
                break;
            default:
                break;
        }
        return new Retrofit.Builder().addCallAdapterFactory(
                RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("backend.url", retrofitBaseUrl))
                .client(okHttpClient)
                .build();
    }

    /**
     * Like provideRetrofitForMoin, this returns a fresh Retrofit each call; only the cached
     * NewsTickerService holds on to it.
     */
    private Retrofit provideRetrofitForNewsTicker() {
        OkHttpClient okHttpClient = getOkHttpClient();
        int ordinal = App.getComponent().getDataModule().getSharedPreferencesRepository().getAppEnvironment();
        Constants.AppEnvironment appEnvironment = Constants.AppEnvironment.values()[ordinal];
        String retrofitBaseUrl = "";
        switch (appEnvironment) {
            case DEV:
                retrofitBaseUrl = STAGING_BACKEND_BASE_URL;
                break;
            case RELAUNCH:
                retrofitBaseUrl = STAGING_BACKEND_BASE_URL;
                break;
            case LIVE:
                retrofitBaseUrl = LIVE_BACKEND_BASE_URL;
                break;
            case APINEW:
                retrofitBaseUrl = STAGING_BACKEND_BASE_URL;
                break;
            default:
                break;
        }
        return new Retrofit.Builder().addCallAdapterFactory(
                RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("backend.url", retrofitBaseUrl))
                .client(okHttpClient)
                .build();
    }

    /**
     * Has the same configuration as provideRetrofitForBackend; getRetrofitForLogin builds through
     * provideRetrofitForBackend, not through this method.
     */
    private Retrofit provideRetrofitForLogin() {
        OkHttpClient okHttpClient = getOkHttpClient();
        int ordinal = App.getComponent().getDataModule().getSharedPreferencesRepository().getAppEnvironment();
        Constants.AppEnvironment appEnvironment = Constants.AppEnvironment.values()[ordinal];
        String retrofitBaseUrl = "";
        switch (appEnvironment) {
            case DEV:
                retrofitBaseUrl = STAGING_BACKEND_BASE_URL;
                break;
            case RELAUNCH:
                retrofitBaseUrl = STAGING_BACKEND_BASE_URL;
                break;
            case LIVE:
                retrofitBaseUrl = LIVE_BACKEND_BASE_URL;
                break;
            case APINEW:
                retrofitBaseUrl = STAGING_BACKEND_BASE_URL;
                break;
            default:
                break;
        }
        return new Retrofit.Builder().addCallAdapterFactory(
                RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("backend.url", retrofitBaseUrl))
                .client(okHttpClient)
                .build();
    }

    /**
     * Skips the environment lookup and always falls back to the staging URL when backend.url is
     * not set.
     */
    private Retrofit provideRetrofitForTestBackend() {
        OkHttpClient okHttpClient = getOkHttpClient();
        return new Retrofit.Builder().addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).baseUrl(System.getProperty("backend.url", STAGING_BACKEND_BASE_URL)).client(okHttpClient)
                .build();
    }


    /**
     * Returns a new OkHttpClient on every call, so each Retrofit has its own connection pool and
     * timeouts while the header interceptor instance is shared.
     */
    private OkHttpClient getOkHttpClient() {
        // Because the field is cleared here, the check below is false and the built client has
        // only the header interceptor.
        loggingInterceptor = null;

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(getDefaultHeaderInterceptor());

        // With the field cleared above, this branch is not taken and no logging interceptor is
        // added.
        if (loggingInterceptor != null) {
            builder.addInterceptor(loggingInterceptor);
        }
        return builder.build();
    }

    /**
     * Same setup as getOkHttpClient plus a write timeout, which limits how long a request body may
     * take to send.
     */
    private OkHttpClient getOkHttpClientForMarket() {
        loggingInterceptor = null;

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(getDefaultHeaderInterceptor());

        if (loggingInterceptor != null) {
            builder.addInterceptor(loggingInterceptor);
        }
        return builder.build();
    }

    /**
     * Lazy so that the single interceptor is created only when the first client is built, then
     * reused by all later clients.
     */
    private DefaultHeaderInterceptor getDefaultHeaderInterceptor() {
        if (defaultHeaderInterceptor == null) {
            defaultHeaderInterceptor = provideDefaultHeaderInterceptor();
        }
        return defaultHeaderInterceptor;
    }

    private DefaultHeaderInterceptor provideDefaultHeaderInterceptor() {
        return new DefaultHeaderInterceptor();
    }

    /**
     * The public-facing getters are package-private, so only classes in this package obtain
     * services from the module.
     */
    MarketService getMarketService() {
        if (marketService == null) {
            marketService = provideMarketService();
        }
        return marketService;
    }

    /**
     * Market is the only service whose client also sets a write timeout.
     */
    private MarketService provideMarketService() {
        return provideRetrofitForMarket().create(MarketService.class);
    }

    MoinService getMoinService() {
        if (moinService == null) {
            moinService = provideMoinService();
        }
        return moinService;
    }

    /**
     * Gets a Retrofit of its own rather than sharing retrofitForBackend, though both resolve to
     * the same base URL.
     */
    private MoinService provideMoinService() {
        return provideRetrofitForMoin().create(MoinService.class);
    }

    NewsTickerService getNewsTickerService() {
        if (newsTickerService == null) {
            newsTickerService = provideNewsTickerService();
        }
        return newsTickerService;
    }

    private NewsTickerService provideNewsTickerService() {
        return provideRetrofitForNewsTicker().create(NewsTickerService.class);
    }

    AdService getAdService() {
        if (adService == null) {
            adService = provideAdService();
        }
        return adService;
    }

    /**
     * Calling any backend-based getter first builds retrofitForBackend; later backend services
     * reuse that instance.
     */
    private AdService provideAdService() {
        return getRetrofitForBackend().create(AdService.class);
    }

    ArticleService getArticleService() {
        if (articleService == null) {
            articleService = provideArticleService();
        }
        return articleService;
    }

    /**
     * Lenient JSON parsing applies here because the content Retrofit carries the lenient Gson.
     */
    private ArticleService provideArticleService() {
        return getRetrofitForContent().create(ArticleService.class);
    }

    LoginService getLoginService() {
        if (loginService == null) {
            loginService = provideLoginService();
        }
        return loginService;
    }

    /**
     * The login Retrofit survives resetModule, so after an environment change a newly created
     * LoginService would still use the old base URL.
     */
    private LoginService provideLoginService() {
        return getRetrofitForLogin().create(LoginService.class);
    }

    MenuService getMenuService() {
        if (menuService == null) {
            menuService = provideMenuService();
        }
        return menuService;
    }

    private MenuService provideMenuService() {
        return getRetrofitForBackend().create(MenuService.class);
    }

    /**
     * Returns the RessortService cached in ressortService, created from the content Retrofit on
     * first call.
     */
    RessortService getResortService() {
        if (ressortService == null) {
            ressortService = provideRessortService();
        }
        return ressortService;
    }

    private RessortService provideRessortService() {
        return getRetrofitForContent().create(RessortService.class);
    }

    ConciergeService getConciergeService() {
        if (conciergeService == null) {
            conciergeService = provideConciergeService();
        }
        return conciergeService;
    }

    private ConciergeService provideConciergeService() {
        return getRetrofitForBackend().create(ConciergeService.class);
    }

    UserService getUserService() {
        if (userService == null) {
            userService = provideUserService();
        }
        return userService;
    }

    private UserService provideUserService() {
        return getRetrofitForBackend().create(UserService.class);
    }

    SearchService getSearchService() {
        if (searchService == null) {
            searchService = provideSearchService();
        }
        return searchService;
    }

    /**
     * Goes through the separate retrofitForElasticSearch, so search traffic uses its own client
     * even though its base URL matches the backend one.
     */
    private SearchService provideSearchService() {
        return getRetrofitForElasticSearch().create(SearchService.class);
    }

    GameService getGameService() {
        if (gameService == null) {
            gameService = provideGameService();
        }
        return gameService;
    }

    private GameService provideGameService() {
        // The promotion Retrofit is the only one mapping APINEW differently from the other three
        // environments.
        return getRetrofitForPromotion().create(GameService.class);
    }

    RegisterService getRegisterService() {
        if (registerService == null) {
            registerService = provideRegisterService();
        }
        return registerService;
    }

    private RegisterService provideRegisterService() {
        // Shares retrofitForBackend with the ad, menu, concierge and user services.
        return getRetrofitForBackend().create(RegisterService.class);
    }

    /**
     * Only the four Retrofit caches are cleared; retrofitForLogin, the header interceptor and
     * every cached service stay as they are, so services must be created after a reset to pick up
     * a new environment.
     */
    public void resetModule() {
        retrofitForBackend = null;
        retrofitForContent = null;
        retrofitForPromotion = null;
        retrofitForElasticSearch = null;
    }
}
