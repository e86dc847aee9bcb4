/*
 * Wraps one parsed FirebaseConfig as the result that FirebaseRepository stores and emits.
 */
package de.dorderia.nwzkompakt.data.repository.firebase;

import de.dorderia.nwzkompakt.data.repository.firebase.config.FirebaseConfig;

public class FirebaseDataHolder {
    /**
     * Public and final, so each holder keeps the same config for its lifetime.
     */
    public final FirebaseConfig config;

    public FirebaseDataHolder(FirebaseConfig config) {
        this.config = config;
    }
}
