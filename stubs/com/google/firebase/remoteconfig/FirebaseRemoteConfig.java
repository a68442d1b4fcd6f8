// Stand-in for the Firebase class com.google.firebase.remoteconfig.FirebaseRemoteConfig, written
// for this app's callers: every screen reads ad flags and ad unit ids with getString(key); the
// splash screens call setConfigSettingsAsync, activate and fetchAndActivate.
// There is no Remote Config server: a fetch reads the values that stand for the server's from the
// classpath resource /remote_config.json (a flat JSON object of key -> string). As in the real
// SDK, fetched values become visible to getString only after activate, a fetch within the minimum
// fetch interval reuses the last fetched values, and an unknown key reads as "". Values live in
// memory for the life of the process.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, String> activated = new HashMap<>();
    private Map<String, String> defaults = new HashMap<>();
    private Map<String, String> fetched;
    private long fetchedAtMillis;
    private boolean fetchedIsActivated;

    private FirebaseRemoteConfig() {
    }

    /**
     * Works without FirebaseApp.initializeApp here, where Firebase throws IllegalStateException
     * when the default app is not initialized.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        // The settings apply and the task completes during the call here, where Firebase applies
        // them on a background executor.
        return Tasks.forResult(null);
    }

    /**
     * Completes with true if newly fetched values were activated; fails if the file is unreadable.
     * Like the real network fetch, it completes later (on the main looper), not during the call.
     */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> result = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                try {
                    fetch();
                } catch (IOException | JSONException e) {
                    // Fails with the raw IOException or JSONException here, where Firebase fails
                    // with a FirebaseRemoteConfigException subclass.
                    result.setException(e);
                    return;
                }
                result.setResult(activate().getResult());
            }
        });
        return result.getTask();
    }

    /** Completes with false when there is nothing fetched that is not already active. */
    public synchronized Task<Boolean> activate() {
        if (fetched == null || fetchedIsActivated) {
            return Tasks.forResult(false);
        }
        activated = fetched;
        fetchedIsActivated = true;
        return Tasks.forResult(true);
    }

    /** The older SplashScreen sets in-app defaults; as in the real SDK, an activated value wins. */
    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    public synchronized String getString(String key) {
        String value = activated.containsKey(key) ? activated.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }

    private void fetch() throws IOException, JSONException {
        long now = System.currentTimeMillis();
        if (fetched != null && now - fetchedAtMillis < settings.getMinimumFetchIntervalInSeconds() * 1000L) {
            return;
        }
        JSONObject json;
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("/remote_config.json")) {
            if (in == null) {
                throw new IOException("remote_config.json is not on the classpath");
            }
            json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, json.getString(key));
        }
        fetched = values;
        fetchedAtMillis = now;
        fetchedIsActivated = false;
    }
}
