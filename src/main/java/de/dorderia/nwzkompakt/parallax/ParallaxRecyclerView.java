/*
 * A RecyclerView that keeps one internal scroll listener registered and forwards its scroll-state
 * and scroll callbacks to at most one listener set by callers. Each constructor calls init, which
 * sets a white background and registers the internal listener with the superclass. Later
 * setOnScrollListener calls only swap the forwarded listener, so the internal one stays installed.
 */
package de.dorderia.nwzkompakt.parallax;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ParallaxRecyclerView extends RecyclerView {


    /**
     * Target of forwarded events; while null, the internal listener drops them.
     */
    private RecyclerView.OnScrollListener scrollListener;

    private RecyclerView.OnScrollListener defaultListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(recyclerView, newState);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (scrollListener != null) {
                scrollListener.onScrolled(recyclerView, dx, dy);
            }
        }
    };

    public ParallaxRecyclerView(Context context) {
        super(context);
        init();
    }

    public ParallaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ParallaxRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setBackgroundColor(Color.WHITE);
        super.setOnScrollListener(defaultListener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Only the internal listener ever reaches the superclass; passing null clears the
        // forwarded listener instead of unregistering the internal one.
        if (listener != defaultListener) {
            scrollListener = listener;
        } else {
            super.setOnScrollListener(listener);
        }
    }

}
