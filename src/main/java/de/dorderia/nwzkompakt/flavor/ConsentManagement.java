/*
 * Defines the consent manager contract. It is set up for an activity with a callback, queried for
 * per-vendor and per-service consent, changed by accepting a vendor or clearing consent, and
 * reshown as a screen.
 */
package de.dorderia.nwzkompakt.flavor;

import android.app.Activity;
import android.content.Context;

import java.util.Arrays;
import java.util.List;

public interface ConsentManagement {

    /**
     * As an interface field this is implicitly public static final. Arrays.asList returns a
     * fixed-size list, so add or remove throws UnsupportedOperationException.
     */
    List<String> adVendorIds = Arrays.asList(
            "s1",
            "755",
            "s135",
            "s905");

    void createInstance(Activity activity, Runnable callback);

    boolean isInstanceCreated();

    boolean isPianoAnalyticsVendorConsentGiven();

    void acceptVendor(String vendorId, Runnable callback);


    boolean hasVendorConsent(String vendor);

    boolean isAnyAdVendorActivated();

    boolean isFirebaseAnalyticsTrackingActivated();

    boolean isConsentmanagerNetTrackingActivated();

    boolean isAppVendorTrackingActivated();

    boolean isGoogleAnalyticsTrackingActivated();

    String getCMPParameter();


    void openConsentScreen(Context context, Runnable onConsentScreenClosed, boolean completeUI);

    void clearAllConsent(Context context);
}
