/*
 * The two callbacks the presenter uses to drive the screen.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.loginv2_success

interface LoginSuccessView {
    fun onFinished()
    fun showTrialInfoAlert()
}
