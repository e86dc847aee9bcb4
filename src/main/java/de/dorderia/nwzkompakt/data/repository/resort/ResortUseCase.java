/*
 * Picks and builds the Resort stream a caller asks for, keyed by resort name. getResort sends the
 * special names "myNews", "wk-update", "newsTicker" and "my_bookmarks" to their own builders and
 * every other name to ResortRepository; getResortFromCloud does the same for "myNews" and
 * "newsTicker" only. The personal feed first asks LoginFollowUseCase whether stored credentials
 * are valid and yields an empty resort when they are not. Bookmarks and the message-based resort
 * come from other use cases and are reshaped into a Resort. The remaining public methods pass
 * straight through to ResortRepository.
 */
package de.dorderia.nwzkompakt.data.repository.resort;

import de.dorderia.nwzkompakt.data.api.model.moin.Link;
import de.dorderia.nwzkompakt.data.api.model.moin.Message;
import de.dorderia.nwzkompakt.data.api.model.moin.Messages;
import de.dorderia.nwzkompakt.data.api.model.moin.Section;
import de.dorderia.nwzkompakt.data.model.resort.ArticleCard;
import de.dorderia.nwzkompakt.data.model.resort.ContentPort;
import de.dorderia.nwzkompakt.data.model.resort.Resort;
import de.dorderia.nwzkompakt.data.repository.DataSourceStrategy;
import de.dorderia.nwzkompakt.data.repository.article.ArticleUseCase;
import de.dorderia.nwzkompakt.data.repository.login.LoginFollowUseCase;
import de.dorderia.nwzkompakt.data.repository.moin.MoinUseCase;
import de.dorderia.nwzkompakt.data.repository.newsticker.NewsTickerUseCase;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.data.repository.user.UserBookmarks;
import de.dorderia.nwzkompakt.data.repository.user.UserUseCase;
import de.dorderia.nwzkompakt.data.transformer.ResortTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

import timber.log.Timber;

/**
 * All collaborators come in through the constructor and are held final; the class keeps no mutable
 * fields of its own.
 */
public class ResortUseCase {
    private final SharedPreferencesRepository sharedPreferencesRepository;
    private final ResortRepository resortRepository;
    private final LoginFollowUseCase loginFollowUseCase;
    private final UserUseCase userUseCase;
    private final MoinUseCase moinUseCase;
    private final ArticleUseCase articleUseCase;
    private final NewsTickerUseCase newsTickerUseCase;

    public ResortUseCase(SharedPreferencesRepository sharedPreferencesRepository, ResortRepository resortRepository, LoginFollowUseCase loginFollowUseCase, UserUseCase userUseCase, MoinUseCase moinUseCase, ArticleUseCase articleUseCase, NewsTickerUseCase newsTickerUseCase) {
        this.sharedPreferencesRepository = sharedPreferencesRepository;
        this.resortRepository = resortRepository;
        this.loginFollowUseCase = loginFollowUseCase;
        this.userUseCase = userUseCase;
        this.moinUseCase = moinUseCase;
        this.articleUseCase = articleUseCase;
        this.newsTickerUseCase = newsTickerUseCase;
    }

    /**
     * Passes null as lastLoadedPage, so for "myNews" it is pageNumber that reaches
     * getMyNewsResort.
     */
    public Observable<Resort> getResort(String resortName, String pageNumber) {
        return this.getResort(resortName, pageNumber, null);
    }

    /**
     * Joins the keys with commas in the set's iteration order, with no trailing comma, and loads
     * those resorts in one call through getMultipleResorts. For {"a", "b"} the loop appends "a"
     * and then a comma because position 0 is below size-1 = 1, then "b" with none, giving "a,b".
     * An empty set yields an empty string.
     */
    public Observable<List<Resort>> getResortIdSetAsCommaSeparatedString(Set<String> rawKeys) {
        ArrayList<String> keys = new ArrayList<>(rawKeys);
        StringBuilder keysAsString = new StringBuilder();
        int arrayPos = 0;
        for (String key : keys) {
            keysAsString.append(key);

            if (arrayPos < (keys.size() - 1)) {
                keysAsString.append(",");
            }

            arrayPos++;
        }
        return getMultipleResorts(keysAsString.toString());

    }

    /**
     * Null is treated as an empty name, which matches no special case and goes to the normal
     * repository lookup. Names are compared exactly and case-sensitively. Only "myNews" and
     * ordinary names use the page arguments; the message, news ticker and bookmark resorts ignore
     * both.
     */
    public Observable<Resort> getResort(String resortName, String pageNumber, String lastLoadedPage) {
        if (resortName == null) resortName = "";
        if (resortName.equals("myNews")) {
            // For "myNews" the page argument passed on is lastLoadedPage when present, otherwise
            // pageNumber; callers put the user's topic ids, joined with ";", in that slot.
            if (lastLoadedPage != null) {
                return getMyNewsResort(resortName, lastLoadedPage);
            } else {
                return getMyNewsResort(resortName, pageNumber);
            }
        } else if (resortName.equals("wk-update")) {
            Timber.d("getMoinResort()");
            return getMoinResort();
        } else if (resortName.equals("newsTicker")) {
            Timber.d("getNewsTickerResort()");
            return this.getNewsTickerResort();
        } else if (resortName.equals("my_bookmarks")) {
            Timber.d("getBookmarks()");
            return this.getBookmarksResort();
        } else {
            return getNormalResort(resortName, pageNumber);

        }
    }


