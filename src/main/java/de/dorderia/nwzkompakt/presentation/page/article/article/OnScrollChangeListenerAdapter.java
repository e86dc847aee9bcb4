/*
 * Forwards each platform View scroll change, with all five arguments unchanged, to a wrapped
 * compatibility listener, so that listener can be registered through
 * View.setOnScrollChangeListener.
 */
package de.dorderia.nwzkompakt.presentation.page.article.article;

import android.view.View;

public class OnScrollChangeListenerAdapter implements View.OnScrollChangeListener {

    private final ListenScrollChangesHelper.OnScrollChangeListenerCompat listener;

    public OnScrollChangeListenerAdapter(ListenScrollChangesHelper.OnScrollChangeListenerCompat listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        listener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
