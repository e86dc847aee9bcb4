/*
 * setViewPager builds the tabs from the adapter's titles and subscribes to the pager. The pager's
 * scroll callbacks update currentPosition and currentPositionOffset, and both scrollToTab and
 * onDraw read these values to keep the row scrolled and the indicator between two tabs. The style
 * setters store their value and then either redraw or restyle every tab. Styles set before
 * setViewPager still take effect, because building the tabs ends with updateTabStyles.
 */
package de.dorderia.nwzkompakt.presentation.lib.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * A sideways scrolling row of the pager's page titles with an indicator under the selected one,
 * which follows the pager while it moves. A tap on a title opens its page. The selected title is
 * marked selected, so a colour state list with state_selected colours it. Heights and paddings are
 * given in dp, the text size in sp.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Holds one TextView per page; updateTabStyles casts every child to TextView.
     */
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept in a field so the same instance can be removed when another pager is set.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page at the left, and positionOffset is the fraction, from 0 to 1,
            // already moved towards the next page.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToTab();
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // A new selection only restyles the tabs; the indicator follows onPageScrolled.
            updateTabStyles();
        }
    };

    private ViewPager pager;
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;

    private boolean selectionToCenter = false;
    private boolean drawDivider = true;
    private boolean drawUnderline = true;
    private int indicatorHeight;
    private int indicatorColor = Color.BLACK;
    private int tabPaddingLeftRight;
    private ColorStateList textColor;
    private int textSize = 12;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        // A scroll view skips onDraw unless this flag is cleared, and the indicator is drawn
        // there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dpToPx(2);
        tabPaddingLeftRight = dpToPx(12);
    }

    /**
     * Builds one tab per page of the pager's current adapter and follows the pager from now on.
     */
    public void setViewPager(ViewPager pager) {
        // Unsubscribing from the old pager stops it from moving this strip any further.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);

        tabsContainer.removeAllViews();
        // A pager without an adapter gets no tabs.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Starts at the pager's current page with no offset, so the indicator sits right under
        // that page's tab.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        updateTabStyles();
        // Posted because the tabs have no position or width until layout; scrolling now would use
        // zeros.
        post(this::scrollToTab);
    }

    public void setSelectionToCenter(boolean selectionToCenter) {
        this.selectionToCenter = selectionToCenter;
    }

    public void drawDivider(boolean drawDivider) {
        this.drawDivider = drawDivider;
        invalidate();
    }

    public void drawUnderline(boolean drawUnderline) {
        this.drawUnderline = drawUnderline;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeightDp) {
        this.indicatorHeight = dpToPx(indicatorHeightDp);
        invalidate();
    }

    public void setTabPaddingLeftRight(int paddingDp) {
        this.tabPaddingLeftRight = dpToPx(paddingDp);
        updateTabStyles();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setTextColor(ColorStateList textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setTextSize(int textSizeSp) {
        this.textSize = textSizeSp;
        updateTabStyles();
    }

    /**
     * The tabs carry no badge, so there is none to hide.
     */
    public void hideBadge() {
    }

    private void updateTabStyles() {
        // Without a pager this is -1, so no tab is marked selected.
        int selected = pager == null ? -1 : pager.getCurrentItem();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            if (textColor != null) {
                tab.setTextColor(textColor);
            }
            // setSelected sets state_selected, which a colour state list in textColor reacts to.
            tab.setSelected(i == selected);
        }
    }

    /**
     * Scrolls the row so the selected tab shows: centred, or at the left edge.
     */
    private void scrollToTab() {
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        // Moves the scroll target by the part of the tab already passed: offset 0.5 on a 200 px
        // tab adds 100 px.
        int offset = (int) (currentPositionOffset * tab.getWidth());
        // Centred example: tab left 300, width 200, strip width 600 gives 300 + 100 - 300 = 0;
        // HorizontalScrollView.scrollTo clamps a negative target to 0.
        int scrollX = selectionToCenter
                ? tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2 + offset
                : tab.getLeft() + offset;
        scrollTo(scrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (count == 0) {
            return;
        }
        int height = getHeight();

        if (drawUnderline) {
            paint.setColor(indicatorColor);
            // The underline is 1 dp high and spans the whole tab row, not just the visible part.
            canvas.drawRect(0, height - dpToPx(1), tabsContainer.getWidth(), height, paint);
        }

        if (drawDivider) {
            paint.setColor(Color.LTGRAY);
            // Stops before the last tab, so a divider appears only between tabs, over the middle
            // half of the height.
            for (int i = 0; i < count - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                canvas.drawRect(tab.getRight(), height / 4f, tab.getRight() + dpToPx(1), height * 3 / 4f, paint);
            }
        }

        // The indicator slides from the current tab towards the next one as the pager moves.
        View current = tabsContainer.getChildAt(Math.min(currentPosition, count - 1));
        // The position is capped at the last tab in case the pager reports a page that has no tab.
        float left = current.getLeft();
        float right = current.getRight();
        if (currentPositionOffset > 0f && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            // Example: current tab 0 to 100, next tab 100 to 250, offset 0.4 gives left 40 and
            // right 160.
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
    }

    private int dpToPx(int dp) {
        // The cast truncates: 2 dp at density 2.625 is 5.25 and gives 5 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
