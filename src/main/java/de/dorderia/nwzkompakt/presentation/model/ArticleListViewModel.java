/*
 * Holds what an article list screen needs: the resorts, optional meta, concierge and ad data, and
 * flags for the concierge blocks, loading, endless scrolling and login. The first constructor
 * wraps one resort in a new one-element list and leaves meta null; the second takes meta and the
 * list as given. setResort and setAd return new instances. showStartpageConcierge changes this
 * object and returns it, so every holder of the instance sees that change.
 */
package de.dorderia.nwzkompakt.presentation.model;

import de.dorderia.nwzkompakt.data.model.ad.Ad;
import de.dorderia.nwzkompakt.data.model.concierge.Concierge;
import de.dorderia.nwzkompakt.data.model.resort.Meta;
import de.dorderia.nwzkompakt.data.model.resort.Resort;

import java.util.ArrayList;
import java.util.List;

public class ArticleListViewModel {

    public final Meta meta;
    public final List<Resort> resorts;
    public final Concierge concierge;
    public final String username;
    public final String localAreaConciergeTitle;
    /**
     * Not final: showStartpageConcierge() sets it to true in place.
     */
    public boolean showStartpageConcierge;
    public final boolean showMyNewsConcierge;
    public final boolean showLocalConcierge;
    public final boolean isInitialLoading;
    public final boolean hasEndlessScrolling;
    public final boolean isUserLoggedIn;
    public final Ad ad;
    public String localAreaResortId;
    public final boolean openResortAsSinglePage;

    public ArticleListViewModel(Resort resort, Concierge concierge, String username, String localAreaConciergeTitle,
                                boolean showStartpageConcierge, boolean showMyNewsConcierge, boolean showLocalConcierge, boolean isInitialLoading, boolean hasEndlessScrolling,
                                boolean isUserLoggedIn, Ad ad, String localAreaResortId, boolean openResortAsSinglePage) {

        // The single-resort form has no meta. A null resort still gives a one-element list holding
        // null, so getRessortList returns that list while getRessort returns null.
        this.meta = null;

        this.resorts = new ArrayList<>();
        this.resorts.add(resort);

        this.concierge = concierge;
        this.username = username;
        this.localAreaConciergeTitle = localAreaConciergeTitle;
        this.showStartpageConcierge = showStartpageConcierge;
        this.showMyNewsConcierge = showMyNewsConcierge;
        this.showLocalConcierge = showLocalConcierge;
        this.isInitialLoading = isInitialLoading;
        this.hasEndlessScrolling = hasEndlessScrolling;
        this.isUserLoggedIn = isUserLoggedIn;
        this.ad = ad;
        this.localAreaResortId = localAreaResortId;
        this.openResortAsSinglePage = openResortAsSinglePage;
    }

    public ArticleListViewModel(Meta meta, List<Resort> resorts, Concierge concierge, String username, String localAreaConciergeTitle,
                                boolean showStartpageConcierge, boolean showMyNewsConcierge, boolean showLocalConcierge, boolean isInitialLoading, boolean hasEndlessScrolling,
                                boolean isUserLoggedIn, Ad ad, String localAreaResortId, boolean openResortAsSinglePage) {

        this.meta = meta;
        this.resorts = resorts;
        this.concierge = concierge;
        this.username = username;
        this.localAreaConciergeTitle = localAreaConciergeTitle;
        this.showStartpageConcierge = showStartpageConcierge;
        this.showMyNewsConcierge = showMyNewsConcierge;
        this.showLocalConcierge = showLocalConcierge;
        this.isInitialLoading = isInitialLoading;
        this.hasEndlessScrolling = hasEndlessScrolling;
        this.isUserLoggedIn = isUserLoggedIn;
        this.ad = ad;
        this.localAreaResortId = localAreaResortId;
        this.openResortAsSinglePage = openResortAsSinglePage;
    }

    public ArticleListViewModel setResort(Resort resort) {

        // Goes through the single-resort constructor, so the copy has null meta and a fresh
        // one-element list, and all other fields carry over.
        return new ArticleListViewModel(resort, this.concierge, this.username, this.localAreaConciergeTitle, this.showStartpageConcierge, this.showMyNewsConcierge,
                this.showLocalConcierge, this.isInitialLoading, this.hasEndlessScrolling, this.isUserLoggedIn, this.ad, localAreaResortId, this.openResortAsSinglePage);
    }

    public ArticleListViewModel setAd(Ad ad) {

        // Keeps the current resort list but passes null for meta, so the returned copy has no meta
        // even if this instance had some.
        return new ArticleListViewModel(null, this.resorts, this.concierge, this.username, this.localAreaConciergeTitle, this.showStartpageConcierge, this.showMyNewsConcierge,
                this.showLocalConcierge, this.isInitialLoading, this.hasEndlessScrolling, this.isUserLoggedIn, ad, localAreaResortId, this.openResortAsSinglePage);
    }

    public ArticleListViewModel showStartpageConcierge (){
        // Changes this instance rather than copying it, unlike setResort and setAd.
        this.showStartpageConcierge = true;
        return this;
    }

    public Resort getRessort() {

        // First resort, or null when the list is null or empty.
        if (this.resorts != null && this.resorts.size() > 0) {
            return this.resorts.get(0);
        }
        return null;
    }

    public List<Resort> getRessortList() {
        // An empty list is reported as null, so callers must handle null rather than an empty
        // list.
        if (this.resorts != null && this.resorts.size() > 0) {
            return this.resorts;
        }
        return null;
    }
}
