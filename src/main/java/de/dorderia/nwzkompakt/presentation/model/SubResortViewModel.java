/*
 * Wraps a single resort in one final field set by the constructor.
 */
package de.dorderia.nwzkompakt.presentation.model;

import de.dorderia.nwzkompakt.data.model.resort.Resort;

public class SubResortViewModel {
    public final Resort resort;

    public SubResortViewModel(Resort resort) {
        this.resort = resort;
    }
}
