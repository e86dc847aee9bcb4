/* Stand-in for the Google Cast framework, which no registry here serves: see CastContext. */
package com.google.android.gms.cast.framework;

public final class CastState {
    public static final int NO_DEVICES_AVAILABLE = 1;
}
