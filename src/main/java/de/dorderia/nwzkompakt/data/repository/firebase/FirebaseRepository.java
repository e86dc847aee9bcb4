/*
 * Loads the app's remote configuration through Firebase Remote Config and keeps the last parsed
 * result. The constructor gets the shared Remote Config instance, applies fetch settings and
 * registers a real-time update listener that only forwards to the optional change listener.
 * fetchUpdates picks the live or staging JSON key from the stored app environment, then fetches
 * and activates the values. It parses the JSON into a FirebaseDataHolder through
 * FirebaseTransformer and stores it before emitting it; if the fetch fails, it parses the values
 * already on the device instead. getFirebaseData returns that stored holder, which stays null
 * until a fetch or fallback has parsed successfully.
 */
package de.dorderia.nwzkompakt.data.repository.firebase;

import com.google.firebase.FirebaseException;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.Constants;
import de.dorderia.nwzkompakt.component.module.JsonModule;

import rx.Single;

import timber.log.Timber;

public class FirebaseRepository {

    /**
     * Remote Config keys that each hold the whole configuration as one JSON string; the staging
     * key is used for every environment except LIVE.
     */
    private static final String CONFIG_JSON_KEY = "config";
    private static final String CONFIG_STAGING_JSON_KEY = "config_staging";
    private final JsonModule jsonModule;
    private FirebaseRemoteConfig firebaseRemoteConfig;

    /**
     * Last holder parsed by fetchUpdates; null until the first successful parse and replaced on
     * each later one.
     */
    private FirebaseDataHolder firebaseData;
    /**
     * Optional; it is read when an update arrives, so it may be set or replaced at any time after
     * construction.
     */
    private FirebaseRemoteConfigChangedListener firebaseRemoteConfigChangedListener;

    public FirebaseRepository(JsonModule jsonModule) {
        this.jsonModule = jsonModule;
        // Remote Config is set up at construction, so the default Firebase app must already be
        // initialized when this object is built.
        setupFirebaseConfig();
    }

    public void setOnUpdateListener(FirebaseRemoteConfigChangedListener firebaseRemoteConfigChangedListener) {
        this.firebaseRemoteConfigChangedListener = firebaseRemoteConfigChangedListener;
    }

    public FirebaseDataHolder getFirebaseData() {
        return firebaseData;
    }

    private void setupFirebaseConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // By default a fetch is allowed at most every 120 seconds; setConfigSettingsAsync is not
        // awaited, so the settings may not yet apply to a fetch started right after construction.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(120L)
                .setFetchTimeoutInSeconds(100000L)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // Real-time updates only notify the change listener; they neither activate the new values
        // nor touch firebaseData, so a listener that wants the new values has to call
        // fetchUpdates.
        firebaseRemoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
            @Override
            public void onUpdate(ConfigUpdate configUpdate) {
                if (firebaseRemoteConfigChangedListener != null) {
                    firebaseRemoteConfigChangedListener.onFirebaseRemoteConfigChanged();
                }
            }

            @Override
            public void onError(FirebaseRemoteConfigException error) {
                // no error action
            }
        });
    }

    /**
     * Returns a Single that starts a fetch on each subscription and emits the parsed holder; it
     * fails with a FirebaseException when the fetch is cancelled or when the fallback values
     * cannot be parsed.
     */
    public Single<FirebaseDataHolder> fetchUpdates() {
        Timber.d("LOG_TAG_FIREBASE: Fetching FirebaseConfig Update");

        // The environment is read once, when fetchUpdates is called, not when the Single is
        // subscribed; it is an ordinal of Constants.AppEnvironment, and a value outside that
        // enum's range throws here.
        int appEnvironment = App.getComponent().getDataModule().getSharedPreferencesRepository().getAppEnvironment();
        // For example, the ordinal of LIVE selects the config key, and any other ordinal selects
        // config_staging.
        boolean firebaseDataMustBeStaging = Constants.AppEnvironment.values()[appEnvironment] != Constants.AppEnvironment.LIVE;

        // fetch(60L) accepts values at most 60 seconds old for this call, in place of the
        // 120-second default from the settings.
        return Single
                .create(subscriber -> firebaseRemoteConfig
                        .fetch(60L)
                        .addOnCompleteListener(task -> {
                                    // The task completes whether or not the fetch succeeded, so
                                    // success is checked here. A failed or cancelled fetch is
                                    // answered by the failure and cancel listeners below.
                                    if (task.isSuccessful()) {
                                        Timber.d("LOG_TAG_FIREBASE: FirebaseConfig Update completed");
                                        // Fetched values only become visible to getString after
                                        // activate, so the parse runs in activate's completion
                                        // listener.
                                        firebaseRemoteConfig
                                                .activate()
                                                .addOnCompleteListener(task1 -> {
                                                    FirebaseDataHolder firebaseDataHolder;
                                                    try {
                                                        // Any exception from reading or parsing, including
                                                        // one thrown by the JsonModule, reaches the
                                                        // subscriber as an error instead of escaping the
                                                        // listener.
                                                        String jsonFirebaseConfig = firebaseRemoteConfig.getString(firebaseDataMustBeStaging ? CONFIG_STAGING_JSON_KEY : CONFIG_JSON_KEY);
                                                        firebaseDataHolder = FirebaseTransformer.transform(jsonModule, jsonFirebaseConfig);
                                                        // The holder is stored before it is emitted, so
                                                        // getFirebaseData already returns the new holder
                                                        // when the subscriber runs.
                                                        saveFireBaseData(firebaseDataHolder);
                                                        subscriber.onSuccess(firebaseDataHolder);
                                                    } catch (Exception e) {
                                                        subscriber.onError(e);
                                                    }
                                                });
                                    }
                                }
                        )
                        .addOnFailureListener(e -> {
                                    // A failed fetch falls back to the values currently active
                                    // under the same key, so the Single can still succeed with
                                    // config from an earlier activation or the defaults.
                                    Timber.d("LOG_TAG_FIREBASE: FirebaseConfig Update failed");
                                    Timber.e(e);
                                    // fall back to the config values that are currently available

                                    String jsonFirebaseConfig = firebaseRemoteConfig.getString(firebaseDataMustBeStaging ? CONFIG_STAGING_JSON_KEY : CONFIG_JSON_KEY);
                                    FirebaseDataHolder firebaseDataHolder;
                                    try {
                                        // Unlike the success path, a parse error here is replaced
                                        // by a FirebaseException with a fixed message; the
                                        // original exception is only printed.
                                        firebaseDataHolder = FirebaseTransformer.transform(jsonModule, jsonFirebaseConfig);
                                    } catch (Exception errorMessage) {
                                        errorMessage.printStackTrace();
                                        subscriber.onError(new FirebaseException("LOG_TAG_FIREBASE: not able to parse FirebaseConfig"));
                                        return;
                                    }
                                    // This line is reached only after a successful parse, so
                                    // firebaseData is never overwritten with a failed result.
                                    saveFireBaseData(firebaseDataHolder);
                                    subscriber.onSuccess(firebaseDataHolder);
                                }
                        )
                        .addOnCanceledListener(() -> subscriber.onError(new FirebaseException("LOG_TAG_FIREBASE: FirebaseConfig Update canceled")))
                );
    }

    private void saveFireBaseData(FirebaseDataHolder firebaseData) {
        this.firebaseData = firebaseData;
    }

    /**
     * Callback for real-time Remote Config updates; it carries no data, so the new values have to
     * be fetched separately.
     */
    public interface FirebaseRemoteConfigChangedListener {
        void onFirebaseRemoteConfigChanged();
    }

}
