/*
 * Screen contract driven by the login presenter: it draws view models, toggles progress and
 * keyboard, opens browser pages, screens or dialogs, and closes.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.login;

import android.content.DialogInterface;

import de.dorderia.nwzkompakt.presentation.model.LoginViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

public interface LoginView extends PresenterView {

    void draw(final LoginViewModel loginViewModel);

    void openForgotPasswordInBrowser();

    void openFreischaltenInBrowser();

    void openRegistrationInBrowser();

    /**
     * The presenter matches these against the changed text's hash code to decide which field to
     * save.
     */
    int getInputNameHashCode();

    int getInputPasswordHashCode();

    void loginFailed();

    void loginFailedCausedByInvalidSubscribtion();

    void hideKeyboard();

    void restartApp();

    void restartAppWithoutSplashScreen();

    void close();

    void showMissingAboMessage(final DialogInterface.OnClickListener onClickListener);

    void openRegisterFragment();

    void scrollViewsIntoSight();

    void showProgress();

    void hideProgress();

}
