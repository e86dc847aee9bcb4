/*
 * Gathers menu items, resorts, onboarding state and an ad in final fields; changing the ad yields
 * a copy.
 */
package de.dorderia.nwzkompakt.presentation.model;

import de.dorderia.nwzkompakt.data.model.ad.Ad;
import de.dorderia.nwzkompakt.data.model.menu.MenuItem;
import de.dorderia.nwzkompakt.data.model.resort.Resort;

import java.util.List;

public class SplashViewModel {
    public final List<MenuItem> menuItemList;
    public final List<Resort> resortList;
    public final Boolean isOnboardingDone;
    public final Ad ad;

    public SplashViewModel(List<MenuItem> menuItemList, List<Resort> resortList, Boolean isOnboardingDone, Ad ad) {
        this.menuItemList = menuItemList;
        this.resortList = resortList;
        this.isOnboardingDone = isOnboardingDone;
        this.ad = ad;
    }

    /**
     * Builds a new instance that shares this one's lists and onboarding flag, so callers must use
     * the returned object.
     */
    public SplashViewModel setAd(Ad ad) {
        return new SplashViewModel(this.menuItemList, this.resortList, this.isOnboardingDone, ad);
    }
}
