/*
 * Carries the local areas to choose from, the done button's skip state and an optional blurred
 * background bitmap. Only the first constructor lets the caller choose the skip flag; the other
 * two set it true. Only the second constructor sets a bitmap; the other two leave it null.
 */
package de.dorderia.nwzkompakt.presentation.model;

import android.graphics.Bitmap;

import de.dorderia.nwzkompakt.data.model.localarea.LocalArea;

import java.util.List;

public class LocalAreaViewModel {

    public final List<LocalArea> localAreas;
    public final boolean doneButtonStateSkip;
    public final Bitmap blurredBackgroundImage;

    public LocalAreaViewModel(List<LocalArea> localAreas, boolean doneButtonStateSkip) {

        this.localAreas = localAreas;
        this.doneButtonStateSkip = doneButtonStateSkip;
        this.blurredBackgroundImage = null;
    }

    public LocalAreaViewModel(List<LocalArea> localAreas, Bitmap blurredBackgroundImage) {

        this.localAreas = localAreas;
        this.doneButtonStateSkip = true;
        this.blurredBackgroundImage = blurredBackgroundImage;
    }

    public LocalAreaViewModel(List<LocalArea> localAreas) {

        this.localAreas = localAreas;
        this.doneButtonStateSkip = true;
        this.blurredBackgroundImage = null;
    }

}
