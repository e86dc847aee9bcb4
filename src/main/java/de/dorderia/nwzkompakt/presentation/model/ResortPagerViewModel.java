/*
 * Carries a list of resort overviews and the id of the resort to auto-scroll to, in two final
 * fields set once by the constructor.
 */
package de.dorderia.nwzkompakt.presentation.model;

import de.dorderia.nwzkompakt.data.model.resort.RessortOverview;

import java.util.List;

public class ResortPagerViewModel {
    public final List<RessortOverview> ressortOverviews;
    public final String autoScrollResortId;

    public ResortPagerViewModel(List<RessortOverview> ressortOverviews, String autoScrollResortId) {
        this.ressortOverviews = ressortOverviews;
        this.autoScrollResortId = autoScrollResortId;
    }
}
