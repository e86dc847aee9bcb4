package de.dorderia.nwzkompakt.presentation.lib.listener;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Watches a list's scrolling: back at the first item the new-articles counter is reset, and at the
 * last of the itemCount items more articles are asked for, once per listener. The item count is a
 * snapshot, so callers set a new listener after the list has grown.
 */
public class NewOnScrollListener implements View.OnScrollChangeListener {

    private final LoadArticlesListener loadArticlesListener;
    private final LinearLayoutManager layoutManager;
    private final int itemCount;
    private boolean newArticlesRequested = false;

    public NewOnScrollListener(LoadArticlesListener loadArticlesListener, LinearLayoutManager layoutManager, int itemCount) {
        this.loadArticlesListener = loadArticlesListener;
        this.layoutManager = layoutManager;
        this.itemCount = itemCount;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Runs on every scroll event while the first item is fully in view, not only on arrival.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            loadArticlesListener.resetCounterNewArticles();
        }
        // With itemCount 20, showing position 19 triggers the request. With itemCount 0 an empty
        // list's -1 already matches.
        if (!newArticlesRequested && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            // Set before the call, so scrolling during the load cannot ask again.
            newArticlesRequested = true;
            loadArticlesListener.loadNewArticles();
        }
    }
}
