/*
 * Defines what LoginPresenterV2 needs from a login screen. The screen exposes the entered
 * credentials and whether they are valid, and carries out the navigation, progress, keyboard and
 * result display the presenter asks for.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.login

import de.dorderia.nwzkompakt.presentation.model.LoginViewModel

interface LoginViewV2 {

    val userEmailText: String
    val userPasswordText: String

    fun skipLoginAndStopOnboarding()

    fun loginSuccess(loginViewModel: LoginViewModel, calledByTrialLink: Boolean)

    fun loginFailed(loginViewModel: LoginViewModel?)

    fun mayStartFreeTrialAndStopOnboarding()

    fun openWebUrl(url: String)

    fun showRegistrationView()

    fun hideProgress()

    fun showProgress()

    val isUserNameAndPasswordValid: Boolean

    fun hideKeyboard()

    fun closeLoginFragment(closeActivity: Boolean)

}
