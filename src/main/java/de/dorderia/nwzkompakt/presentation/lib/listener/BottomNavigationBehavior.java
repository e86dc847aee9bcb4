package de.dorderia.nwzkompakt.presentation.lib.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Slides the bottom navigation out of sight while the content scrolls down and back while it
 * scrolls up. Each new offset goes to the listener, so a view above the bar can follow it.
 */
public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Optional; while null, offsets are not reported.
     */
    private OnDependencyChangedListener onDependencyChangedListener;

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDependencyChangedListener(OnDependencyChangedListener onDependencyChangedListener) {
        this.onDependencyChangedListener = onDependencyChangedListener;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Only vertical scrolls are followed; returning false means onNestedPreScroll is not
        // called for other axes.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // The offset stays between 0 (fully shown) and the bar's height (fully hidden).
        float translationY = Math.max(0f, Math.min(child.getHeight(), child.getTranslationY() + dy));
        // For a 56 px bar at 50, a dy of 10 gives 56, not 60. consumed is left untouched, so the
        // content still scrolls the full dy while the bar moves.
        child.setTranslationY(translationY);
        if (onDependencyChangedListener != null) {
            onDependencyChangedListener.onDependencyChanged(translationY);
        }
    }
}
