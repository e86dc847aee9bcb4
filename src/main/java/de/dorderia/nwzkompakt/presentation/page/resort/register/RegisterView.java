/*
 * Contract the registration screen fulfils for RegisterPresenter: drawing benefits, toggling
 * progress, showing inline errors and dialogs, and moving to the success screen, plus methods for
 * opening link targets in a browser.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.register;

import de.dorderia.nwzkompakt.presentation.model.RegisterViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

public interface RegisterView extends PresenterView {

    void draw(RegisterViewModel registerViewModel);

    void showProgress();

    void hideProgress();

    void showRegistrationErrorMsg(String errorMsg);

    void goToRegisterSuccessScreen();

    void openBelowLink1InBrowser();

    void openBelowLink2InBrowser();

    void openDatenshutzLink1InBrowser();

    void openDatenshutzLink2InBrowser();

    void displayDialog(String s);

}
