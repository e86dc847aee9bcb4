package de.dorderia.nwzkompakt.presentation.page.resort.subresort;

import de.dorderia.nwzkompakt.presentation.model.SubResortViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

/**
 * The main interface that represents the view that we create when rendering
 * a SubResort view to the screen.
 */
public interface SubResortView extends PresenterView {
    /**
     * Draws the Resort to the client.
     *
     * @param  viewModel A Resort item, subscribed to from the dataSource.
     */
    void draw(SubResortViewModel viewModel);


    /**
     * Reports a failed load; the presenter hides the progress afterwards.
     */
    void showError(Throwable throwable);

    /**
     * Close subresort view
     */
     void close();


    /**
     * Called on completion and after an error.
     */
    void hideProgress();

    void showProgress();
}
