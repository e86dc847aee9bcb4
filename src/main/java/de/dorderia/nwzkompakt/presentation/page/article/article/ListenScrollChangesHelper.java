package de.dorderia.nwzkompakt.presentation.page.article.article;

import android.view.View;

/**
 * Holds the scroll-change listener type that OnScrollChangeListenerAdapter forwards to.
 */
public class ListenScrollChangesHelper {

    /**
     * Same parameters as View.OnScrollChangeListener, so one can forward to the other unchanged.
     */
    public interface OnScrollChangeListenerCompat {
        void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
