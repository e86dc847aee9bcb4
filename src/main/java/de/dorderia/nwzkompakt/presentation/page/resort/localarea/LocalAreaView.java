/*
 * Callbacks the presenter uses to render the area list, report errors, close the screen and
 * restart the resort activity.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.localarea;

import de.dorderia.nwzkompakt.presentation.model.LocalAreaViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

public interface LocalAreaView extends PresenterView {

    void draw(LocalAreaViewModel localAreaViewModel);

    void showError();

    void close();

    void restartResortActivity();
}
