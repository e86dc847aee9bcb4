/*
 * Holds a single e-paper image URL string, stored exactly as given.
 */
package de.dorderia.nwzkompakt.presentation.model;

public class ResortEpaperViewModel {

    public final String epaperImageUrl;

    public ResortEpaperViewModel(String epaperImageUrl) {

        this.epaperImageUrl = epaperImageUrl;
    }
}
