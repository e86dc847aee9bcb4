/*
 * Stand-in for Piano Analytics (io.piano.android:analytics), which no registry here serves: every
 * event sent is kept in memory in SENT_EVENTS, oldest first, for tests to read. The visitor id is
 * made once and kept on the device; the current user is kept in memory.
 */
package io.piano.android.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import io.piano.android.analytics.model.Event;

public class PianoAnalytics {
    public static final List<Event> SENT_EVENTS = Collections.synchronizedList(new ArrayList<>());

    private static PianoAnalytics instance;

    public final Configuration configuration;
    private final UserStorage userStorage = new UserStorage();
    private final String visitorId;

    private PianoAnalytics(Context context, Configuration configuration) {
        this.configuration = configuration;
        SharedPreferences prefs = context.getSharedPreferences("piano_analytics_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("visitor_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("visitor_id", id).apply();
        }
        visitorId = id;
    }

    public static synchronized PianoAnalytics init(Context context, Configuration configuration) {
        if (instance == null) instance = new PianoAnalytics(context, configuration);
        return instance;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public UserStorage getUserStorage() {
        return userStorage;
    }

    public void sendEvents(Event... events) {
        SENT_EVENTS.addAll(Arrays.asList(events));
    }
}