    /**
     * Fetches the messages with the CLOUD_ONLY strategy and flattens them into one resort whose
     * single ContentPort holds an ArticleCard for each linked article id. For one message with one
     * section linking ids "a", null and "b", the result holds cards for "a" and "b" in that order.
     * Sections without a link list and links without an id add nothing.
     */
    private Observable<Resort> getMoinResort() {
        return moinUseCase.
                getMessages(DataSourceStrategy.CLOUD_ONLY)
                .map(new Func1<Messages, Resort>() {
                    @Override
                    public Resort call(Messages messages) {
                        // return null if no messages are found
                        if (messages != null && !messages.getMessages().isEmpty()) {
                            // only collect the article ids for the use of this resort.
                            List<ArticleCard> articleCards = new ArrayList<>();
                            for (Message message : messages.getMessages()) {
                                for (Section section : message.getSections()) {
                                    if (section.getLinks() != null) {
                                        for (Link link : section.getLinks()) {
                                            if (link.getArticleId() != null) {
                                                articleCards.add(new ArticleCard(link.getArticleId()));
                                            }
                                        }
                                    }
                                }
                            }
                            // Build a resort object
                            List<ContentPort> contentPortList = new ArrayList<>();
                            contentPortList.add(new ContentPort(articleCards));
                            return new Resort(null, "wk-update", "#moin", contentPortList, false);
                        } else {
                            return null;
                        }

                    }
                });
    }

    /**
     * Reads the bookmarked article ids from the cache as one string, turns them into a resort
     * through ArticleUseCase, then runs transformBookmarks on each resort emitted. Both steps run
     * per emission, so a cache that emits several times yields several resorts.
     */
    public Observable<Resort> getBookmarksResort() {
        UserBookmarks userBookmarks = userUseCase.getUserBookmarks();
        Timber.d("Get Bookmarks From Cache");
        return userBookmarks
                .getUserBookmarksFromCache()
                .flatMap(new Func1<String, Observable<Resort>>() {
                    @Override
                    public Observable<Resort> call(String allUserArticleIds) {
                        return articleUseCase.getBookmarkArticlesAsResort(allUserArticleIds);
                    }
                })
                .map(new Func1<Resort, Resort>() {
                    @Override
                    public Resort call(Resort bookmarkArticles) {
                        return transformBookmarks(bookmarkArticles);
                    }
                });
    }

    /**
     * Always requests the news ticker with CLOUD_ONLY, whether reached through getResort or
     * getResortFromCloud.
     */
    public Observable<Resort> getNewsTickerResort() {
        return newsTickerUseCase.getNewsTickerRessort(DataSourceStrategy.CLOUD_ONLY);
    }

    /**
     * Changes the passed resort in place: endless scrolling is switched off before the transformer
     * runs. Card positions are set next, and then each card is stamped with the id and title of
     * the resort the transformer returned, so the second transformer call must come after the
     * first.
     */
    private Resort transformBookmarks(Resort bookmarkArticles) {
        bookmarkArticles.hasEndlessScrolling = false;
        // update meta data for article cards
        Resort resort = ResortTransformer.setPositionOnArticleCards(bookmarkArticles);
        ResortTransformer.setRessortDataOfArticleCards(resort, resort.id, resort.title);
        return resort;
    }

    /**
     * Emits an empty resort named after resortName when the login check reports false; otherwise
     * loads the resort from getMetaResorts with the given page argument. Zipping with the stored
     * user id makes the result wait until that preference emits, but only the resort is passed on,
     * unchanged.
     */
    private Observable<Resort> getMyNewsResort(String resortName, String lastLoadedPage) {

        Observable<Boolean> booleanObservable = loginFollowUseCase.userHasValidLoginCredentials();
        return booleanObservable
                .flatMap(new Func1<Boolean, Observable<Resort>>() {
                    @Override
                    public Observable<Resort> call(Boolean loginSuccess) {
                        if (loginSuccess) {
                            Observable<String> userId = sharedPreferencesRepository.get("nwz.user.id");
                            Observable<Resort> myNews = getMetaResorts(lastLoadedPage);
                            return Observable.zip(userId, myNews, new Func2<String, Resort, Resort>() {
                                @Override
                                public Resort call(String s, Resort resort) {
                                    return resort;
                                }
                            });
                        } else {
                            return getEmptyResort(resortName);
                        }
                    }
                });
    }

    private Observable<Resort> getEmptyResort(String resortName) {
        // The empty content list gives callers a resort with no cards rather than an error or no
        // emission.
        return Observable.just(new Resort(null, resortName, null, new ArrayList<>(), false));
    }

