/*
 * Stand-in for Firebase Remote Config, which no registry here serves: fetch reads the values from
 * the backend stand-in (GET {backend.url}stub/remote-config, a JSON object of key -> string value)
 * off the main thread; without the system property backend.url it fails like an offline fetch.
 * activate makes the fetched values the ones getString returns. Update listeners hear when a fetch
 * brings values that differ from the active ones.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final OkHttpClient client = new OkHttpClient();
    private final List<ConfigUpdateListener> updateListeners = new CopyOnWriteArrayList<>();
    private volatile Map<String, String> fetched = new HashMap<>();
    private volatile Map<String, String> active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /**
     * This stub returns nothing and ignores the settings, while the SDK returns a Task and applies
     * them.
     */
    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    }

    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
        updateListeners.add(listener);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        // The interval is ignored and every call goes to the server, unlike the SDK, which serves
        // cached values within it.
        Task<Void> task = new Task<>();
        String backendUrl = System.getProperty("backend.url");
        if (backendUrl == null) {
            task.complete(new FirebaseRemoteConfigException("no connection to the config server"));
            return task;
        }
        client.newCall(new Request.Builder().url(backendUrl + "stub/remote-config").build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                task.complete(new FirebaseRemoteConfigException(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        task.complete(new FirebaseRemoteConfigException("config server answered " + response.code()));
                        return;
                    }
                    fetched = new Gson().fromJson(body.string(), new TypeToken<Map<String, String>>() {}.getType());
                }
                if (!fetched.equals(active)) {
                    for (ConfigUpdateListener listener : updateListeners) listener.onUpdate(new ConfigUpdate());
                }
                task.complete(null);
            }
        });
        return task;
    }

    public Task<Boolean> activate() {
        Task<Boolean> task = new Task<>();
        active = fetched;
        task.complete(null);
        return task;
    }

    /** The active value, or "" for a key without one. */
    public String getString(String key) {
        String value = active.get(key);
        return value != null ? value : "";
    }
}
