/*
 * Public entry point for article search: the term passes through SearchRepository to SearchCloud,
 * and the resulting Resort stream comes back unaltered.
 */
package de.dorderia.nwzkompakt.data.repository.search;

import de.dorderia.nwzkompakt.data.model.resort.Resort;

import rx.Observable;

public class SearchUseCase {
    private final SearchRepository searchRepository;

    public SearchUseCase(SearchRepository searchRepository) {
        this.searchRepository = searchRepository;
    }

    public Observable<Resort> search(String searchTerm) {
        return searchRepository.searchForArticles(searchTerm);
    }
}