    /**
     * Used by getResortFromCloud for "myNews". It pairs the stored user id and access token with
     * previouslyLoadedPage, then picks the first-page or later-page repository call. zip emits
     * only after both preference streams have emitted.
     */
    private Observable<Resort> getMyNews(String previouslyLoadedPage) {
        return Observable
                .zip(sharedPreferencesRepository.get("nwz.user.id"), sharedPreferencesRepository.get("nwz.login.access.token"), new Func2<String, String, MyNewsDataHolder>() {
                    @Override
                    public MyNewsDataHolder call(String userId, String accessToken) {
                        return new MyNewsDataHolder(userId, accessToken, previouslyLoadedPage);
                    }
                })
                .flatMap(
                        new Func1<MyNewsDataHolder, Observable<Resort>>() {
                            @Override
                            public Observable<Resort> call(MyNewsDataHolder myNewsDataHolder) {
                                return getMyNewsResort(myNewsDataHolder);
                            }
                        }
                );
    }

    @Deprecated
    private Observable<Resort> loginAndGetMyNews(String previouslyLoadedPage) {
        return Observable
                .zip(sharedPreferencesRepository.get("nwz.user.id"), sharedPreferencesRepository.get("nwz.login.access.token"), new Func2<String, String, MyNewsDataHolder>() {
                    @Override
                    public MyNewsDataHolder call(String userId, String accessToken) {
                        return new MyNewsDataHolder(userId, accessToken, previouslyLoadedPage);
                    }
                })
                .flatMap(
                        new Func1<MyNewsDataHolder, Observable<Resort>>() {
                            @Override
                            public Observable<Resort> call(MyNewsDataHolder myNewsDataHolder) {
                                return getMyNewsResort(myNewsDataHolder);
                            }
                        }
                );
    }

    /**
     * A page of null, empty or "1" counts as the first page and goes to getMyPersonalNews; any
     * other value, for example "2", goes to the cloud variant. The literal "user" is the first
     * argument in both cases.
     */
    private Observable<Resort> getMyNewsResort(MyNewsDataHolder myNewsDataHolder) {
        String previouslyLoadedPage = myNewsDataHolder.previouslyLoadedPage;
        if (previouslyLoadedPage == null || previouslyLoadedPage.isEmpty() || previouslyLoadedPage.equals("1")) {
            return resortRepository.
                    getMyPersonalNews("user", myNewsDataHolder.userId, myNewsDataHolder.previouslyLoadedPage);
        } else {
            // later pages are always loaded from the cloud
            return resortRepository.getMyPersonalNewsFromCloud("user", myNewsDataHolder.userId, myNewsDataHolder.previouslyLoadedPage);
        }
    }

    /**
     * Carries the values zipped from the preferences, together with the requested page, into
     * getMyNewsResort. Being a non-static inner class, each instance also holds a reference to the
     * enclosing ResortUseCase.
     */
    private class MyNewsDataHolder {

        final String userId;
        final String token;
        final String previouslyLoadedPage;

        MyNewsDataHolder(String userId, String token, String previouslyLoadedPage) {
            this.userId = userId;
            this.token = token;
            this.previouslyLoadedPage = previouslyLoadedPage;
        }
    }

    /**
     * Any name without special handling, including the empty string from a null name, is looked up
     * directly in the repository with the page number unchanged.
     */
    private Observable<Resort> getNormalResort(String resortName, String pageNumber) {
        return resortRepository.getResort(resortName, pageNumber);
    }

    /**
     * The argument is passed on unchanged, so the joining in getResortIdSetAsCommaSeparatedString
     * decides its format.
     */
    public Observable<List<Resort>> getMultipleResorts(String commaSeparatedResortList) {
        return resortRepository.getMultipleResorts(commaSeparatedResortList);
    }

    /**
     * Also the loader behind the logged-in "myNews" path in getMyNewsResort.
     */
    public Observable<Resort> getMetaResorts(String commaSeparatedResortList) {
        return resortRepository.getMetaResorts(commaSeparatedResortList);
    }

    public Observable<String> getLastLoadedResortPage(String resortName) {
        return resortRepository.getLastLoadedResortPage(resortName);
    }

    /**
     * Cloud counterpart of getResort. Null becomes an empty name, "myNews" goes through getMyNews
     * and "newsTicker" to the ticker; every other name, including "wk-update" and "my_bookmarks",
     * goes to the repository's cloud lookup with previouslyLoadedPage. Unlike getResort, the
     * "myNews" path here does not check login credentials first.
     */
    public Observable<Resort> getResortFromCloud(String resortName, String previouslyLoadedPage) {
        if (resortName == null) resortName = "";
        if (resortName.equals("myNews")) {
            return getMyNews(previouslyLoadedPage);
        } else if (resortName.equals("newsTicker")) {
            return this.getNewsTickerResort();
        } else {
            return resortRepository.getResortFromCloud(resortName, previouslyLoadedPage);
        }
    }

    public Observable<Void> removeFromCache(String resortName) {
        return resortRepository.removeFromCache(resortName);
    }

    public Observable<Void> clearCache() {
        return resortRepository.clearCache();
    }
}
