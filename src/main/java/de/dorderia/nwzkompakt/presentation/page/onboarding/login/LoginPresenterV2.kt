/*
 * Routes clicks from the attached LoginViewV2 either to view actions or to a login request, and
 * hands the result back to the view as a LoginViewModel. attach must run before clicks, so that
 * mView and the CompositeSubscription exist. detach unsubscribes pending requests. The login path
 * first writes the entered credentials into SharedPreferencesRepository. It then runs
 * loginFollowUseCase.login() on the I/O scheduler and delivers the outcome on the main scheduler.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.login

import android.view.View
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.component.module.ThreadingModule
import de.dorderia.nwzkompakt.data.repository.login.LoginFollowUseCase
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository
import de.dorderia.nwzkompakt.presentation.model.LoginViewModel
import de.dorderia.nwzkompakt.presentation.page.resort.login.LoginPresenter
import rx.Observer
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class LoginPresenterV2(
    val sharedPreferencesRepository: SharedPreferencesRepository,
    val threadingModule: ThreadingModule,
    val loginFollowUseCase: LoginFollowUseCase
) : View.OnClickListener {

    private var mView: LoginViewV2? = null
    private var compositeSubscription: CompositeSubscription? = null

    fun attach(view: LoginViewV2) {
        mView = view
        compositeSubscription = CompositeSubscription()
    }

    /**
     * mView stays set after this call. An unsubscribed CompositeSubscription also unsubscribes
     * anything added later, so attach must run again before a new login can deliver results.
     */
    fun detach() {
        compositeSubscription?.unsubscribe()
    }

    fun setOnboardingDone() {
        sharedPreferencesRepository.setOnboardingDone()
    }

    override fun onClick(clickedView: View) {
        when (clickedView.id) {
            R.id.skip_button -> {
                mView?.skipLoginAndStopOnboarding()
            }
            R.id.login_button -> {
                doLogin()
            }
            R.id.forget_password -> {
                mView?.openWebUrl("https://login.newspaper.example/frontend/password.php")
            }
            R.id.privacy_link -> {
                mView?.openWebUrl("https://www.newspaper.example/datenschutz/-snapp.html?ci=true&platform=ios")
            }
            R.id.create_account_button -> {
                mView?.showRegistrationView()
            }
            R.id.login_link_view -> {
                mView?.mayStartFreeTrialAndStopOnboarding()
            }
            R.id.close_container -> {
                mView?.closeLoginFragment(false)
            }
        }
    }

    private fun doLogin() {
        // Returns early when no view is attached. The local val is captured by the observer below,
        // so results go to the view that was held when the request started.
        val view = mView ?: return
        // Nothing is stored or sent when the view reports invalid input.
        if (!view.isUserNameAndPasswordValid) {
            return
        }

        val userName = view.userEmailText
        val password = view.userPasswordText

        // The credentials are written synchronously before login() runs, and login() takes no
        // arguments. On success, the username and password are read back from the repository
        // rather than taken from the view.
        sharedPreferencesRepository.putLoginUsernameSynchronously(userName)
        sharedPreferencesRepository.putLoginPasswordSynchronously(password)

        view.hideKeyboard()
        view.showProgress()

        // Before attach, compositeSubscription is null. The safe call then skips building the
        // chain and subscribing, so no request is made.
        compositeSubscription?.add(loginFollowUseCase.login()
                .map { login ->
                     if (LoginPresenter.isLoginSuccessful(login)) {
                        val username = sharedPreferencesRepository.getLoginUsernameSynchronously()
                        val password = sharedPreferencesRepository.getLoginPasswordSynchronously()
                        val isSubscribed = sharedPreferencesRepository.getBooleanSynchronously("nwz.user.issubscribed")
                        LoginViewModel(username, password, isSubscribed)
                    } else {
                        LoginViewModel(login.message, login.code)
                    }
                }
                .subscribeOn(threadingModule.ioScheduler)
                .observeOn(threadingModule.mainScheduler)
                .subscribe(object: Observer<LoginViewModel> {
                    override fun onCompleted() {
                        // Nothing to do
                    }

                    // Errors thrown by the use case or by the map step arrive here, and the view
                    // gets a null model.
                    override fun onError(e: Throwable) {
                        view.loginFailed(null)
                    }

                    override fun onNext(loginViewModel: LoginViewModel) {
                        // Success is decided by the model's error being null, which ties this
                        // branch to the model built in map.
                        if (loginViewModel.error == null) {
                            view.hideKeyboard()
                            view.hideProgress()
                            Timber.d("Login succeeded !!!")

                            view.loginSuccess(loginViewModel, false)
                        } else {
                            view.loginFailed(loginViewModel)
                        }
                    }
                    }
                )
        )
    }
}
