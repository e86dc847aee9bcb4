/*
 * Turns a raw Gson element into a list of Contest models: a JSON object is parsed as ApiRootGame,
 * and each entry of its res list is mapped to Contest by a JSON round trip.
 */
package de.dorderia.nwzkompakt.data.transformer;

import com.google.gson.JsonElement;

import de.dorderia.nwzkompakt.component.module.JsonModule;
import de.dorderia.nwzkompakt.data.api.model.game.ApiRe;
import de.dorderia.nwzkompakt.data.api.model.game.ApiRootGame;
import de.dorderia.nwzkompakt.data.model.game.Contest;

import java.util.ArrayList;
import java.util.List;

public class GameTransformer {

    public static List<Contest> transform(JsonModule jsonModule, JsonElement jsonElement) {

        List<Contest> contests = new ArrayList<>();

        // A JSON array, primitive or JSON null yields an empty list, and so does a root whose res
        // list is missing.
        if (jsonElement.isJsonObject()) {
            ApiRootGame rootGame = jsonModule.fromJsonE(jsonElement.toString(), ApiRootGame.class);
            if (rootGame != null && rootGame.res != null) {
                for(ApiRe re : rootGame.res) {
                    contests.add(jsonModule.fromJson(jsonModule.toJson(re), Contest.class));
                }
            }
        }

        return contests;

    }

}
