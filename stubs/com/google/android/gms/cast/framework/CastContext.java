/*
 * Stand-in for the Google Cast framework (play-services-cast-framework), which no registry here
 * serves: there are never any Cast devices, so a cast state listener hears NO_DEVICES_AVAILABLE
 * as soon as it is added.
 */
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastContext {
    private static CastContext instance;

    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) instance = new CastContext();
        return instance;
    }

    public void addCastStateListener(CastStateListener listener) {
        listener.onCastStateChanged(CastState.NO_DEVICES_AVAILABLE);
    }

    /** Holds no listeners, so there is nothing to remove. */
    public void removeCastStateListener(CastStateListener listener) {
    }
}
