/*
 * Turns user-related API responses into app values: a full User from the user response, and the
 * ressort, region and bookmark lists from their nested data blocks. The overloads are chosen by
 * the static type of the second argument.
 */
package de.dorderia.nwzkompakt.data.transformer;

import de.dorderia.nwzkompakt.component.module.JsonModule;
import de.dorderia.nwzkompakt.data.api.model.ressort.ApiThemeRessort;
import de.dorderia.nwzkompakt.data.api.model.user.bookmarks.ApiRootBookmarks;
import de.dorderia.nwzkompakt.data.api.model.user.regions.ApiRootRegions;
import de.dorderia.nwzkompakt.data.api.model.user.ressorts.ApiRootRessorts;
import de.dorderia.nwzkompakt.data.api.model.user.user.ApiRootUser;
import de.dorderia.nwzkompakt.data.api.model.user.user.ApiUserData;
import de.dorderia.nwzkompakt.data.api.model.user.user.ApiUserDebugData;
import de.dorderia.nwzkompakt.data.model.user.User;

import java.util.ArrayList;
import java.util.List;

public class UserTransformer {

    public static User transform(JsonModule jsonModule, ApiRootUser apiRootUser) {

        int code = apiRootUser.getCode();
        String message = apiRootUser.getMessage();
        ApiUserData apiUserData = apiRootUser.getData();

        if (apiUserData != null) {
            // The subscription flag feeds the isAdFree argument, so a subscribed user is marked
            // ad-free in the User model.
            boolean isAdFree = apiUserData.getIsSubscribed();

            String userFirstName = apiUserData.getUserFirstName();
            String userId = apiUserData.getUserId();
            String userGuid = apiUserData.getUserGp();
            String userLastName = apiUserData.getUserLastName();
            String userPostalCode = apiUserData.getUserZipcode();
            String userEmail = apiUserData.getUserEmail();
            String userDataCity = apiUserData.getUserDataCity();
            boolean aboTypePur = apiUserData.isAboTypePur();
            int aboTypeStudiPlusValue = apiUserData.getAboTypeStudiPlusValue();

            ApiUserDebugData apiUserDebugData = apiUserData.getDebugData();

            return new User(code, message, userId, userGuid, userFirstName, userLastName, userPostalCode, userEmail, userDataCity, isAdFree, aboTypePur, aboTypeStudiPlusValue, apiUserDebugData);
        } else {
            // Without a data block the User keeps code and message, with null strings, both flags
            // false, aboTypeStudiPlusValue 0 and no debug data.
            return new User(code, message, null, null, null, null, null, null, null, false, false, 0, null);
        }

    }

    public static List<ApiThemeRessort> transform(JsonModule jsonModule, ApiRootRessorts apiRootRessorts) {

        // Returns the nested list itself rather than a copy, so changes made by the caller affect
        // the response object.
        return apiRootRessorts.data.ressorts.ressortIds;

    }

    public static List<String> transform(JsonModule jsonModule, ApiRootRegions apiRootRegions) {

        List<String> userRegions = new ArrayList<>();

        // Region ids are collected in list order. Only a null list falls back to the single region
        // bremen; an empty list gives an empty result.
        if(apiRootRegions.data.getRegions().getRegions() != null) {
            for (ApiThemeRessort ressort : apiRootRegions.data.getRegions().getRegions()) {
                userRegions.add(ressort.getId());
            }
            return userRegions;
        }
        else { // Default region

            userRegions.add("bremen");
            return userRegions;
        }

    }

    public static List<String> transform(JsonModule jsonModule, ApiRootBookmarks apiRootBookmarks) {
        // Returns the artikel list of the bookmarks block as is, without copying it.
        return apiRootBookmarks.data.bookmarks.artikel;
    }

}
