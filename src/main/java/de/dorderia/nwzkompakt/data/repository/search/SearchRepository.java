/*
 * A thin repository layer that forwards search requests to SearchCloud unchanged, with no caching.
 */
package de.dorderia.nwzkompakt.data.repository.search;

import de.dorderia.nwzkompakt.data.model.resort.Resort;

import rx.Observable;

public class SearchRepository {
    private final SearchCloud cloud;

    public SearchRepository(SearchCloud cloud) {
        this.cloud = cloud;
    }

    /**
     * Package-private; SearchUseCase is the caller.
     */
    Observable<Resort> searchForArticles(String searchTerm) {
        return cloud.searchForArticles(searchTerm);
    }
}
