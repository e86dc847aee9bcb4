/*
 * Shows the screen after a login and sends the user on to the right next step. newInstance turns a
 * SuccessType into boolean arguments; onCreate reads them back, and onViewCreated picks one of
 * three info panels and an image from them. LoginSuccessPresenter handles the finish button and
 * calls back either showTrialInfoAlert or onFinished. onFinished may ask TrialHelper for the trial
 * phase, start a trial, show the trial alert or open the resorts. The presenter is attached only
 * between onStart and onStop, and the click listener is set only while the fragment is resumed.
 * Most follow-up steps are posted to the main looper, so they run on the UI thread whichever
 * thread calls them.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.loginv2_success

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.databinding.FragmentLoginSuccessBinding
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment
import de.dorderia.nwzkompakt.presentation.page.onboarding.OnboardingActivity
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity
import de.dorderia.nwzkompakt.util.AlertUtils
import timber.log.Timber

class LoginSuccessFragment : BaseFragment(), LoginSuccessView {

    private lateinit var mBinding: FragmentLoginSuccessBinding
    private lateinit var mPresenter: LoginSuccessPresenter
    private var hasAbo = false
    private var fourteendays = false
    private var noAbo = false
    private var isOpenedByOnboarding = false
    private var noAboFromTrialLink = false
    /**
     * Keeps startTrial to one pending TrialHelper request at a time; both outcomes of the request
     * clear it again.
     */
    private var trialStartProcessStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null arguments bundle or a missing key reads as false, so an argument that newInstance
        // never wrote counts as off.
        hasAbo = arguments?.getBoolean(HAS_ABO) ?: false
        fourteendays = arguments?.getBoolean(FOURTEEN_DAYS_TRIAL) ?: false
        noAbo = arguments?.getBoolean(NO_ABO) ?: false
        isOpenedByOnboarding = arguments?.getBoolean(ARG_OPENED_BY_ONBOARDING) ?: false
        noAboFromTrialLink = arguments?.getBoolean(NO_ABO_FROM_TRIAL_LINK) ?: false
        // Only fourteendays changes how the presenter handles clicks; hasAbo is stored there but
        // not read in onClick.
        mPresenter =
            LoginSuccessPresenter(App.component.getDataModule().sharedPreferencesRepository, hasAbo, fourteendays)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        mBinding = FragmentLoginSuccessBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var drawable: Drawable? = null
        // The branch order sets the priority: hasAbo, then fourteendays, then noAboFromTrialLink,
        // otherwise the no-abo panel. For example, SuccessType.NO_ABO sets none of the first
        // three, so it falls through to the last branch. FOURTEEN_DAYS_TRIAL shows the trial panel
        // and image and also opens the trial dialog at once.
        if (hasAbo) {
            mBinding.infoWithoutAbo.visibility = View.GONE
            mBinding.infoWithAbo.visibility = View.VISIBLE
            mBinding.infoTrialPeriod.visibility = View.GONE
            drawable = AppCompatResources.getDrawable(mBinding.successImage.context, R.drawable.login_success)
        } else if (fourteendays) {
            mBinding.infoWithoutAbo.visibility = View.GONE
            mBinding.infoWithAbo.visibility = View.GONE
            mBinding.infoTrialPeriod.visibility = View.VISIBLE
            drawable = AppCompatResources.getDrawable(mBinding.successImage.context, R.drawable.login_success_trial)
            showTrialDialogue()
        } else if (noAboFromTrialLink) {
            mBinding.infoWithoutAbo.visibility = View.GONE
            mBinding.infoWithAbo.visibility = View.GONE
            mBinding.infoTrialPeriod.visibility = View.VISIBLE
            drawable = AppCompatResources.getDrawable(mBinding.successImage.context, R.drawable.login_success_trial)
        } else {
            mBinding.infoWithoutAbo.visibility = View.VISIBLE
            mBinding.infoWithAbo.visibility = View.GONE
            mBinding.infoTrialPeriod.visibility = View.GONE
            drawable = AppCompatResources.getDrawable(mBinding.successImage.context, R.drawable.login_success)
        }
        // If the drawable lookup returns null, the image view keeps its layout default.
        drawable?.let { mBinding.successImage.setImageDrawable(drawable) }

    }

    /**
     * Runs on the next main-loop pass. It only acts when the host is a ResortActivity and does
     * nothing under any other host.
     */
    private fun closeLoginSuccessFragment(closeActivity: Boolean) {
        val mainHandler = Handler(Looper.getMainLooper())

        mainHandler.post(Runnable {
            if (activity is ResortActivity) {
                (activity as ResortActivity).closeLoginSuccessFragmentAfterOnboarding()
            }
        })
    }


    private fun showTrialDialogue() {
        Timber.d("showTrialDialogue called.")
        // The button callback decides where to go next: an onboarding host finishes onboarding and
        // opens the resorts, and any other host asks ResortActivity to close this fragment.
        AlertUtils.showAlert(
            requireContext(),
            getString(R.string.onboarding__trial_alert_title),
            getString(R.string.onboarding__trial_alert_message),
            getString(R.string.onboarding__trial_alert_button),
            false
        ) {
            if (isOpenedByOnboarding) {
                openRessortAndFinishOnboarding()
            } else {
                closeLoginSuccessFragment(true)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The presenter holds this view only from here until onStop, so clicks that arrive while
        // stopped reach no view.
        mPresenter.attach(this)
    }

    override fun onStop() {
        mPresenter.detach()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // The presenter itself is the listener, and it tells buttons apart by view id.
        mBinding.finishButton.setOnClickListener(mPresenter)
    }

    override fun onPause() {
        mBinding.finishButton.setOnClickListener(null)
        super.onPause()
    }

    override fun showTrialInfoAlert() {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(Runnable {
            showTrialDialogue()
        })
    }

    /**
     * The argument to checkTrialStatusAfterOnboarding is true only when this screen was not opened
     * by onboarding. Inside onboarding, NO_ABO and NO_ABO_FROM_TRIAL_LINK check the trial with
     * false. ABO and FOURTEEN_DAYS_TRIAL go straight on to the resorts.
     */
    override fun onFinished() {
        Timber.d("onFinished Button clicked.")
        if (!isOpenedByOnboarding) {
            checkTrialStatusAfterOnboarding(true)
        } else if (noAbo) {
            checkTrialStatusAfterOnboarding(false)
        } else if (noAboFromTrialLink) {
            checkTrialStatusAfterOnboarding(false)
        } else {
            openRessortAndFinishOnboarding()
        }
    }

    /**
     * Writes the onboarding-done flag before opening the resorts. The cast needs the host to be an
     * OnboardingActivity or no activity at all.
     */
    fun openRessortAndFinishOnboarding() {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(Runnable {
            mPresenter.setOnboardingDone()
            var activity = (activity as OnboardingActivity?)
            if (activity != null) {
                activity.openResorts()
            }

        })
    }

    private fun checkTrialStatusAfterOnboarding(afterOnboarding: Boolean) {
        // Maps the trial phase to the next step. NOT_FOUND always starts a trial. ACTIVE shows the
        // alert when the argument is true and otherwise runs doPostStartTrial. EXPIRED opens the
        // resorts only when the argument is false; when it is true, EXPIRED does nothing.
        TrialHelper.isUserTrialActivated(object : TrialHelper.TrialHelperListener {
            override fun isUserTrialActivatedCompletion(phase: TrialHelper.TrialPhase) {
                when (phase) {
                    TrialHelper.TrialPhase.NOT_FOUND -> if (afterOnboarding) {
                        startTrial()
                    } else {
                        startTrial()
                    }
                    TrialHelper.TrialPhase.ACTIVE -> if (afterOnboarding) showTrialInfoAlert() else doPostStartTrial()
                    TrialHelper.TrialPhase.EXPIRED -> if (!afterOnboarding) openRessortAndFinishOnboarding()
                }
            }

            // Only the phase callback matters for this lookup.
            override fun onTrialStartedCompletion(value: Boolean) {

            }
        })
    }

    fun startTrial() {
        // Further taps are ignored while a start request is still pending.
        if (trialStartProcessStarted) return

        trialStartProcessStarted = true
        // The result arrives through onTrialStartedCompletion; the phase callback is unused here.
        TrialHelper.setTrialStarted(
            App.component.getDataModule().sharedPreferencesRepository,
            object : TrialHelper.TrialHelperListener {
            override fun isUserTrialActivatedCompletion(phase: TrialHelper.TrialPhase) {
            }

            override fun onTrialStartedCompletion(value: Boolean) {
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post(Runnable {
                    // On success the flow goes on through doPostStartTrial. On failure a toast is
                    // shown, and because the flag is cleared, a later tap can try again.
                    if (value) {
                        doPostStartTrial()
                        trialStartProcessStarted = false
                    } else {
                        trialStartProcessStarted = false
                        Toast.makeText(
                            requireContext(),
                            "Fehler: Die kostenlose Free Trial kann nicht gestartet werden..",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
            }
        })
    }

    /**
     * Outside onboarding, or for a trial-link user, this shows the trial alert. Inside onboarding
     * it asks the OnboardingActivity to show a new success screen of type FOURTEEN_DAYS_TRIAL with
     * the same openedByOnboarding value.
     */
    fun doPostStartTrial() {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(Runnable {
            if (!isOpenedByOnboarding) {
                showTrialInfoAlert()
            } else if (noAboFromTrialLink) {
                showTrialInfoAlert()
            } else {
                activity?.let {
                    (it as OnboardingActivity).openOnboardingLoginSuccessFragment(
                        SuccessType.FOURTEEN_DAYS_TRIAL,
                        isOpenedByOnboarding
                    )
                }
            }
        })

    }


    companion object {

        val TAG: String = LoginSuccessFragment::class.java.canonicalName
        /**
         * Bundle keys shared by newInstance and onCreate.
         */
        const val HAS_ABO = "has_abo_argument"
        const val FOURTEEN_DAYS_TRIAL = "fourteen_days_trial_argument"
        const val NO_ABO = "no_abo_argument"
        const val ARG_OPENED_BY_ONBOARDING = "opened_by_onboarding_argument"
        const val NO_ABO_FROM_TRIAL_LINK = "no_abo_from_trial_link_argument"

        /**
         * openedbyOnboarding defaults to true. NO_ABO_FROM_TRIAL_LINK is written only in its own
         * branch; in the other cases the key stays absent and reads as false.
         */
        fun newInstance(successType: SuccessType, openedbyOnboarding: Boolean = true): LoginSuccessFragment {

            val args = Bundle()
            args.putBoolean(ARG_OPENED_BY_ONBOARDING, openedbyOnboarding)

            val fragment = LoginSuccessFragment()
            when (successType) {
                SuccessType.ABO -> {
                    args.putBoolean(HAS_ABO, true)
                    args.putBoolean(NO_ABO, false)
                    args.putBoolean(FOURTEEN_DAYS_TRIAL, false)

                }
                SuccessType.NO_ABO -> {
                    args.putBoolean(HAS_ABO, false)
                    args.putBoolean(NO_ABO, true)
                    args.putBoolean(FOURTEEN_DAYS_TRIAL, false)
                }

                SuccessType.NO_ABO_FROM_TRIAL_LINK -> {
                    args.putBoolean(HAS_ABO, false)
                    args.putBoolean(NO_ABO, false)
                    args.putBoolean(NO_ABO_FROM_TRIAL_LINK, true)
                    args.putBoolean(FOURTEEN_DAYS_TRIAL, false)
                }

                SuccessType.FOURTEEN_DAYS_TRIAL -> {
                    args.putBoolean(HAS_ABO, false)
                    args.putBoolean(NO_ABO, false)
                    args.putBoolean(FOURTEEN_DAYS_TRIAL, true)
                }
            }
            fragment.arguments = args

            return fragment
        }

    }
}
