/*
 * Acts as the data layer between the use cases and UserCloud. Most calls are passed straight
 * through. The exception is bookmarks: a fetch stores the full server response in
 * apiRootBookmarks, fills the given UserBookmarks cache, and returns the article ids as a
 * comma-joined string. A later post writes new id lists into that stored response and sends it, so
 * a bookmark fetch has to be emitted before any bookmark post.
 */
package de.dorderia.nwzkompakt.data.repository.user;

import de.dorderia.nwzkompakt.data.api.model.ressort.ApiThemeRessort;
import de.dorderia.nwzkompakt.data.api.model.user.bookmarks.ApiBookmarks;
import de.dorderia.nwzkompakt.data.api.model.user.bookmarks.ApiRootBookmarks;
import de.dorderia.nwzkompakt.data.api.model.user.regions.ApiRootRegions;
import de.dorderia.nwzkompakt.data.api.model.user.ressorts.ApiRootRessorts;
import de.dorderia.nwzkompakt.data.api.model.user.topics.ApiRootTopics;
import de.dorderia.nwzkompakt.data.model.localarea.LocalArea;
import de.dorderia.nwzkompakt.data.model.user.User;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Single entry point to access data of user
 */
public class UserRepository {

    private final UserCloud cloud;

    /**
     * Last bookmarks response from the server. Set as a side effect of
     * getUserBookmarksAsStringAndCache, and then changed and re-sent by postUserBookmarks.
     */
    ApiRootBookmarks apiRootBookmarks;

    public UserRepository(UserCloud cloud) {
        this.cloud = cloud;
    }

    Observable<User> getUser(String userId) {
        return cloud.getUser(userId);
    }

    Observable<List<ApiThemeRessort>> getUserRessorts(String userId) {
        return cloud.getUserRessorts(userId);
    }

    Observable<ApiRootTopics> getUserTopics(String userId) {
        return cloud.getUserTopics(userId);
    }

    Observable<ApiRootTopics> putUserTopics(String userId, ApiRootTopics topicsRoot) {
        return cloud.putUserTopics(userId, topicsRoot);
    }

    Observable<ApiRootRessorts> postUserRessorts(String userId, List<ApiThemeRessort> ressorts) {
        return cloud.postUserRessorts(userId, ressorts);
    }

    Observable<List<String>> getUserRegions(String userId) {
        return cloud.getUserRegions(userId);
    }

    Observable<ApiRootRegions> putUserRegions(String userId, List<LocalArea> ids) {
        return cloud.putUserRegions(userId, ids);
    }

    Observable<ApiRootBookmarks> getUserBookmarks(String userId) {
        return cloud.getUserBookmarks(userId);
    }

    public void setApiRootBookmarks(ApiRootBookmarks apiRootBookmarks) {
        this.apiRootBookmarks = apiRootBookmarks;
    }

    public Observable<String> getUserBookmarksAsStringAndCache(String userId, final UserBookmarks storageList) {
        return getUserBookmarks(userId)
                .map(new Func1<ApiRootBookmarks, String>() {
                    @Override
                    public String call(ApiRootBookmarks apiRootBookmarks) {
                        // The root is stored before the null check, so a later post can still
                        // reuse it even when the article list is missing.
                        setApiRootBookmarks(apiRootBookmarks);
                        ApiBookmarks apiBookmarks = apiRootBookmarks.data.bookmarks;
                        List<String> bookmarks = apiBookmarks.artikel;
                        // With no article list, the cache is not filled, and UserBookmarks stays
                        // uninitialized if this was its first fetch.
                        if (bookmarks == null) {
                            return "";
                        }

                         storageList.storeInCache(apiBookmarks.artikel,
                                apiBookmarks.fotos, apiBookmarks.videos);

                        String result = "";
                        // Only article ids are joined here, and photos and videos are left out.
                        // For example, articles x and y with one photo give "x,y".
                        for (int i = 0; i < bookmarks.size(); i++) {
                            result = result + bookmarks.get(i) +
                                    (i == bookmarks.size() - 1 ? "" : ",");
                        }
                        return result;
                    }
                });
    }


    /**
     * Overwrites the lists in the stored response, so the cached root always holds the last lists
     * sent. The stored root, with its data and bookmarks, must not be null when this runs.
     */
    Observable<List<String>> postUserBookmarks(String userId, List<String> articles, List<String> photos, List<String> videos) {

        apiRootBookmarks.data.bookmarks.artikel = articles;
        apiRootBookmarks.data.bookmarks.fotos = photos;
        apiRootBookmarks.data.bookmarks.videos = videos;

        return cloud.postUserBookmarks(userId, apiRootBookmarks);
    }

    public Observable<String> postUserBookmarksRetString(String userId, List<String> articles, List<String> photos, List<String> videos) {
        return postUserBookmarks(userId, articles, photos, videos)
                .map(new Func1<List<String>, String>() {
                    @Override
                    public String call(List<String> strings) {
                        // A null response list becomes the empty string. Otherwise the ids are
                        // comma-joined with no trailing separator.
                        if (strings == null) {
                            return "";
                        }
                        String result = "";
                        for (int i = 0; i < strings.size(); i++) {
                            result = result + strings.get(i) +
                                    (i == strings.size() - 1 ? "" : ",");
                        }
                        return result;
                    }
                });
    }
}
