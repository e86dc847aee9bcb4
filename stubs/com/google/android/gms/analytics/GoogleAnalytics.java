/*
 * Stand-in for Google Analytics (play-services-analytics), which no registry here serves: trackers
 * keep every hit sent while the app is not opted out in memory in SENT_HITS, oldest first, for
 * tests to read.
 */
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {
    public static final List<Map<String, String>> SENT_HITS = Collections.synchronizedList(new ArrayList<>());

    private static GoogleAnalytics instance;

    boolean appOptOut;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public void setAppOptOut(boolean optOut) {
        appOptOut = optOut;
    }

    /** The configuration resource is not read by the stand-in. */
    public Tracker newTracker(int configResId) {
        return new Tracker(this);
    }
}
