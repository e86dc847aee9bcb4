/*
 * Stand-in for the SwipeBack library's SwipeBackLayout (com.liuguangqiang.swipeback), which no
 * registry here serves: a layout whose content (its first child) can be pulled down from the top
 * edge once nothing inside can scroll further up. While pulled, the listener hears how far, as a
 * fraction of the closing distance (a third of the height) and of the height. Let go beyond the
 * closing distance, it presses back on its activity; otherwise the content returns to its place.
 */
package com.liuguangqiang.swipeback;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    private static final float CLOSING_FRACTION = 1f / 3f;

    public enum DragEdge {
        /**
         * This stub drags only from the top, while the library's enum also names LEFT, RIGHT and
         * BOTTOM.
         */
        TOP
    }

    public interface SwipeBackListener {
        void onViewPositionChanged(float fractionAnchor, float fractionScreen);
    }

    private final int touchSlop;
    private boolean enablePullToBack = true;
    private SwipeBackListener swipeBackListener;
    private float downY;

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The top edge is the only one. */
    public void setDragEdge(DragEdge dragEdge) {
    }

    public void setEnablePullToBack(boolean enablePullToBack) {
        this.enablePullToBack = enablePullToBack;
    }

    public void setOnSwipeBackListener(SwipeBackListener swipeBackListener) {
        this.swipeBackListener = swipeBackListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enablePullToBack || getChildCount() == 0) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && event.getY() - downY > touchSlop && !canScrollUp(getChildAt(0));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enablePullToBack || getChildCount() == 0) return false;
        float pulled = Math.max(0, event.getY() - downY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveContent(pulled);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled > getHeight() * CLOSING_FRACTION && getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                } else {
                    moveContent(0);
                }
                break;
        }
        return true;
    }

    private void moveContent(float pulled) {
        getChildAt(0).setTranslationY(pulled);
        if (swipeBackListener != null) {
            swipeBackListener.onViewPositionChanged(Math.min(1f, pulled / (getHeight() * CLOSING_FRACTION)), pulled / getHeight());
        }
    }

    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (canScrollUp(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }
}
