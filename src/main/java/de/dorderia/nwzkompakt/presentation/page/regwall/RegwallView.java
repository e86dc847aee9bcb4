/*
 * Defines the operations the registration wall presenter calls on its screen: drawing, opening
 * registration or login, and leaving.
 */
package de.dorderia.nwzkompakt.presentation.page.regwall;

import de.dorderia.nwzkompakt.presentation.model.RegwallViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

public interface RegwallView extends PresenterView {

    void draw(RegwallViewModel regwallViewModel);

    void openRegistration();

    void openLogin();

    /**
     * close leaves only this screen, while finish ends the host activity.
     */
    void close();

    void finish();
}
