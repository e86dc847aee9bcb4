package de.dorderia.nwzkompakt.presentation.page.article.article;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The pager that swipes through a resort's articles.
 */
public class ArticlePagerViewGroup extends ViewPager {

    /**
     * A type of the pager's own; it adds nothing to ViewPager's listener.
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    /**
     * The page to open when the next adapter is set; -1 opens the first page.
     */
    public int mRestoredCurItem = -1;

    public ArticlePagerViewGroup(Context context) {
        super(context);
    }

    public ArticlePagerViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Applied once, then reset, so later adapters open on the first page.
        if (adapter != null && mRestoredCurItem >= 0) {
            // false jumps without the swipe animation; an index past the adapter's end is clamped
            // to its last page.
            setCurrentItem(mRestoredCurItem, false);
            mRestoredCurItem = -1;
        }
    }
}
