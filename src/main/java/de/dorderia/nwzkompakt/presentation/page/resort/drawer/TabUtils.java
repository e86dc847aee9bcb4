/*
 * Sets up the drawer's TabHost with two tabs, resorts and settings, each showing a RecyclerView by
 * view id, then styles the default tab label TextViews. initTabHost builds the interactive version
 * with a change listener and state-dependent label colors. initTooltipTabHost builds a variant
 * with an empty first label, one fixed accent color and transparent tab backgrounds, and no
 * listener. setTabHostTopMargin later moves the whole TabHost so its tab strip lines up with the
 * bottom of the drawer image.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.drawer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.util.LayoutUtils;

public class TabUtils {

    static void initTabHost(TabHost tabHost, Context context, TabHost.OnTabChangeListener mOnTabChangeListener) {
        // TabHost needs setup() before addTab when it is not hosted by a TabActivity.
        tabHost.setup();

        Resources resources = context.getResources();

        // The tag is the localized title string, so a tag read back from the TabHost depends on
        // the current language.
        TabHost.TabSpec spec = tabHost.newTabSpec(resources.getString(R.string.ressorts));
        spec.setContent(R.id.ressortsRecyclerView);
        spec.setIndicator(resources.getString(R.string.ressorts));
        tabHost.addTab(spec);

        TabHost.TabSpec spec2 = tabHost.newTabSpec(resources.getString(R.string.settings));
        spec2.setContent(R.id.settingsRecyclerView);
        spec2.setIndicator(resources.getString(R.string.settings));
        tabHost.addTab(spec2);

        tabHost.setOnTabChangedListener(mOnTabChangeListener);

        // Styling has to follow addTab, since it walks the tab widget's existing children.
        setTabColor(tabHost, context);
    }

    public static void initTooltipTabHost(TabHost tabHost, Context context) {
        tabHost.setup();

        Resources resources = context.getResources();

        TabHost.TabSpec spec = tabHost.newTabSpec(resources.getString(R.string.ressorts));
        spec.setContent(R.id.ressortsRecyclerView);
        // An empty indicator leaves the first tab without a label, while the second keeps its
        // title.
        spec.setIndicator("");

        tabHost.addTab(spec);

        TabHost.TabSpec spec2 = tabHost.newTabSpec(resources.getString(R.string.settings));
        spec2.setContent(R.id.settingsRecyclerView);
        spec2.setIndicator(resources.getString(R.string.settings));
        tabHost.addTab(spec2);

        setTabColor2(tabHost, context);
    }

    /**
     * Waits 500 ms on a Handler bound to the calling thread's looper, so that the views have been
     * measured and heights are not 0. The margin is the image height minus the tab strip height.
     * For example, a 300 px image with 48 px tabs gives a 252 px top margin, placing the strip
     * over the image's last 48 px. The new RelativeLayout params replace any layout rules the
     * TabHost had.
     */
    static void setTabHostTopMargin(final TabHost tabhost, final TabWidget tabWidget, final ImageView drawerImage) {
        // get height of items after a delay to avoid height 0
        final Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int tabWidgetHeight = tabWidget.getHeight();
                int height = drawerImage.getHeight() - tabWidgetHeight;

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.topMargin = height;
                tabhost.setLayoutParams(params);
            }
        }, 500);
    }

    static void setTabColor(TabHost tabhost, Context context) {
        for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
            // setIndicator with a string creates the default indicator layout, whose label has the
            // id android.R.id.title.
            TextView tv = tabhost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            // getDimension returns pixels, while setTextSize(float) expects sp, so the value is
            // converted back.
            tv.setTextSize(LayoutUtils.pixelsToSp(context, context.getResources().getDimension(R.dimen.text_size_12)));
            tv.setAllCaps(true);
            tv.setTypeface(ResourcesCompat.getFont(context, R.font.weser_sans_bold));
            tv.setGravity(Gravity.BOTTOM);
            tv.setPadding(
                    0,
                    0,
                    0,
                    LayoutUtils.dpToPx(9)
            );
            tv.setLetterSpacing(0.1f);

            // A selector list, so each tab's label color follows its selected state.
            ColorStateList colorStateList = context.getResources().getColorStateList(R.color.selector_drawer_tabs, context.getTheme());

            tv.setTextColor(
                    colorStateList
            );
        }
    }

    static void setTabColor2(TabHost tabhost, Context context) {
        for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
            TextView tv = tabhost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            tv.setTextSize(LayoutUtils.pixelsToSp(context, context.getResources().getDimension(R.dimen.text_size_12)));
            tv.setAllCaps(true);
            tv.setTypeface(ResourcesCompat.getFont(context, R.font.weser_sans_bold));
            tv.setGravity(Gravity.BOTTOM);
            tv.setPadding(
                    0,
                    0,
                    0,
                    LayoutUtils.dpToPx(9)
            );
            tv.setLetterSpacing(0.1f);

            // One fixed color, so selected and unselected labels look the same here.
            int colors = ContextCompat.getColor(
                    context, R.color.colorAccent
            );

            tv.setTextColor(
                    colors
            );
            int transparentColor = ContextCompat.getColor(
                    context, R.color.transparent
            );
            // A transparent background hides the default tab background for every tab.
            tabhost.getTabWidget().getChildAt(i).setBackgroundColor(transparentColor);
        }
    }
}
