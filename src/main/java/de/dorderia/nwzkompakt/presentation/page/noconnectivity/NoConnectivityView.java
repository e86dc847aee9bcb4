/*
 * Callbacks the no-connectivity presenter calls on its screen.
 */
package de.dorderia.nwzkompakt.presentation.page.noconnectivity;

import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

public interface NoConnectivityView extends PresenterView {
    void onError();
    void close();
    void draw();
}
