package de.dorderia.nwzkompakt.flavor

/**
 * Compile-time constants, so branches that depend on them can be dropped at build time.
 */
object FeatureFlags {
    const val TOOLTIPS_ENABLED = true

    /**
     * GDPR - Consent Manager Flag.
     */
    const val USE_GDPR_CONSENTMANAGER = true

    /**
     * ABO - Vorteilswelt Flag.
     */
    const val ABO_VORTEILSWELT = false
}
