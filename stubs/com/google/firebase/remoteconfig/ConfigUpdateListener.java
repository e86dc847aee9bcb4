/* Stand-in for Firebase Remote Config, which no registry here serves: see FirebaseRemoteConfig. */
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
