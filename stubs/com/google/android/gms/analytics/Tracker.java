/* Stand-in for Google Analytics, which no registry here serves: see GoogleAnalytics. A hit carries the screen name set last under "&cd". */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final GoogleAnalytics analytics;
    private String screenName;

    Tracker(GoogleAnalytics analytics) {
        this.analytics = analytics;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        if (analytics.appOptOut) return;
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&cd", screenName);
        GoogleAnalytics.SENT_HITS.add(hit);
    }
}
