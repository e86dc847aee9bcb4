/*
 * Shows the email and password login screen, hands button taps to a LoginPresenterV2, and routes
 * the user after a login result, either inside the onboarding flow or as a screen closed over the
 * resort activity. The arguments set up in newInstance decide the mode and any automatic login;
 * onCreateView and onCreate read them before any listener is wired. The presenter is attached as
 * the view in onStart and set as the click listener in onResume, so a click made in onResume, such
 * as the automatic login, reaches an attached presenter. After a successful login, loginSuccess
 * checks the subscription flag and the trial phase from TrialHelper to pick a success screen, the
 * resort page or closing this fragment.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.login

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.audio_player.util.PlayerVisibilityManager
import de.dorderia.nwzkompakt.component.module.CustomisableTracking
import de.dorderia.nwzkompakt.component.module.ThreadingModule
import de.dorderia.nwzkompakt.data.repository.login.LoginFollowUseCase
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository
import de.dorderia.nwzkompakt.databinding.FragmentLoginV2Binding
import de.dorderia.nwzkompakt.flavor.FlavorConstants
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment
import de.dorderia.nwzkompakt.presentation.model.LoginViewModel
import de.dorderia.nwzkompakt.presentation.page.onboarding.OnboardingActivity
import de.dorderia.nwzkompakt.presentation.page.onboarding.loginv2_success.SuccessType
import de.dorderia.nwzkompakt.presentation.page.onboarding.loginv2_success.TrialHelper
import de.dorderia.nwzkompakt.presentation.page.onboarding.notificationV2.NotificationFragment
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity
import de.dorderia.nwzkompakt.util.LayoutUtils
import timber.log.Timber

class LoginFragmentV2 : BaseFragment(), LoginViewV2 {
    /**
     * Created in onCreateView and read by the lifecycle callbacks and view properties that follow
     * it, so none of them may run before the view exists.
     */
    private lateinit var mBinding: FragmentLoginV2Binding
    private lateinit var mPresenter: LoginPresenterV2
    /**
     * Set from the arguments only when all three auto-login keys are present, and cleared after
     * the first automatic click so a later onResume does not log in again.
     */
    private var isAutoLogin = false
    /**
     * Decides every routing branch: true means the user is in the onboarding flow, where a skip
     * button replaces the close button and success leads to onboarding screens or the resort page.
     */
    private var isOpenedByOnboarding = false
    private var autoLoginEmail = ""
    private var autoLoginPass = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag defaults to false when no arguments exist; inside this branch args is non-null,
        // so the forced unwrap only guards the key lookup result.
        if (arguments != null) {
            val args = arguments
            isOpenedByOnboarding =
                    args?.getBoolean(NotificationFragment.ARG_OPENED_BY_ONBOARDING, false)!!
        }
        val sharedPreferencesRepository: SharedPreferencesRepository =
            App.component.dataModule.sharedPreferencesRepository
        val threadingModule: ThreadingModule = App.component.threadingModule
        val loginFollowUseCase: LoginFollowUseCase = App.component.dataModule.loginFollowUseCase
        // The presenter takes its repositories and threading from the app component and is built
        // once per fragment instance, so it outlives view recreation.
        mPresenter = LoginPresenterV2(sharedPreferencesRepository, threadingModule, loginFollowUseCase)
    }

    override fun onResume() {
        super.onResume()

        // The presenter itself is the click listener for all seven views and tells them apart
        // inside its own handler.
        mBinding.loginButton.setOnClickListener(mPresenter)
        mBinding.forgetPassword.setOnClickListener(mPresenter)
        mBinding.privacyLink.setOnClickListener(mPresenter)
        mBinding.createAccountButton.setOnClickListener(mPresenter)
        mBinding.skipButton.setOnClickListener(mPresenter)
        mBinding.loginLinkView.setOnClickListener(mPresenter)
        mBinding.closeContainer.setOnClickListener(mPresenter)

        // do Autologin if credentials were passed in the arguments
        maybeDoAutologin()
    }

    override fun onPause() {
        // Listeners are cleared while paused so taps cannot reach the presenter between onPause
        // and the detach in onStop.
        mBinding.loginButton.setOnClickListener(null)
        mBinding.forgetPassword.setOnClickListener(null)
        mBinding.privacyLink.setOnClickListener(null)
        mBinding.createAccountButton.setOnClickListener(null)
        mBinding.skipButton.setOnClickListener(null)
        mBinding.loginLinkView.setOnClickListener(null)
        mBinding.closeContainer.setOnClickListener(null)

        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Attaching in onStart comes before onResume, where the automatic login click needs a
        // presenter with a view.
        mPresenter.attach(this)
    }

    override fun onStop() {
        mPresenter.detach()
        super.onStop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBinding = FragmentLoginV2Binding.inflate(inflater, container, false)

        // get argument data
        val args = arguments
        // Auto-login data is taken only when all three keys exist; newInstance always writes all
        // three, so such fragments always read them, with missing strings falling back to empty.
        if (args != null && args.containsKey(ARG_AUTO_LOGIN) && args.containsKey(
                ARG_EMAIL
            ) && args.containsKey(ARG_PASSWORD)
        ) {
            isAutoLogin = args.getBoolean(ARG_AUTO_LOGIN)
            autoLoginEmail = args.getString(ARG_EMAIL, "")
            autoLoginPass = args.getString(ARG_PASSWORD, "")
        }


        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LayoutUtils.setProgressColor(mBinding.progressLayout.progressbar)
        // The progress overlay starts hidden; only showProgress makes it visible again.
        hideProgress()

        mBinding.loginLinkView.visibility = View.GONE
        mBinding.trialBulletsGroup.visibility = View.VISIBLE

        // Onboarding shows skip with its border and hides close; the other mode shows close and
        // hides both skip views, while the login link stays hidden in both modes.
        if (isOpenedByOnboarding) {
            mBinding.closeContainer.visibility = View.GONE
            mBinding.skipButton.visibility = View.VISIBLE
            mBinding.skipButtonBorder.visibility = View.VISIBLE
        } else {
            mBinding.closeContainer.visibility = View.VISIBLE
            mBinding.skipButton.visibility = View.GONE
            mBinding.skipButtonBorder.visibility = View.GONE
            mBinding.loginLinkView.visibility = View.GONE
        }

        if (!isOpenedByOnboarding) {
            // Outside onboarding the audio player is shifted for this screen; onDestroyView moves
            // it back up with the same flag mode, so the two calls stay paired.
            PlayerVisibilityManager.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.LOGIN)
            // The one second delay lets the layout settle before the player is moved; a fragment
            // detached by then (a quick login) leaves the player as it is.
            Handler(Looper.getMainLooper()).postDelayed({
                                                            activity?.let {
                                                                App.component.audioPlayerUtil?.movePlayerViewDownward()
                                                                PlayerVisibilityManager.adjustPlayerTranslationY(
                                                                    it,
                                                                    false
                                                                )
                                                            }
                                                        }, 1000)
        }

    }


    override fun onDestroyView() {
        // Mirrors the player adjustment made in onViewCreated, restoring the upward position only
        // in the mode that moved it down.
        if (!isOpenedByOnboarding) {
            App.component.audioPlayerUtil?.movePlayerViewUpward()
            PlayerVisibilityManager.adjustPlayerTranslationY(requireActivity(), true)
        }

        super.onDestroyView()
    }

    /**
     * Runs on every onResume. With auto-login pending it fills both fields and clicks the login
     * button, so the presenter goes through the same validation and login path as a manual tap;
     * otherwise it records a login screen view for tracking.
     */
    private fun maybeDoAutologin() {
        if (isAutoLogin) {
            mBinding.emailTextinputlayout.editText?.setText(autoLoginEmail)
            mBinding.passwordTextinputlayout.editText?.setText(autoLoginPass)
            mBinding.loginButton.performClick()
            isAutoLogin = false
        } else {
            CustomisableTracking.trackScreenLogin()
        }


    }

    override fun openWebUrl(url: String) {
        // Only a BaseActivity host can open the link; any other host, or a detached fragment,
        // ignores the request.
        when (val activity = activity) {
            is BaseActivity -> {
                activity.openUrlInBrowser(url)
            }
        }
    }

    override val userEmailText: String get() {
        val editText = mBinding.emailTextinputlayout.editText
        return editText?.editableText.toString()
    }

    override val userPasswordText: String get() {
        val editText = mBinding.passwordTextinputlayout.editText
        return editText?.editableText.toString()
    }

    /**
     * Both fields are checked even when the first fails, so the user sees both errors at once.
     * Trimming characters up to a space makes a field holding only whitespace count as empty,
     * while an empty string clears an earlier error.
     */
    override val isUserNameAndPasswordValid: Boolean get() {
        var valid = true
        if (mBinding.emailTextinputlayout.editText?.editableText?.toString()?.trim { it <= ' ' }.isNullOrEmpty()) {
            mBinding.emailTextinputlayout.error = getString(R.string.login_v2_empty_username)
            valid = false
        } else {
            mBinding.emailTextinputlayout.error = ""
        }
        if (mBinding.passwordTextinputlayout.editText?.editableText?.toString()?.trim { it <= ' ' }.isNullOrEmpty()) {
            mBinding.passwordTextinputlayout.error = getString(R.string.login_v2_empty_password)
            valid = false
        } else {
            mBinding.passwordTextinputlayout.error = ""
        }
        return valid
    }

    override fun showRegistrationView() {
        // Registration opens differently per host: the onboarding activity needs no mode, the
        // resort activity is told whether onboarding opened this screen, and other hosts do
        // nothing.
        when (val activity = activity) {
            is OnboardingActivity -> {
                activity.openSignUpFragment()
            }

            is ResortActivity -> {
                activity.openSignUpFragment(isOpenedByOnboarding)
            }
        }
    }

    override fun showProgress() {
        mBinding.progressLayout.root.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        mBinding.progressLayout.root.visibility = View.GONE
    }

    override fun hideKeyboard() {
        LayoutUtils.hideSoftwareKeyboard(activity)
    }

    /**
     * Keyboard and progress are cleared first; error code 231 gets the too-many-logins dialog,
     * while any other code, or a null model, gets a short toast.
     */
    override fun loginFailed(loginViewModel: LoginViewModel?) {
        hideKeyboard()
        hideProgress()
        if (loginViewModel?.errorCode == 231) {
            alertTooManySimultaneousLogins()
        } else {
            Toast.makeText(context, getString(R.string.login_failed), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Makes mayStartFreeTrialAndStopOnboarding act only once per fragment instance, even when
     * triggered repeatedly.
     */
    private var skipLoginAndStartFreeTrialDone = false

    private fun alertTooManySimultaneousLogins() {
        // Needs an activity for the dialog; when detached, no alert appears.
        activity?.let {
            val alertDialogBuilder =
                AlertDialog.Builder(it, androidx.appcompat.R.style.Theme_AppCompat_Dialog)
            alertDialogBuilder.setTitle(getString(R.string.login_v2_too_many_logins_title))
                .setMessage(getString(R.string.login_v2_too_many_logins_msg))
                .setNeutralButton(R.string.ok, null)
            val alert: AlertDialog = alertDialogBuilder.create()
            alert.show()
        }
    }

    /**
     * Publishes the logged-in state before routing. Outside onboarding, a user without a
     * subscription still gets the trial check, but the fragment is closed right away either way.
     * Inside onboarding, a subscriber goes to the ABO success screen and anyone else to the trial
     * check.
     */
    override fun loginSuccess(loginViewModel: LoginViewModel, calledByTrialLink: Boolean) {
        App.component.dataModule.observerRepository.subjectLoginState(true)
        if (!isOpenedByOnboarding) {
            //if not opened from onboarding, close this modal
            if (!loginViewModel.hasAbo) {
                checkTrialStatusAndHandleStatus(calledByTrialLink)
            }
            closeLoginFragment(true)
            return

        }
        if (loginViewModel.hasAbo) {
            Timber.d("User Has Abo. Show Success with Abo.")
            activity?.let {
                // In onboarding mode the host is cast to OnboardingActivity, so this path expects
                // that host.
                val onboardingActivity = it as OnboardingActivity
                onboardingActivity.openOnboardingLoginSuccessFragment(
                    SuccessType.ABO,
                    isOpenedByOnboarding
                )
            }
        } else {
            checkTrialStatusAndHandleStatus(calledByTrialLink)

        }
    }

    private fun checkTrialStatusAndHandleStatus(calledByTrialLink: Boolean) {
        Timber.d("User Has No Abo. Show Success without Abo.")
        // The result arrives in a callback; ACTIVE and EXPIRED are handled alike, closing the
        // fragment outside onboarding or finishing onboarding inside it, while NOT_FOUND shows a
        // success screen.
        TrialHelper.isUserTrialActivated(object : TrialHelper.TrialHelperListener {
            override fun isUserTrialActivatedCompletion(phase: TrialHelper.TrialPhase) {
                when (phase) {
                    TrialHelper.TrialPhase.NOT_FOUND -> {
                        // trial on server not found
                        onTrialDataNotFound(calledByTrialLink)

                    }

                    TrialHelper.TrialPhase.ACTIVE -> {
                        // trial valid, set onboarding done, and go to resort page
                        if (!isOpenedByOnboarding) {
                            closeLoginFragment(true)
                        } else {
                            stopOnboardingAndOpenRessort()
                        }
                    }

                    TrialHelper.TrialPhase.EXPIRED -> {
                        // trial on server found, but not valid anymore
                        if (!isOpenedByOnboarding) {
                            closeLoginFragment(true)
                        } else {
                            stopOnboardingAndOpenRessort()
                        }
                    }
                }
            }

            override fun onTrialStartedCompletion(value: Boolean) {

            }

        })

    }

    /**
     * Example: a trial-link login in onboarding gives NO_ABO_FROM_TRIAL_LINK, a normal one NO_ABO;
     * outside onboarding both are replaced by the flavor's screen. Showing it is posted to the
     * main thread, as the callback may arrive elsewhere.
     */
    private fun onTrialDataNotFound(calledByTrialLink: Boolean) {
        var screenType: SuccessType = SuccessType.NO_ABO
        if (calledByTrialLink) {
            screenType = SuccessType.NO_ABO_FROM_TRIAL_LINK
        }

        if (!isOpenedByOnboarding) {
            //if not opened from onboarding, use the flavor's success screen
            screenType = FlavorConstants.LOGIN_SUCCESS_SCREEN_AFTER_ONBOARDING
        }

        Handler(Looper.getMainLooper()).post {
            when (val activity = activity) {
                is OnboardingActivity -> {
                    activity.openOnboardingLoginSuccessFragment(screenType, isOpenedByOnboarding)
                }

                is ResortActivity -> {
                    activity.openOnboardingLoginSuccessFragment(screenType, isOpenedByOnboarding)
                }
            }
        }
    }

    private fun stopOnboardingAndOpenRessort() {
        Handler(Looper.getMainLooper()).post {
            // A null activity means the fragment was detached before the post ran, so onboarding
            // is neither marked done nor left.
            val onboardingActivity = activity as OnboardingActivity?
            if (onboardingActivity != null) {
                // Onboarding is marked done before the resort page opens, so the flag is saved
                // when the new screen starts.
                mPresenter.setOnboardingDone()
                onboardingActivity.openResorts()
            }
        }
    }

    private fun onTrialDataFoundAndActive() {
        Handler(Looper.getMainLooper()).post {
            val onboardingActivity = activity as OnboardingActivity?
            if (onboardingActivity != null) {
                mPresenter.setOnboardingDone()
                onboardingActivity.openResorts()
            }
        }
    }


    /**
     * Skipping follows the same exits as an active trial: close outside onboarding, finish
     * onboarding inside it.
     */
    override fun skipLoginAndStopOnboarding() {
        if (!isOpenedByOnboarding) {
            closeLoginFragment(true)
        } else {
            stopOnboardingAndOpenRessort()
        }
    }

    override fun mayStartFreeTrialAndStopOnboarding() {
        if (skipLoginAndStartFreeTrialDone) return
        skipLoginAndStartFreeTrialDone = true

        // Reuses the login success path with an empty model and calledByTrialLink true, so a
        // missing trial in onboarding leads to NO_ABO_FROM_TRIAL_LINK.
        loginSuccess(LoginViewModel("", "", false), true)
    }

    override fun closeLoginFragment(closeActivity: Boolean) {
        // Closing is posted to the main thread and acts only for a ResortActivity host; under the
        // onboarding activity nothing happens.
        Handler(Looper.getMainLooper()).post {
            if (activity is ResortActivity) {
                (activity as ResortActivity).closeLoginV2Fragment()
            }
        }
    }

    companion object {
        val TAG = "LoginFragmentV2"
        const val ARG_AUTO_LOGIN = "arg_auto_login"
        const val ARG_EMAIL = "arg_email"
        const val ARG_PASSWORD = "arg_password"
        const val SHOW_LOGIN_SUCCESS_ACTION = "show_login_success_action"
        const val ARG_OPENED_BY_ONBOARDING = "arg_opened_by_onboarding"


        /**
         * Writes all four arguments every time, which makes onCreateView always find the complete
         * auto-login key set.
         */
        fun newInstance(
            openedbyOnboarding: Boolean,
            isAutologin: Boolean,
            email: String,
            pass: String,
        ): LoginFragmentV2 {
            val bundle = Bundle()
            val loginFragment = LoginFragmentV2()
            bundle.putBoolean(ARG_OPENED_BY_ONBOARDING, openedbyOnboarding)
            bundle.putBoolean(ARG_AUTO_LOGIN, isAutologin)
            bundle.putString(ARG_EMAIL, email)
            bundle.putString(ARG_PASSWORD, pass)
            loginFragment.arguments = bundle
            return loginFragment
        }

    }



}
