/* Stand-in for the Google Cast framework, which no registry here serves: see CastContext. */
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int newState);
}
