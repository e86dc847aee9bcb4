/*
 * Wraps the remote UserService calls for one user: profile, topics, ressorts, regions and
 * bookmarks. Fetched responses are either passed through as is or turned into domain objects or id
 * lists by UserTransformer, which is given the shared JsonModule. Each write serializes its
 * payload to a JSON string and posts it with a form-urlencoded content type and a no-cache header.
 * Ressort, region and bookmark writes add the current time in epoch milliseconds as a pull
 * timestamp. The methods are package-private and are reached through UserRepository.
 */
package de.dorderia.nwzkompakt.data.repository.user;

import com.google.gson.Gson;

import de.dorderia.nwzkompakt.component.module.JsonModule;
import de.dorderia.nwzkompakt.data.api.model.region.ApiRegionListData;
import de.dorderia.nwzkompakt.data.api.model.ressort.ApiThemeRessort;
import de.dorderia.nwzkompakt.data.api.model.user.bookmarks.ApiBookmarks;
import de.dorderia.nwzkompakt.data.api.model.user.bookmarks.ApiRootBookmarks;
import de.dorderia.nwzkompakt.data.api.model.user.regions.ApiRootRegions;
import de.dorderia.nwzkompakt.data.api.model.user.ressorts.ApiRessorts;
import de.dorderia.nwzkompakt.data.api.model.user.ressorts.ApiRootRessorts;
import de.dorderia.nwzkompakt.data.api.model.user.topics.ApiRootTopics;
import de.dorderia.nwzkompakt.data.api.model.user.user.ApiRootUser;
import de.dorderia.nwzkompakt.data.api.service.UserService;
import de.dorderia.nwzkompakt.data.model.localarea.LocalArea;
import de.dorderia.nwzkompakt.data.model.user.User;
import de.dorderia.nwzkompakt.data.transformer.UserTransformer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class UserCloud {

    private final JsonModule jsonModule;

    private final UserService userService;

    public UserCloud(UserService userService, JsonModule jsonModule) {
        this.userService = userService;
        this.jsonModule = jsonModule;
    }

    /**
     * The response is converted to a User by UserTransformer when it is emitted.
     */
    Observable<User> getUser(String userId) {

        return userService.getUser(userId)
                .map(new Func1<ApiRootUser, User>() {
                    @Override
                    public User call(ApiRootUser apiUser) {
                        return UserTransformer.transform(jsonModule, apiUser);
                    }
                });
    }

    /**
     * Emits the topics response unchanged.
     */
    Observable<ApiRootTopics> getUserTopics(String userId) {

        return userService.getTopics(userId)
                .map(new Func1<ApiRootTopics, ApiRootTopics>() {
                    @Override
                    public ApiRootTopics call(ApiRootTopics apiRootTopics) {
                        return apiRootTopics;
                    }
                });
    }

    /**
     * Returns null instead of an Observable when topics or its data is null, so callers must check
     * before subscribing. Only the topic list is serialized, with a new Gson instance.
     */
    Observable<ApiRootTopics> putUserTopics(String userId, ApiRootTopics topics) {

        if (topics != null && topics.data != null) {
            return userService.postTopics(userId, "application/x-www-form-urlencoded",
                    "no-cache", new Gson().toJson(topics.data.getTopics()));
        }
        return null;
    }

    Observable<ApiRootRessorts> postUserRessorts(String userId, List<ApiThemeRessort> ressorts) {

        ApiRessorts themeRessorts = new ApiRessorts();
        themeRessorts.ressortIds = ressorts;

        // Timestamp in milliseconds since the epoch, taken when the request is built, not when it
        // is subscribed.
        themeRessorts.pullTimeStamp = (new Date()).getTime();

        return userService.postRessorts(userId, "application/x-www-form-urlencoded",
                "no-cache", new Gson().toJson(themeRessorts));
    }

    /**
     * The response is reduced by UserTransformer to the list of ressort entries.
     */
    Observable<List<ApiThemeRessort>> getUserRessorts(String userId) {

        return userService.getRessorts(userId)
                .map(new Func1<ApiRootRessorts, List<ApiThemeRessort>>() {
                    @Override
                    public List<ApiThemeRessort> call(ApiRootRessorts ressorts) {

                        return UserTransformer.transform(jsonModule, ressorts);

                    }
                });
    }

    /**
     * Emits only the region ids that UserTransformer extracts from the response.
     */
    Observable<List<String>> getUserRegions(String userId) {

        return userService.getRegions(userId)
                .map(new Func1<ApiRootRegions, List<String>>() {
                    @Override
                    public List<String> call(ApiRootRegions apiRegions) {
                        return UserTransformer.transform(jsonModule, apiRegions);
                    }
                });
    }

    /**
     * Each LocalArea becomes a title and id pair, so the server receives names as well as ids. An
     * empty list posts an empty id list.
     */
    Observable<ApiRootRegions> putUserRegions(String userId, List<LocalArea> areas) {

        List<ApiThemeRessort> ids = new ArrayList<>();
        for (LocalArea area : areas) {
            ids.add(new ApiThemeRessort(area.title, area.id));
        }
        ApiRegionListData regions = new ApiRegionListData(ids, (new Date()).getTime());

        // Serialized through JsonModule rather than Gson, unlike the other writes here.
        String json = jsonModule.toJson(regions);

        return userService.postRegions(userId, "application/x-www-form-urlencoded",
                "no-cache", json);
    }

    /**
     * Emits the full bookmarks response unchanged, so UserRepository can keep it for later posts.
     */
    Observable<ApiRootBookmarks> getUserBookmarks(String userId) {

        return userService.getBookmarks(userId)
                .map(new Func1<ApiRootBookmarks, ApiRootBookmarks>() {
                    @Override
                    public ApiRootBookmarks call(ApiRootBookmarks apiBookmark) {
                        return apiBookmark;

                    }
                });
    }

    /**
     * Requires apiRootBookmarks.data.bookmarks to be non-null. Only the three id lists are copied
     * into a new payload, and the pull time is stamped fresh.
     */
    Observable<List<String>> postUserBookmarks(String userId, ApiRootBookmarks apiRootBookmarks) {

        ApiBookmarks bookmarks = new ApiBookmarks();
        bookmarks.artikel = apiRootBookmarks.data.bookmarks.artikel;
        bookmarks.videos = apiRootBookmarks.data.bookmarks.videos;
        bookmarks.fotos = apiRootBookmarks.data.bookmarks.fotos;
        bookmarks.pull = (new Date()).getTime();

        return userService.postBookmarks(userId, "application/x-www-form-urlencoded",
                 "no-cache", new Gson().toJson(bookmarks).toString())
                .map(new Func1<ApiRootBookmarks, List<String>>() {
                    @Override
                    public List<String> call(ApiRootBookmarks apiBookmarks) {

                        // The post response is turned into a flat list of id strings.
                        return UserTransformer.transform(jsonModule, apiBookmarks);

                    }
                });
    }

}
