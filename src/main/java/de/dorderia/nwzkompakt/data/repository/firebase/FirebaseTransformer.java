/*
 * Parses a Remote Config JSON string into a FirebaseConfig with the given JsonModule and wraps it
 * in a FirebaseDataHolder.
 */
package de.dorderia.nwzkompakt.data.repository.firebase;

import de.dorderia.nwzkompakt.component.module.JsonModule;
import de.dorderia.nwzkompakt.data.repository.firebase.config.FirebaseConfig;

public class FirebaseTransformer {
    /**
     * Exceptions from fromJson propagate to the caller, which turns them into Single errors.
     */
    public static FirebaseDataHolder transform(JsonModule jsonModule, String jsonFirebaseConfig) {
        FirebaseConfig config = jsonModule.fromJson(jsonFirebaseConfig, FirebaseConfig.class);
        return new FirebaseDataHolder(config);
    }
}
