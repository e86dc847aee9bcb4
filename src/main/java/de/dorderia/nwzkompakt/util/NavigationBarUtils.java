/*
 * Estimates the on-screen navigation bar size in pixels by looking up the platform's own dimension
 * resources by name. It returns 0 when the device reports a permanent menu key or a hardware back
 * key, or when the named resource is absent. isTablet decides which resource name applies in
 * landscape.
 */
package de.dorderia.nwzkompakt.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

public class NavigationBarUtils {
    public static int getNavBarHeight(Context c) {
        // navigation bar Utility
        int result = 0;
        boolean hasMenuKey = ViewConfiguration.get(c).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        if (!hasMenuKey && !hasBackKey) {
            //The device has a navigation bar
            Resources resources = c.getResources();

            int orientation = resources.getConfiguration().orientation;
            int resourceId;
            if (isTablet(resources)) {
                resourceId = resources.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_height_landscape", "dimen", "android");
            } else {
                // In landscape, phones read navigation_bar_width and tablets read
                // navigation_bar_height_landscape; in portrait both read navigation_bar_height.
                resourceId = resources.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_width", "dimen", "android");
            }

            // getIdentifier returns 0 when no resource has that name, which leads to a result of
            // 0.
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    public static boolean isTablet(Resources resources) {
        // Masks out the size bits of screenLayout, so large and xlarge screens both count as
        // tablets.
        return (resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
