/*
 * Exposes key-value preference storage to the rest of the app by passing each call straight to a
 * SharedPreferencesWrapper. It offers two styles: methods returning an Observable, whose read or
 * write runs only when subscribed, and synchronous methods that return the value directly on the
 * calling thread. On top of the boolean calls it builds one-hit feature flags: a stored false (or
 * a missing key) means the feature is still available, and a stored true means it has been used.
 */
package de.fenrevia.audioplayer.sharedpreferences;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class SharedPreferencesModule {
    /**
     * Default that string reads return when the key is absent, so a stored string equal to this
     * value cannot be told apart from a missing key.
     */
    public static final String KEY_NOT_FOUND = "shared.preferences.keyNotFound";
    private final SharedPreferencesWrapper wrapper;

    public SharedPreferencesModule(SharedPreferencesWrapper sharedPreferencesWrapper) {
        this.wrapper = sharedPreferencesWrapper;
    }

    /**
     * Rejects null, "" and the KEY_NOT_FOUND sentinel, so the result of
     * getStringSynchronously(key) or getStringOrKeyNotFound can be checked with this alone.
     */
    public boolean stringIsValid(String string) {
        return string != null && !string.isEmpty() && !string.equals(KEY_NOT_FOUND);
    }

    // Master Module

    public Observable<Boolean> hasKey(String key) {
        return wrapper.hasKey(key);
    }

    /**
     * Emits KEY_NOT_FOUND for a missing key, whereas getString completes without emitting anything
     * in that case.
     */
    public Observable<String> getStringOrKeyNotFound(String key) {
        return wrapper.getStringOrKeyNotFound(key);
    }

    public Observable<String> getString(String key) {
        return wrapper.getString(key);
    }

    public Observable<Set<String>> getSet(String key) {
        return wrapper.getSet(key);
    }

    public Observable<Boolean> getBoolean(String key) {
        return wrapper.getBoolean(key);
    }

    public Observable<Integer> getInt(String key, int defaultValue) {
        return wrapper.getInt(key, defaultValue);
    }

    public Observable<Integer> putInt(String key, int value){
        return wrapper.putInt(key, value);
    }

    public Observable<String> putString(String key, String value) {
        return wrapper.putString(key, value);
    }

    public Observable<Set<String>> putSet(String key, Set<String> value) {
        return wrapper.putSet(key, value);
    }

    public Observable<Boolean> putBoolean(String key, boolean value) {
        return wrapper.putBoolean(key, value);
    }

    // Convenience methods

    public boolean hasKeySynchronously(String key) {
        return wrapper.hasKeySynchronously(key);
    }

    public Map<String, ?> getAll() {
        return wrapper.getAll();
    }

    public String getStringSynchronously(String key) {
        return wrapper.getStringSynchronously(key);
    }

    public String getStringSynchronously(String key, String defaultValue) {
        return wrapper.getStringSynchronously(key, defaultValue);
    }

    public Long getLongSynchronously(String key) {
        return wrapper.getLongSynchronously(key);
    }

    public Long getLongSynchronously(String key, long defaultValue) {
        return wrapper.getLongSynchronously(key, defaultValue);
    }

    /**
     * The default is unboxed to int further down, so it must not be null.
     */
    public Integer getIntSynchronously(String key, Integer value) {
        return wrapper.getIntSynchronously(key, value);
    }

    public Boolean getBooleanSynchronously(String key) {
        return wrapper.getBooleanSynchronously(key);
    }

    /**
     * The wrapper takes a primitive boolean, so a null default fails when unboxed.
     */
    public Boolean getBooleanSynchronously(String key, Boolean value) {
        return wrapper.getBooleanSynchronously(key, value);
    }

    public Set<String> getSetSynchronously(String key) {
        return wrapper.getSetSynchronously(key);
    }

    public String putStringSynchronously(String key, String value) {
        return wrapper.putStringSynchronously(key, value);
    }

    public Boolean putBooleanSynchronously(String key, boolean value) {
        return wrapper.putBooleanSynchronously(key, value);
    }

    public Long putLongSynchronously(String key, Long value) {
        return wrapper.putLongSynchronously(key, value);
    }

    public Integer putIntSynchronously(String key, Integer value) {
        return wrapper.putIntSynchronously(key, value);
    }

    public Set putSetSynchronously(String key, Set<String> value) {
        return wrapper.putSetSynchronously(key, value);
    }

    public void removeSynchronously(String key) {
        wrapper.removeSynchronously(key);
    }

    public Observable<String> remove(String key) {
        return wrapper.remove(key);
    }

    public Observable<Void> clear() {
        return wrapper.clear();
    }

    /**
     * Writes the given value as the flag's "used" state: true marks the feature as consumed, and
     * false leaves it available.
     */
    public boolean setOneHitFeatureSynchronously(String key, boolean defaultValue) {
        return wrapper.putBooleanSynchronously(key, defaultValue);
    }

    /**
     * Storing false makes the next useOneHitFeatureSynchronously call return true again.
     */
    public boolean resetOneHitFeatureSynchronously(String key) {
        return wrapper.putBooleanSynchronously(key, false);
    }

    /**
     * A missing key reads as false (unused). Trace: the first call reads false, stores true and
     * returns true; every later call reads true, writes nothing and returns false until the flag
     * is reset.
     */
    public boolean useOneHitFeatureSynchronously(String key) {
        boolean oneHitFeatureUsed = wrapper.getBooleanSynchronously(key, false);

        if (!oneHitFeatureUsed) wrapper.putBooleanSynchronously(key, true);

        return !oneHitFeatureUsed;
    }

    /**
     * Read-only check. It returns true while the feature has not been used and does not consume
     * it.
     */
    public boolean isOneHitFeatureSynchronously(String key) {
        boolean oneHitFeatureUsed = wrapper.getBooleanSynchronously(key, false);

        return !oneHitFeatureUsed;
    }


    /**
     * The whole list is stored as one joined string under key; see the wrapper for the separator
     * and the round-trip rules.
     */
    public void putListStringSynchronously(String key, List<String> value) {
        wrapper.putListString(key, value);
    }

    public List<String> getListStringSynchronously(String key) {
        return wrapper.getListString(key);
    }

}
