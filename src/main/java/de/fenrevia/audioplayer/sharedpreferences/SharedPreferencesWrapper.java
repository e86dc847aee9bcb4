/*
 * Wraps one SharedPreferences file in reactive and blocking read/write calls, and is reached
 * through SharedPreferencesModule. The Observables are built with create or fromCallable, so no
 * work happens until subscription, and each new subscription repeats the read or the committing
 * write. Writes use a fresh editor, remove the old entry when present, put the new value and
 * commit synchronously before returning or emitting. Missing keys are handled per call: a
 * KEY_NOT_FOUND sentinel for strings, an empty ArraySet for sets, and false, 0 or a caller default
 * for the rest.
 */
package de.fenrevia.audioplayer.sharedpreferences;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.collection.ArraySet;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SharedPreferencesWrapper {
    /**
     * Every method reads and writes this single instance; the getter below hands the same object
     * out for direct access.
     */
    private final SharedPreferences sharedPreferences;

    public SharedPreferencesWrapper(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * The contains check runs at subscription time, not when this method is called.
     */
    protected Observable<Boolean> hasKey(final String key) {
        return Observable.create(emitter -> {
            emitter.onNext(sharedPreferences.contains(key));
            emitter.onComplete();
        });
    }

    boolean hasKeySynchronously(String key) {
        return sharedPreferences.contains(key);
    }

    Observable<String> getStringOrKeyNotFound(final String key) {
        return Observable.create(emitter -> {
            emitter.onNext(sharedPreferences.getString(key, SharedPreferencesModule.KEY_NOT_FOUND));
            emitter.onComplete();
        });
    }

    /**
     * A missing key yields an empty Observable, so subscribers get only onComplete and no value.
     */
    Observable<String> getString(final String key) {
        return Observable.create(emitter -> {
            String string = sharedPreferences.getString(key, SharedPreferencesModule.KEY_NOT_FOUND);
            if (!string.equals(SharedPreferencesModule.KEY_NOT_FOUND)) {
                emitter.onNext(string);
            }
            emitter.onComplete();
        });
    }

    /**
     * If the key holds a non-boolean value, getBoolean throws ClassCastException and the stream
     * emits false instead of erroring.
     */
    Observable<Boolean> getBoolean(final String key) {
        return Observable.create(emitter -> {
            boolean aBoolean = false;
            try {
                aBoolean = sharedPreferences.getBoolean(key, false);
            } catch (ClassCastException e) {
                // ok
            }
            emitter.onNext(aBoolean);
            emitter.onComplete();
        });
    }

    Observable<Integer> getInt(final String key, int defaultValue) {
        return Observable.create(emitter -> {
            emitter.onNext(sharedPreferences.getInt(key, defaultValue));
            emitter.onComplete();
        });
    }

    /**
     * A missing key emits a new empty ArraySet rather than null.
     */
    Observable<Set<String>> getSet(final String key) {
        return Observable.create(emitter -> {
            emitter.onNext(sharedPreferences.getStringSet(key, new ArraySet<>()));
            emitter.onComplete();
        });
    }

    /**
     * The put follows the removal in the same editor, so after commit the key holds the new value.
     * The value is emitted only after commit returns, and the commit's boolean result is ignored.
     */
    Observable<String> putString(final String key, final String value) {
        return Observable.create(emitter -> {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (sharedPreferences.contains(key)) {
                editor.remove(key);
            }
            editor.putString(key, value);
            editor.commit();
            emitter.onNext(value);
            emitter.onComplete();
        });
    }


    Observable<Boolean> putBoolean(final String key, final boolean value) {
        return Observable.create(emitter -> {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (sharedPreferences.contains(key)) {
                editor.remove(key);
            }
            editor.putBoolean(key, value);
            editor.commit();
            emitter.onNext(value);
            emitter.onComplete();
        });
    }

    /**
     * fromCallable emits the returned value, and any exception thrown by the body reaches the
     * subscriber as onError.
     */
    Observable<Integer> putInt(final String key, final int value) {
        return Observable.fromCallable(() -> {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (sharedPreferences.contains(key)) {
                editor.remove(key);
            }
            editor.putInt(key, value);
            editor.commit();
            return value;
        });
    }

    Observable<Set<String>> putSet(final String key, final Set<String> value) {
        return Observable.create(emitter -> {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (sharedPreferences.contains(key)) {
                editor.remove(key);
            }
            editor.putStringSet(key, value);
            editor.commit();
            emitter.onNext(value);
            emitter.onComplete();
        });
    }

    // Convenience

    String getStringSynchronously(String key) {
        return sharedPreferences.getString(key, SharedPreferencesModule.KEY_NOT_FOUND);
    }

    String getStringSynchronously(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    Boolean getBooleanSynchronously(String key) {
        return sharedPreferences.getBoolean(key, Boolean.FALSE);
    }

    Boolean getBooleanSynchronously(String key, boolean value) {
        return sharedPreferences.getBoolean(key, value);
    }

    /**
     * A missing key and a stored 0 both return 0.
     */
    Long getLongSynchronously(String key) {
        return sharedPreferences.getLong(key, 0);
    }

    Long getLongSynchronously(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    Set<String> getSetSynchronously(String key) {
        return sharedPreferences.getStringSet(key, new ArraySet<>());
    }

    /**
     * value is unboxed for getInt, so a null default throws NullPointerException even when the key
     * exists.
     */
    Integer getIntSynchronously(String key, Integer value) {
        return sharedPreferences.getInt(key, value);
    }

    /**
     * Blocking form of putString: the same remove, put and commit sequence, returning the written
     * value on the calling thread.
     */
    String putStringSynchronously(final String key, final String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (sharedPreferences.contains(key)) {
            editor.remove(key);
        }
        editor.putString(key, value);
        editor.commit();
        return value;
    }

    Boolean putBooleanSynchronously(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (sharedPreferences.contains(key)) {
            editor.remove(key);
        }
        editor.putBoolean(key, value);
        editor.commit();
        return value;
    }

    Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }

    Long putLongSynchronously(String key, Long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (sharedPreferences.contains(key)) {
            editor.remove(key);
        }
        editor.putLong(key, value);
        editor.commit();
        return value;
    }

    Integer putIntSynchronously(String key, Integer value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (sharedPreferences.contains(key)) {
            editor.remove(key);
        }
        editor.putInt(key, value);
        editor.commit();
        return value;
    }

    Set<String> putSetSynchronously(String key, Set<String> value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (sharedPreferences.contains(key)) {
            editor.remove(key);
        }
        editor.putStringSet(key, value);
        editor.commit();
        return value;
    }

    /**
     * When the key is absent, nothing is committed and no disk write happens.
     */
    void removeSynchronously(final String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (sharedPreferences.contains(key)) {
            editor.remove(key);
            editor.commit();
        }
    }

    /**
     * Emits the key whether or not it existed, so subscribers cannot tell whether anything was
     * removed.
     */
    Observable<String> remove(final String key) {
        return Observable.create(emitter -> {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (sharedPreferences.contains(key)) {
                editor.remove(key);
                editor.commit();
            }
            emitter.onNext(key);
            emitter.onComplete();
        });
    }

    /**
     * editor.clear drops every key in this preferences file in one commit, not only the keys
     * written through this class.
     */
    Observable<Void> clear() {
        return Observable.create(emitter -> {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            editor.commit();
            emitter.onNext(null);
            emitter.onComplete();
        });
    }

    // Stores the list as a single string, joined by a separator
    void putListString(String key, List<String> stringList) {
        // The array is sized to the list, so toArray fills it directly.
        String[] myStringList = stringList.toArray(new String[stringList.size()]);
        // For example, ["a","b"] is stored as "a", the separator, then "b". An element that itself
        // contains the separator would come back split into two entries.
        sharedPreferences.edit().putString(key, TextUtils.join("\u201a\u2017\u201a", myStringList)).commit();
    }

    /**
     * A missing key reads as "", which splits into no entries, so the result is an empty list; a
     * stored list holding only "" also comes back empty. The ArrayList copy makes the fixed-size
     * Arrays.asList result mutable.
     */
    List<String> getListString(String key) {
        return new ArrayList<>(
                Arrays.asList(
                        TextUtils.split(sharedPreferences.getString(key, ""), "\u201a\u2017\u201a")));
    }

}
