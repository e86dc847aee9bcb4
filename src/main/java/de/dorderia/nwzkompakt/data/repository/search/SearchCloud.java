/*
 * Runs a search through SearchService, maps each response's ressort into a Resort with
 * ResortTransformer, and records on that resort the search term that produced it.
 */
package de.dorderia.nwzkompakt.data.repository.search;

import de.dorderia.nwzkompakt.component.module.JsonModule;
import de.dorderia.nwzkompakt.data.api.model.ressort.ApiRessort;
import de.dorderia.nwzkompakt.data.api.model.ressort.ApiRootRessort;
import de.dorderia.nwzkompakt.data.api.service.SearchService;
import de.dorderia.nwzkompakt.data.model.resort.Resort;
import de.dorderia.nwzkompakt.data.transformer.ResortTransformer;

import rx.Observable;
import rx.functions.Func1;

public class SearchCloud {
    private final SearchService service;
    private final JsonModule jsonModule;

    public SearchCloud(SearchService service, JsonModule jsonModule) {
        this.service = service;
        this.jsonModule = jsonModule;
    }

    /**
     * Package-private and reached through SearchRepository. The term is captured as final so the
     * mapping function can set it on each resort after the transformation, which needs the
     * JsonModule held by this class.
     */
    Observable<Resort> searchForArticles(final String searchTerm) {
        return service
                .getSearchResults(searchTerm)
                .map(new Func1<ApiRootRessort, Resort>() {
                    @Override
                    public Resort call(ApiRootRessort apiRootRessort) {
                        ApiRessort apiRessort = apiRootRessort.getRessort();
                        Resort resort = ResortTransformer.transform(jsonModule, apiRessort);
                        resort.setSearchTerm(searchTerm);
                        return resort;
                    }
                });
    }
}
