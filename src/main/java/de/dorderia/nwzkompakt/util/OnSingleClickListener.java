/*
 * Subclasses put their action in onClickSingle; timing uses elapsedRealtime, so clock changes do
 * not affect the delay.
 */
package de.dorderia.nwzkompakt.util;

import android.os.SystemClock;
import android.view.View;

// Ignores clicks that follow the previous handled click within the given delay
public abstract class OnSingleClickListener implements View.OnClickListener {
    private long delay;
    private long lastClickTime;

    public OnSingleClickListener(long delay) {
        this.delay = delay;
    }

    @Override
    public void onClick(View view) {
        long currentClickTime = SystemClock.elapsedRealtime();
        // Example with delay 1000: clicks at 5000, 5400 and 6100 ms run, drop and run, because
        // dropped clicks leave the window unchanged.
        if (lastClickTime + delay > currentClickTime) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        onClickSingle(view);
    }

    public abstract void onClickSingle(View view);
}
