/*
 * Stand-in for Firebase Analytics, which no registry here serves: every event logged while
 * collection is enabled is kept in memory in EVENTS (name and parameters, with the user id once
 * one is set), oldest first, for tests to read. A screen is logged as the event "screen_view".
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseAnalytics {
    public static final List<Pair<String, Bundle>> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private static FirebaseAnalytics instance;

    private boolean collectionEnabled = true;
    private String userId;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void logEvent(String name, Bundle params) {
        if (!collectionEnabled) return;
        Bundle event = params != null ? new Bundle(params) : new Bundle();
        if (userId != null) event.putString("user_id", userId);
        EVENTS.add(new Pair<>(name, event));
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        logEvent("screen_view", params);
    }
}
