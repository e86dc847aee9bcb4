package de.dorderia.nwzkompakt.flavor;

import java.util.Arrays;
import java.util.List;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.page.onboarding.loginv2_success.SuccessType;

/**
 * Values that differ between the app's flavors.
 */
public class FlavorConstants {

    /**
     * The success screen a login outside onboarding shows.
     */
    public static final SuccessType LOGIN_SUCCESS_SCREEN_AFTER_ONBOARDING = SuccessType.NO_ABO;

    /**
     * Ad unit ids, handed to the ad slots of a list in order.
     */
    public static final String[] AD_ID_ARRAY = {"YOUR_AD_UNIT_ID_1", "YOUR_AD_UNIT_ID_2", "YOUR_AD_UNIT_ID_3"};

    /**
     * The market cards, read by the same index: title, subtitle and link strings and the image.
     * The card whose link is maerkte_link00 opens the ad creation.
     */
    public static final List<Integer> maerkte_title = Arrays.asList(R.string.maerkte_title00, R.string.maerkte_title01);
    /**
     * All four lists must keep the same length and order, as a card reads each one at its own
     * index.
     */
    public static final List<Integer> maerkte_subtitle = Arrays.asList(R.string.maerkte_subtitle00, R.string.maerkte_subtitle01);
    public static final List<Integer> maerkte_link = Arrays.asList(R.string.maerkte_link00, R.string.maerkte_link01);
    public static final List<Integer> maerkte_drawable = Arrays.asList(R.drawable.maerkte_teaser00, R.drawable.maerkte_teaser01);

    private static final int DEFAULT_ZIP_CODE = 26122;

    /**
     * The zip code the weather concierge is asked for: the user's own, or the flavor's home town
     * when the user has none (0).
     */
    public static int zipCode(int userZipCode) {
        // zipCode(0) gives 26122; any other value, negative included, is returned as given.
        return userZipCode != 0 ? userZipCode : DEFAULT_ZIP_CODE;
    }
}
