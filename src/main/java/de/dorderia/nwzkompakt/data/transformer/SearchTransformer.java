/*
 * Maps a search response to SearchResult by a JSON round trip of only its ressort part, so
 * SearchResult's fields have to match the ressort JSON rather than the root response.
 */
package de.dorderia.nwzkompakt.data.transformer;

import de.dorderia.nwzkompakt.component.module.JsonModule;
import de.dorderia.nwzkompakt.data.api.model.search.ApiRootSearchResult;
import de.dorderia.nwzkompakt.data.model.search.SearchResult;

public class SearchTransformer {

    public static SearchResult transform(JsonModule jsonModule, ApiRootSearchResult apiRootSearchResult) {

        // Json Transformation hack
        String json = jsonModule.toJson(apiRootSearchResult.getRessort());
        return jsonModule.fromJson(json, SearchResult.class);

    }

}
