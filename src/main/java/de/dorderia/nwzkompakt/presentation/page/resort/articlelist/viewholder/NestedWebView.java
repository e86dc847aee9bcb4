/*
 * A WebView that keeps touch gestures for itself while it is nested in scrolling parents.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class NestedWebView extends WebView {

    public NestedWebView(Context context) {
        super(context);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Asks every ancestor not to intercept the rest of this gesture, so an enclosing list
        // cannot take over the scroll before the web page handles it.
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }
}
