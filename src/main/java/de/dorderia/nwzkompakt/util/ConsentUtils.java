/*
 * Answers consent questions for tracking, ads and a vendor ad slot by combining a flavor-specific
 * consent-management object with the shared-preferences repository, both taken from the data
 * module at construction. Five checks return false outright when Utils.isNwzFlavor() and
 * isAboPureExisting() both hold, and otherwise defer to consent management. The vendor slot check
 * reads the TCF vendor consent string straight from the default shared preferences. The Piano and
 * CMP-parameter methods delegate without that subscriber check.
 */
package de.dorderia.nwzkompakt.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.component.module.DataModule;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.flavor.ConsentManagement;

public class ConsentUtils {
    /**
     * Key under which the IAB TCF standard stores the TC string in the default shared preferences.
     */
    public static final String IABTCF_TCSTRING = "IABTCF_TCString";
    private static final String VENDOR_CONSENT_STRING_KEY = "IABTCF_VendorConsents";
    /**
     * Vendor ID, used as a 1-based position in the vendor consent string.
     */
    private static final int VENDOR_ID_SEEDING_ALLIANCE = 371;

    private final SharedPreferencesRepository sharedPreferencesRepository;
    private final ConsentManagement consentManagement;

    public ConsentUtils(DataModule dataModule) {
        this.sharedPreferencesRepository = dataModule.getSharedPreferencesRepository();
        this.consentManagement = dataModule.getConsentManagement();
    }

    public String getCMPParameter() {
        return consentManagement.getCMPParameter();
    }

    public boolean isFirebaseAnalyticsTrackingActivated() {
        if (Utils.isNwzFlavor() && sharedPreferencesRepository.isAboPureExisting()) {
            // Abonennten: Tracking immer deaktiviert
            return false;
        } else {
            return consentManagement.isFirebaseAnalyticsTrackingActivated();
        }
    }

    public boolean isGoogleAnalyticsTrackingActivated() {
        if (Utils.isNwzFlavor() && sharedPreferencesRepository.isAboPureExisting()) {
            // Abonennten: Tracking immer deaktiviert
            return false;
        } else {
            return consentManagement.isGoogleAnalyticsTrackingActivated();
        }
    }

    public boolean isAppVendorTrackingActivated() {
        if (Utils.isNwzFlavor() && sharedPreferencesRepository.isAboPureExisting()) {
            // Abonennten: Tracking immer deaktiviert
            return false;
        } else {
            return consentManagement.isAppVendorTrackingActivated();
        }
    }

    public boolean isAdsActivated() {
        if (Utils.isNwzFlavor() && sharedPreferencesRepository.isAboPureExisting()) {
            // Abonennten: keine Banner, Recommendations etc. anzeigen
            return false;
        } else {
            return consentManagement.isAnyAdVendorActivated();
        }
    }

    public boolean isConsentmanagerNetTrackingActivated() {
        if (Utils.isNwzFlavor() && sharedPreferencesRepository.isAboPureExisting()) {
            // Abonennten: Tracking immer deaktiviert
            return false;
        } else {
            return consentManagement.isConsentmanagerNetTrackingActivated();
        }
    }

    /**
     * In the TCF vendor consent string each character is '1' or '0' for the vendor whose ID equals
     * its 1-based position, so ID 371 is read at index 370. A string shorter than 371 characters,
     * including the case of an absent key, gives false.
     */
    private boolean isVendorSeedingAllianceConsentGiven() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.getApplication());
        String vendorConsentString = sharedPreferences.getString(VENDOR_CONSENT_STRING_KEY, "");
        if (vendorConsentString.length() >= VENDOR_ID_SEEDING_ALLIANCE) {
            vendorConsentString = Character.toString(vendorConsentString.charAt(VENDOR_ID_SEEDING_ALLIANCE - 1));
            return "1".equals(vendorConsentString);
        }
        return false;
    }

    /**
     * The && chain short-circuits, so the preferences are read only for the NWZ flavor when no abo
     * exists.
     */
    public boolean isVendorSeedingAllianceAdSlotActive() {
        return Utils.isNwzFlavor()
                && !sharedPreferencesRepository.isAboPureExisting()
                && isVendorSeedingAllianceConsentGiven();
    }

    /**
     * Unlike the other tracking checks, this one applies no subscriber override.
     */
    public boolean isPianoTrackingActivated() {
        return consentManagement.isPianoAnalyticsVendorConsentGiven();
    }
}
