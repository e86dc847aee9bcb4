package de.dorderia.nwzkompakt.presentation.lib.listener;

/**
 * Called by NewOnScrollListener as a list is scrolled.
 */
public interface LoadArticlesListener {
    /**
     * Requested once per NewOnScrollListener, when the last item shows.
     */
    void loadNewArticles();

    void resetCounterNewArticles();
}
