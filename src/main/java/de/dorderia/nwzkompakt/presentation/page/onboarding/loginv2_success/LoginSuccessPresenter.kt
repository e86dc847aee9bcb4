/*
 * Holds the finish-button logic for the login success screen. Clicks are forwarded to the attached
 * view, and for a trial the first click only shows the trial alert. It also writes the
 * onboarding-done flag to the shared preferences repository.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.loginv2_success

import android.view.View
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository

class LoginSuccessPresenter(
    val sharedPreferencesRepository: SharedPreferencesRepository,
    val hasAbo: Boolean,
    private val fourteenDaysTrial: Boolean
) : View.OnClickListener {

    private var mView: LoginSuccessView? = null
    /**
     * Kept in memory only, so a new presenter instance starts with false again.
     */
    private var trialInfoAlertShown = false

    fun attach(loginSuccessView: LoginSuccessView) {
        mView = loginSuccessView
    }

    fun detach() {
        mView = null
    }

    fun setOnboardingDone() {
        sharedPreferencesRepository.setOnboardingDone()
    }

    /**
     * With fourteenDaysTrial true, the first click shows the alert and sets the flag, and the
     * second click calls onFinished. Clicks while detached are dropped and leave the flag
     * unchanged, and other view ids are ignored.
     */
    override fun onClick(clickedView: View) {
        when (clickedView.id) {
            R.id.finish_button -> {
                mView?.let {
                    if (fourteenDaysTrial) {
                        if (trialInfoAlertShown) {
                            it.onFinished()
                        } else {
                            trialInfoAlertShown = true
                            it.showTrialInfoAlert()
                        }
                    } else {
                        it.onFinished()
                    }
                }

            }
        }
    }
}
