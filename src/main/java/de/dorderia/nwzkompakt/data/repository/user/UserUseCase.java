/*
 * Serves the screens for user data, using UserRepository for server calls and
 * SharedPreferencesRepository for local storage. Loading the profile also writes each profile
 * field to shared preferences as it is emitted. Fetching ressorts as a string keeps the list in
 * userRessorts, and postUserRessortTouserRessorts later removes entries from that kept list and
 * sends the remainder, so the fetch must come first. A single UserBookmarks instance is created
 * here and shares the same repository.
 */
package de.dorderia.nwzkompakt.data.repository.user;

import de.dorderia.nwzkompakt.data.api.model.ressort.ApiThemeRessort;
import de.dorderia.nwzkompakt.data.api.model.user.regions.ApiRootRegions;
import de.dorderia.nwzkompakt.data.api.model.user.ressorts.ApiRootRessorts;
import de.dorderia.nwzkompakt.data.api.model.user.topics.ApiRootTopics;
import de.dorderia.nwzkompakt.data.model.localarea.LocalArea;
import de.dorderia.nwzkompakt.data.model.user.User;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;

import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class UserUseCase {
    /**
     * Created once in the constructor and returned by getUserBookmarks, so all callers share one
     * bookmark cache.
     */
    private final UserBookmarks userBookmarks;
    private final SharedPreferencesRepository sharedPreferencesRepository;
    private final UserRepository userRepository;
    /**
     * Ressorts from the last getUserRessortIdsAsString emission; null until then, or when the
     * server list was null.
     */
    List<ApiThemeRessort> userRessorts;

    public UserUseCase(UserRepository _userRepository,
                       SharedPreferencesRepository _sharedPreferencesRepository) {

        userRepository = _userRepository;
        sharedPreferencesRepository = _sharedPreferencesRepository;
        userBookmarks = new UserBookmarks(_userRepository);
    }

    /**
     * Returns the same instance each time.
     */
    public UserBookmarks getUserBookmarks() {
        return userBookmarks;
    }

    /**
     * The writes run inside map, so they happen on each emission and on the thread that emits it,
     * and only after the user has been loaded.
     */
    public Observable<User> getUser(String userId) {
        return userRepository.getUser(userId)
                .map(new Func1<User, User>() {
                    @Override
                    public User call(User user) {

                        sharedPreferencesRepository.putStringSynchronously("nwz.user.first.name"
                                , user.userFirstName);

                        sharedPreferencesRepository.putStringSynchronously("nwz.user.last.name"
                                , user.userLastName);

                        // The id stored here is the one in the server response, not the userId
                        // argument.
                        sharedPreferencesRepository.putStringSynchronously("nwz.user.id"
                                , user.userId);

                        sharedPreferencesRepository.putStringSynchronously("nwz.user.gp"
                                , user.userGp);

                        sharedPreferencesRepository.putStringSynchronously("nwz.user.email"
                                , user.userEmail);

                        sharedPreferencesRepository.putStringSynchronously("nwz.user.zipcode"
                                , user.userZipcode);

                        sharedPreferencesRepository.putStringSynchronously("nwz.user.city"
                                , user.userDataCity);

                        sharedPreferencesRepository.putBooleanSynchronously("nwz.user.issubscribed"
                                , user.isSubscribed);

                        sharedPreferencesRepository.putBooleanSynchronously("nwz.user.isabopure"
                                , user.isAboTypePure);

                        sharedPreferencesRepository.putIntegerSynchronously("nwz.user.abostudyType"
                                , user.aboTypeStudyPlus);

                        // extended user data, taken from the debug data when present
                        sharedPreferencesRepository.putBooleanSynchronously("nwz.user.extendedData.digitaleAbocard"
                                , (user.debugData != null ?
                                        user.debugData.getUser().getUserDataExtend().getDigitaleAbocard() : false));

                        return user;
                    }
                });
    }

    public Observable<ApiRootTopics> getTopics(String userId) {
        return userRepository.getUserTopics(userId);
    }

    public Observable<String> getUserRessortIdsAsString(String userId) {
        return userRepository.getUserRessorts(userId)
                .map(new Func1<List<ApiThemeRessort>, String>() {
                    @Override
                    public String call(List<ApiThemeRessort> topics) {
                        // Cached before the null check, so a null response clears any earlier
                        // list.
                        userRessorts = topics;
                        if (topics == null) {
                            return "";
                        }
                        String result = "";
                        // Joins the ressort ids with commas and no trailing separator; for
                        // example, ids 3 and 7 give "3,7".
                        for (int i = 0; i < topics.size(); i++) {
                            result = result + topics.get(i).getId() +
                                    (i == topics.size() - 1 ? "" : ",");
                        }
                        return result;
                    }
                });
    }

    /**
     * Reads the ressorts without updating the userRessorts cache.
     */
    public Observable<List<ApiThemeRessort>> getUserRessort(String userId) {
        return userRepository.getUserRessorts(userId);
    }

    /**
     * Load the region ids of the user
     *
     * @param userId
     * @return List of localAreaId
     */
    public Observable<List<String>> getUserRegionIdsList(String userId) {
        // Emits the region id list unchanged.
        return userRepository.getUserRegions(userId)
                .map(new Func1<List<String>, List<String>>() {
                    @Override
                    public List<String> call(List<String> localAreaIds) {
                        return localAreaIds;
                    }
                });
    }

    /**
     * Store the given local areas as the regions of the user
     *
     * @param userId
     * @param ids,   list of local areas
     * @return the server response
     */

    public Observable<ApiRootRegions> putUserRegionIds(String userId, List<LocalArea> ids) {

        // Areas are sent with their titles as well as their ids.
        return userRepository.putUserRegions(userId, ids);
    }

    public Observable<ApiRootTopics> putUserTopicsId(String userId, ApiRootTopics topicsRoot) {
        return userRepository.putUserTopics(userId, topicsRoot);
    }

    public Observable<ApiRootRessorts> postUserRessortTouserRessorts(String userId, List<ApiThemeRessort> ressorts) {

        // Without a prior getUserRessortIdsAsString result, the Observable completes empty and no
        // request is made.
        if (userRessorts == null) {
            return Observable.empty();
        }

        // remove the given ressorts from the user's ressorts
        for (Iterator<ApiThemeRessort> iterator = userRessorts.iterator(); iterator.hasNext(); ) {
            ApiThemeRessort ress = iterator.next();
            for (ApiThemeRessort inner : ressorts) {
                // Matches by id only. For example, a cached list 1,2,3 with the given list 2 posts
                // 1,3, and the cache also becomes 1,3, because the list is changed in place.
                if (ress.getId().contentEquals(inner.getId())) {
                    // Remove the current element from the iterator and the list.
                    iterator.remove();
                }
            }
        }
        return userRepository.postUserRessorts(userId, userRessorts);
    }

    /**
     * Posts the given list as is, with no change to the userRessorts cache.
     */
    public Observable<ApiRootRessorts> postUserRessort(String userId, List<ApiThemeRessort> result) {
        return userRepository.postUserRessorts(userId, result);
    }
}
