package de.dorderia.nwzkompakt.presentation.lib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The root of the weather row (list_item_weather), stacking its parts vertically.
 */
public class ConciergeContainer extends LinearLayout {

    public ConciergeContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ConciergeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after inflation, so any orientation attribute in the layout is overridden.
        setOrientation(VERTICAL);
    }
}
