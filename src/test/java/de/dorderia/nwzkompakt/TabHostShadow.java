package de.dorderia.nwzkompakt;

import android.widget.TabHost;
import android.widget.TabWidget;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow looks the tab widget up in the activity, where the drawer's not
 * yet attached view is not found; this one looks in the TabHost itself, as Android does, and the
 * TabSpec keeps its indicator. Registered for all tests and the start command in
 * robolectric.properties.
 */
@Implements(TabHost.class)
public class TabHostShadow extends ShadowViewGroup {
    /**
     * Robolectric injects the TabHost this shadow stands for.
     */
    @RealObject TabHost real;

    @Implementation
    protected TabWidget getTabWidget() {
        // Looks only inside the TabHost, so the widget is found before the view is attached. It
        // returns null if the layout has no android.R.id.tabs.
        return real.findViewById(android.R.id.tabs);
    }

    /** Lets TabSpec keep its indicator as Android does (Robolectric's shadow keeps it aside). */
    @Implements(TabHost.TabSpec.class)
    public static class TabSpecShadow {
    }
}
