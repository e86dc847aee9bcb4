/*
 * Typed reads and writes against one named SharedPreferences file, fetched through
 * Utils.getSharedPreferences on every call. Most value types come in two forms: an Observable
 * built with Observable.create, which touches storage only when subscribed and then emits one
 * value and completes, and a synchronous method that returns on the caller's thread. Most writers
 * remove the key, put the new value in the same editor, then either commit, which blocks until
 * written, or apply, which updates memory at once and writes to disk later. Absent keys read back
 * as per-method defaults, and menu lists are stored as Gson JSON strings.
 */
package de.dorderia.nwzkompakt.data.repository.sharedpreferences;

import android.content.SharedPreferences;

import androidx.collection.ArraySet;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.dorderia.nwzkompakt.data.model.menu.MenuItem;
import de.dorderia.nwzkompakt.util.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Holds no state besides the file name, so separate instances all read and write the same
 * underlying preferences.
 */
public class SharedPreferencesDisk {

    /**
     * Every method uses this file; renaming it would leave all previously stored values
     * unreachable.
     */
    public final static String SHARED_PREFERENCES_NAME = "de.dorderia.nwzkompakt.shared.preferences";

    /**
     * Emits true only when both keys hold non-empty strings; username "a" with password "" gives
     * false. Null is passed as the default because the one-argument getStringSynchronously returns
     * a non-empty sentinel for absent keys, which would pass these checks.
     */
    Observable<Boolean> isCredentialsAvailable(String keyUsername, String keyPassword) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                Boolean credentialAreAvailable = false;
                String username = getStringSynchronously(keyUsername, null);
                String password = getStringSynchronously(keyPassword, null);
                // A missing key comes back as null here, so if a key was never stored this check
                // reports the credentials as unavailable. The empty tests catch values that were
                // stored as empty.
                if (username != null && password != null && !username.isEmpty() && !password.isEmpty()) {
                    credentialAreAvailable = true;
                }
                subscriber.onNext(credentialAreAvailable);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * An absent key emits false, the default of getBooleanSynchronously(key).
     */
    Observable<Boolean> isOnboardingAlreadyDone(String booleanKey) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                Boolean onboarding = getBooleanSynchronously(booleanKey);
                subscriber.onNext(onboarding);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Goes through getTrackingStateSynchronously, so every subscription also writes a debug log
     * line; an absent key emits false.
     */
    Observable<Boolean> isTrackingActivated(String booleanKey) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                Boolean trackingActivated = getTrackingStateSynchronously(booleanKey);
                subscriber.onNext(trackingActivated);
                subscriber.onCompleted();
            }
        });
    }

    Observable<String> get(final String key) {
        Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // An absent key emits the sentinel "nwz.shared.preferences.keyNotFound" rather
                // than null, so callers must compare against it; the same literal is repeated in
                // getStringSynchronously(key) and getRegionSynchronously.
                subscriber.onNext(Utils.getSharedPreferences(SHARED_PREFERENCES_NAME).getString(key, "nwz.shared.preferences.keyNotFound"));
                subscriber.onCompleted();
            }
        });
        return observable;
    }

    Observable<Integer> getInteger(final String key) {
        Observable<Integer> observable =
                Observable.create(new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(Subscriber<? super Integer> subscriber) {
                        // Defaults to 0, so a stored 0 and an absent key look the same; use
                        // containsKey to tell them apart.
                        subscriber.onNext(Utils.getSharedPreferences(SHARED_PREFERENCES_NAME).getInt(key, 0));
                        subscriber.onCompleted();
                    }
                });
        return observable;
    }

    /**
     * Same lookup as getInteger, but returns directly on the caller's thread.
     */
    public int getSyncInteger(String key) {
        return Utils.getSharedPreferences(SHARED_PREFERENCES_NAME).getInt(key, 0);
    }

    String putStringSynchronously(String key, String value) {
        SharedPreferences sharedPref = Utils.getSharedPreferences(SHARED_PREFERENCES_NAME);
        SharedPreferences.Editor editor = sharedPref.edit();
        // The put that follows writes to the same key in the same editor, so the key ends up
        // holding the new value.
        if (sharedPref.contains(key)) {
            editor.remove(key);
        }
        editor.putString(key, value);
        // apply makes the value visible to later reads straight away, while the disk write may
        // finish after this method has returned.
        editor.apply();
        return value;
    }

    int putIntegerSynchronously(String key, int value) {
        SharedPreferences sharedPref = Utils.getSharedPreferences(SHARED_PREFERENCES_NAME);
        SharedPreferences.Editor editor = sharedPref.edit();
        if (sharedPref.contains(key)) {
            editor.remove(key);
        }
        editor.putInt(key, value);
        editor.apply();
        return value;
    }

    /**
     * Uses commit, so the subscribing thread blocks until the write finishes; onNext fires only
     * after commit returns.
     */
    Observable<String> put(final String key, final String value) {
        Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                SharedPreferences sharedPref = Utils.getSharedPreferences(SHARED_PREFERENCES_NAME);
                SharedPreferences.Editor editor = sharedPref.edit();
                if (sharedPref.contains(key)) {
                    editor.remove(key);
                }
                editor.putString(key, value);
                editor.commit();
                subscriber.onNext(value);
                subscriber.onCompleted();
            }
        });
        return observable;
    }

    /**
     * The Long is unboxed by putLong, so a null value throws NullPointerException when subscribed;
     * callers must pass a non-null value.
     */
    Observable<Long> putLong(final String key, final Long value) {
        Observable<Long> observable = Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                SharedPreferences sharedPref = Utils.getSharedPreferences(SHARED_PREFERENCES_NAME);
                SharedPreferences.Editor editor = sharedPref.edit();
                if (sharedPref.contains(key)) {
                    editor.remove(key);
                }
                editor.putLong(key, value);
                editor.apply();
                subscriber.onNext(value);
                subscriber.onCompleted();
            }
        });
        return observable;
    }

    /**
     * Like putLong, a null Integer throws on unboxing at subscription time; the write uses apply,
     * not commit.
     */
    Observable<Integer> putInteger(final String key, final Integer value) {
        Observable<Integer> observable = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                SharedPreferences sharedPref = Utils.getSharedPreferences(SHARED_PREFERENCES_NAME);
                SharedPreferences.Editor editor = sharedPref.edit();
                if (sharedPref.contains(key)) {
                    editor.remove(key);
                }
                editor.putInt(key, value);
                editor.apply();
                subscriber.onNext(value);
                subscriber.onCompleted();
            }
        });
        return observable;
    }

    /**
     * Commits, so the boolean is on disk before onNext emits it.
     */
    public Observable<Boolean> putBoolean(final String key, final boolean value) {
        Observable<Boolean> observable = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                SharedPreferences sharedPref = Utils.getSharedPreferences(SHARED_PREFERENCES_NAME);
                SharedPreferences.Editor editor = sharedPref.edit();
                if (sharedPref.contains(key)) {
                    editor.remove(key);
                }
                editor.putBoolean(key, value);
                editor.commit();
                subscriber.onNext(value);
                subscriber.onCompleted();
            }
        });
        return observable;
    }

    /**
     * Returns the value at once; apply leaves the disk write pending.
     */
    Boolean putBooleanSynchronously(final String key, final boolean value) {
        SharedPreferences sharedPref = Utils.getSharedPreferences(SHARED_PREFERENCES_NAME);
        SharedPreferences.Editor editor = sharedPref.edit();
        if (sharedPref.contains(key)) {
            editor.remove(key);
        }
        editor.putBoolean(key, value);
        editor.apply();
        return value;
    }

    /**
     * Commits before emitting; the emitted set is the same instance the caller passed in.
     */
    public Observable<Set<String>> putSet(final String key, final Set<String> value) {
        Observable<Set<String>> observable = Observable.create(new Observable.OnSubscribe<Set<String>>() {
            @Override
            public void call(Subscriber<? super Set<String>> subscriber) {
                SharedPreferences sharedPref = Utils.getSharedPreferences(SHARED_PREFERENCES_NAME);
                SharedPreferences.Editor editor = sharedPref.edit();
                if (sharedPref.contains(key)) {
                    editor.remove(key);
                }
                editor.putStringSet(key, value);
                editor.commit();
                subscriber.onNext(value);
                subscriber.onCompleted();
            }
        });
        return observable;
    }

    public Observable<Set<String>> getSet(final String key) {
        Observable<Set<String>> observable = Observable.create(new Observable.OnSubscribe<Set<String>>() {
            @Override
            public void call(Subscriber<? super Set<String>> subscriber) {
                // An absent key yields a fresh empty ArraySet. Android documents that the set
                // returned by getStringSet must not be modified, so copy it before changing it.
                subscriber.onNext(Utils.getSharedPreferences(SHARED_PREFERENCES_NAME).getStringSet(key, new ArraySet<String>()));
                subscriber.onCompleted();
            }
        });
        return observable;
    }

    public Set<String> getSetSynchronously(String key) {
        // Same default and same no-modify rule as getSet, returned on the caller's thread.
        return Utils.getSharedPreferences(SHARED_PREFERENCES_NAME).getStringSet(key, new ArraySet<String>());
    }

    /**
     * Despite the synchronous name matching the apply-based writers, this one uses commit and
     * blocks the caller until the write finishes.
     */
    Set<String> putSetSynchronously(final String key, final Set<String> value) {
        SharedPreferences sharedPref = Utils.getSharedPreferences(SHARED_PREFERENCES_NAME);
        SharedPreferences.Editor editor = sharedPref.edit();
        if (sharedPref.contains(key)) {
            editor.remove(key);
        }
        editor.putStringSet(key, value);
        editor.commit();
        return value;
    }

    Observable<Boolean> getBoolean(final String key) {
        Observable<Boolean> observable = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // An absent key emits false.
                subscriber.onNext(Utils.getSharedPreferences(SHARED_PREFERENCES_NAME).getBoolean(key, false));
                subscriber.onCompleted();
            }
        });
        return observable;
    }

    /**
     * Commits only when the key exists, but emits the key either way, so subscribers cannot tell
     * whether anything was removed.
     */
    Observable<String> remove(final String key) {
        Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                SharedPreferences sharedPref = Utils.getSharedPreferences(SHARED_PREFERENCES_NAME);
                SharedPreferences.Editor editor = sharedPref.edit();
                if (sharedPref.contains(key)) {
                    editor.remove(key);
                    editor.commit();
                }
                subscriber.onNext(key);
                subscriber.onCompleted();
            }
        });
        return observable;
    }

    /**
     * Same conditional commit as remove; always returns the key it was given.
     */
    String removeSynchronously(String key) {
        SharedPreferences sharedPref = Utils.getSharedPreferences(SHARED_PREFERENCES_NAME);
        SharedPreferences.Editor editor = sharedPref.edit();
        if (sharedPref.contains(key)) {
            editor.remove(key);
            editor.commit();
        }
        return key;
    }

    /**
     * Absent keys return the sentinel string, never null; use the two-argument overload for a
     * different default.
     */
    String getStringSynchronously(String key) {
        return Utils.getSharedPreferences(SHARED_PREFERENCES_NAME).getString(key, "nwz.shared.preferences.keyNotFound");
    }

    /**
     * isCredentialsAvailable calls this with null so that absence can be detected.
     */
    String getStringSynchronously(String key, String defaultValue) {
        return Utils.getSharedPreferences(SHARED_PREFERENCES_NAME).getString(key,defaultValue);
    }


    /**
     * Reads the preference twice, once for the log and once for the result, both defaulting to
     * false.
     */
    Boolean getTrackingStateSynchronously(String key) {
        Timber.d("getTrackingStateSynchronously(): %s: %s", key, Utils.getSharedPreferences(SHARED_PREFERENCES_NAME).getBoolean(key, false));
        return Utils.getSharedPreferences(SHARED_PREFERENCES_NAME).getBoolean(key, false);
    }

    /**
     * Delegates to getRegionSynchronously when subscribed, so an absent key emits the keyNotFound
     * sentinel.
     */
    Observable<String> getRegion(final String key) {
        Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(getRegionSynchronously(key));
                subscriber.onCompleted();
            }
        });
        return observable;
    }

    /**
     * Delegates to getRegionsSynchronously when subscribed, so an absent key emits a set holding
     * only "bremen".
     */
    Observable<Set<String>> getRegions(final String key) {
        Observable<Set<String>> observable = Observable.create(new Observable.OnSubscribe<Set<String>>() {
            @Override
            public void call(Subscriber<? super Set<String>> subscriber) {
                subscriber.onNext(getRegionsSynchronously(key));
                subscriber.onCompleted();
            }
        });
        return observable;
    }

    String getRegionSynchronously(String key) {
        return Utils.getSharedPreferences(SHARED_PREFERENCES_NAME).getString(key, "nwz.shared.preferences.keyNotFound");
    }

    /**
     * Builds a fresh default set {"bremen"} on each call; it is returned only when the key is
     * absent, so a stored empty set comes back empty.
     */
    Set<String> getRegionsSynchronously(String key) {
        SharedPreferences preferences = Utils.getSharedPreferences(SHARED_PREFERENCES_NAME);
        Set<String> defaultSet = new HashSet<>();
        defaultSet.add("bremen");
        return preferences.getStringSet(key, defaultSet);
    }

    /**
     * The only way to tell an absent key from a stored value equal to a getter's default.
     */
    Boolean containsKey(String key) {
        return Utils.getSharedPreferences(SHARED_PREFERENCES_NAME).contains(key);
    }

    /**
     * Defaults to false, matching getBoolean.
     */
    Boolean getBooleanSynchronously(String key) {
        return Utils.getSharedPreferences(SHARED_PREFERENCES_NAME).getBoolean(key, false);
    }

    Boolean getBooleanSynchronously(String key, boolean defaultValue) {
        return Utils.getSharedPreferences(SHARED_PREFERENCES_NAME).getBoolean(key, defaultValue);
    }

    /**
     * Returns the caller's default for an absent key, unlike getSyncInteger, which always defaults
     * to 0.
     */
    int getIntegerSynchronously(String key, int defaultValue) {
        return Utils.getSharedPreferences(SHARED_PREFERENCES_NAME).getInt(key, defaultValue);
    }

    /**
     * Defaults to 0L; a stored 0 and an absent key look the same.
     */
    Long getLongSynchronously(String key) {
        return Utils.getSharedPreferences(SHARED_PREFERENCES_NAME).getLong(key, 0);
    }

    Long getLongSynchronously(String key, long defaultValue) {
        return Utils.getSharedPreferences(SHARED_PREFERENCES_NAME).getLong(key, defaultValue);
    }

    /**
     * Commits, unlike putIntegerSynchronously and putBooleanSynchronously; a null value throws on
     * unboxing.
     */
    Long putLongSynchronously(String key, Long value) {
        SharedPreferences sharedPref = Utils.getSharedPreferences(SHARED_PREFERENCES_NAME);
        SharedPreferences.Editor editor = sharedPref.edit();
        if (sharedPref.contains(key)) {
            editor.remove(key);
        }
        editor.putLong(key, value);
        editor.commit();
        return value;
    }

    /**
     * Removes every key in this file, including credentials, flags and menu lists, and blocks
     * until the commit finishes.
     */
    void clearAllPreferencesNow() {
        SharedPreferences sharedPref = Utils.getSharedPreferences(SHARED_PREFERENCES_NAME);
        sharedPref.edit().clear().commit();
    }

    /**
     * Serialises the list to a JSON string with Gson and applies it; an empty list is stored as
     * "[]" and reads back as an empty list.
     */
    public void putQuickMenuList(String key, ArrayList<MenuItem> menuItems) {
        SharedPreferences sharedPref = Utils.getSharedPreferences(SHARED_PREFERENCES_NAME);
        SharedPreferences.Editor editor = sharedPref.edit();
        Gson gson = new Gson();
        String payload;
        // A null list returns without writing, so any previously stored list stays in place.
        if (menuItems == null) {
            return;
        } else {
            payload = gson.toJson(menuItems);
        }
        editor.putString(key, payload);
        editor.apply();
    }

    /**
     * An absent key reads as "", which produces a new empty list instead of being handed to Gson.
     */
    public ArrayList<MenuItem> getQuickMenuList(String key) {
        SharedPreferences sharedPref = Utils.getSharedPreferences(SHARED_PREFERENCES_NAME);
        Gson gson = new Gson();
        String menuString = sharedPref.getString(key, "");
        ArrayList<MenuItem> menuItems;
        if (menuString.isEmpty()) {
            menuItems = new ArrayList<>();
        } else {
            // The TypeToken keeps the generic element type, so Gson builds MenuItem objects rather
            // than generic maps; malformed JSON makes fromJson throw.
            Type listType = new TypeToken<ArrayList<MenuItem>>() {
            }.getType();
            menuItems = gson.fromJson(menuString, listType);
        }
        return menuItems;
    }
}
