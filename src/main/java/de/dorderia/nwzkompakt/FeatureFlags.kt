/*
 * Holds two compile-time boolean switches, both set to true.
 */
package de.dorderia.nwzkompakt

object FeatureFlags {

    const val USE_CRASHLYTICS_LOGS = true

    const val CREATE_ADVERTISEMENT = true
}
