/*
 * Stand-in for the CleverPush SDK, which no registry here serves. Topics come from the backend
 * stand-in (GET {backend.url}stub/push/channels, off the main thread; without backend.url or when it
 * fails, there are none). The subscription, its topics and the received notifications are kept on
 * the device (SharedPreferences). deliverNotification is a push arriving; openNotification is the
 * user tapping it. Callbacks run on the main thread. The stand-in shows no in-app banners.
 */
package com.cleverpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.cleverpush.listener.NotificationOpenedListener;
import com.cleverpush.listener.SubscribedCallbackListener;
import com.cleverpush.listener.TopicsListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CleverPush {
    private static final String SUBSCRIPTION_ID = "subscriptionId";
    private static final String TOPICS = "subscriptionTopics";
    private static final String NOTIFICATIONS = "notifications";

    private static CleverPush instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private NotificationOpenedListener notificationOpenedListener;
    private boolean initialized;

    private CleverPush(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("cleverpush_stand_in", Context.MODE_PRIVATE);
    }

    /** One instance per application (a new one for a new application, as each test under Robolectric has). */
    public static synchronized CleverPush getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) instance = new CleverPush(context);
        return instance;
    }

    public void init(NotificationOpenedListener notificationOpenedListener) {
        this.notificationOpenedListener = notificationOpenedListener;
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setCustomActivity(Activity activity) {
    }

    public void enableAppBanners() {
    }

    /** Subscribes this device, keeping an earlier subscription id. */
    public void subscribe(SubscribedCallbackListener listener) {
        String id = getSubscriptionId();
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(SUBSCRIPTION_ID, id).apply();
        }
        String subscriptionId = id;
        mainHandler.post(() -> listener.onSuccess(subscriptionId));
    }

    public String getSubscriptionId() {
        return prefs.getString(SUBSCRIPTION_ID, null);
    }

    public boolean isSubscribed() {
        return getSubscriptionId() != null;
    }

    public void getAvailableTopics(TopicsListener listener) {
        String backendUrl = System.getProperty("backend.url");
        if (backendUrl == null) {
            mainHandler.post(() -> listener.ready(new ArrayList<>()));
            return;
        }
        client.newCall(new Request.Builder().url(backendUrl + "stub/push/channels").build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.ready(new ArrayList<>()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                List<ChannelTopic> topics = new ArrayList<>();
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful()) {
                        topics = gson.fromJson(body.string(), new TypeToken<List<ChannelTopic>>() {}.getType());
                    }
                }
                List<ChannelTopic> result = topics;
                mainHandler.post(() -> listener.ready(result));
            }
        });
    }

    public Set<String> getSubscriptionTopics() {
        return new HashSet<>(prefs.getStringSet(TOPICS, Collections.emptySet()));
    }

    public void setSubscriptionTopics(String[] topicIds) {
        prefs.edit().putStringSet(TOPICS, new HashSet<>(Arrays.asList(topicIds))).apply();
    }

    public void addSubscriptionTopic(String topicId) {
        Set<String> topics = getSubscriptionTopics();
        topics.add(topicId);
        prefs.edit().putStringSet(TOPICS, topics).apply();
    }

    public void removeSubscriptionTopic(String topicId) {
        Set<String> topics = getSubscriptionTopics();
        topics.remove(topicId);
        prefs.edit().putStringSet(TOPICS, topics).apply();
    }

    /** The received notifications, in the order they arrived. */
    public synchronized List<Notification> getNotifications() {
        List<Notification> notifications = gson.fromJson(prefs.getString(NOTIFICATIONS, "[]"),
                new TypeToken<List<Notification>>() {}.getType());
        return notifications;
    }

    public synchronized void removeNotification(String id) {
        List<Notification> notifications = getNotifications();
        notifications.removeIf(notification -> notification.id.equals(id));
        prefs.edit().putString(NOTIFICATIONS, gson.toJson(notifications)).apply();
    }

    /** A push arriving on this device: it is stored, with an id and the time of arrival if it has none. */
    public synchronized void deliverNotification(Notification notification) {
        if (notification.id == null) notification.id = UUID.randomUUID().toString();
        if (notification.createdAt == null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            notification.createdAt = format.format(new Date());
        }
        List<Notification> notifications = getNotifications();
        notifications.add(notification);
        prefs.edit().putString(NOTIFICATIONS, gson.toJson(notifications)).apply();
    }

    /** The user tapping a received push: the opened listener hears of it and the app's launch activity starts. */
    public void openNotification(Notification notification) {
        if (notificationOpenedListener != null) notificationOpenedListener.notificationOpened(notification);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
