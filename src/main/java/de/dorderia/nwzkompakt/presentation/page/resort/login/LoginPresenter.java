/*
 * Drives the login screen. On attach it reads the stored username and password off the main
 * thread, builds a view model and pushes it to the view, and text edits are written back to shared
 * preferences as they happen. A login click or tryAutologin runs the login use case and maps its
 * result to a view model. On success the screen either closes at once or first shows a
 * missing-subscription dialog. All work runs on the IO scheduler and returns on the main
 * scheduler. Every subscription goes into one CompositeSubscription created in attach, so attach
 * must come before any other call.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.login;

import android.view.View;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.ThreadingModule;
import de.dorderia.nwzkompakt.data.model.login.Login;
import de.dorderia.nwzkompakt.data.repository.login.LoginFollowUseCase;
import de.dorderia.nwzkompakt.data.repository.observer.ObserverRepository;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.presentation.model.LoginViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.Clickable;
import de.dorderia.nwzkompakt.presentation.mvp.Presenter;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for Login Fragment
 * Loads the credentials stored in the local repo into the view, saves user input
 * and performs the login.
 */
public class LoginPresenter implements Presenter<LoginView>, Observer<LoginViewModel> {

    private final ThreadingModule threadingModule;
    private final SharedPreferencesRepository sharedPreferencesRepository;
    private final ObserverRepository observerRepository;
    private final LoginFollowUseCase loginFollowUseCase;
    /**
     * Recreated on each attach. Load, saveInputString and tryLogin all add to it, so detach
     * cancels pending reads, writes and login requests together.
     */
    private CompositeSubscription compositeSubscription;
    private LoginView view;

    LoginPresenter(final ThreadingModule threadingModule,
            final SharedPreferencesRepository sharedPreferencesRepository,
            final LoginFollowUseCase loginFollowUseCase,
            final ObserverRepository observerRepository) {
        this.threadingModule = threadingModule;
        this.sharedPreferencesRepository = sharedPreferencesRepository;
        this.loginFollowUseCase = loginFollowUseCase;
        this.observerRepository = observerRepository;
    }

    @Override
    public void attach(final LoginView view) {
        this.view = view;
        this.compositeSubscription = new CompositeSubscription();
        // Runs only after the view and subscription are set, because load adds to the subscription
        // and its results reach the view.
        load();
    }

    @Override
    public void detach() {
        // Once unsubscribed, the container also unsubscribes anything added later, so new work
        // needs another attach first.
        this.compositeSubscription.unsubscribe();
    }

    @Override
    public void onCompleted() {
        // Ends the progress indicator once the initial credential load finishes.
        view.hideProgress();
    }

    @Override
    public void onError(final Throwable e) {
        // A failed load only hides progress, and the fields stay as they were.
        view.hideProgress();
    }

    @Override
    public void onNext(final LoginViewModel viewModel) {
        view.draw(viewModel);
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Tells the fields apart by comparing the changed text's hash code with each field's hash
        // code from the view. Text matching neither is not stored, and a match on both is stored
        // as the username only.
        if (view.getInputNameHashCode() == s.hashCode()) {
            // Subscribing to the put observable is what makes the write run on the IO scheduler.
            saveInputString(sharedPreferencesRepository.putLoginUsername(s.toString()));
        } else if (view.getInputPasswordHashCode() == s.hashCode()) {
            saveInputString(sharedPreferencesRepository.putLoginPassword(s.toString()));
        }
    }

    public void onClick(final Clickable clickable) {
        switch (clickable.id) {
            case R.id.click_area_forgot_password:
                view.openForgotPasswordInBrowser();
                break;
            case R.id.click_area_login:
                // The keyboard is hidden before the login request starts.
                view.hideKeyboard();
                tryLogin();
                break;
            case R.id.register_btn:
                view.openRegisterFragment();
                break;
            case R.id.login_close:
                view.close();
                break;
            case R.id.print_abo_unlock:
                view.openFreischaltenInBrowser();
                break;
            case R.id.input_name:
            case R.id.input_password:
                view.scrollViewsIntoSight();
                break;
            default:
                break;
        }
    }

    private void load() {
        // Zip pairs the first username and password values. The combined model is delivered to
        // this presenter's own onNext, onCompleted and onError.
        compositeSubscription.add(
                Observable.zip(
                        sharedPreferencesRepository.getLoginUsername(),
                        sharedPreferencesRepository.getLoginPassword(),
                        new Func2<String, String, LoginViewModel>() {
                            @Override
                            public LoginViewModel call(String username,
                                    String password) {
                                // Read synchronously inside the zip function, so it runs on the IO
                                // scheduler.
                                boolean hasAbo =
                                        sharedPreferencesRepository
                                                .getBooleanSynchronously("nwz.user.issubscribed");
                                // Both credentials must be non-null, non-empty and not the
                                // key-not-found marker. For example, a stored username with no
                                // stored password blanks both fields, and only the subscription
                                // flag is kept.
                                if (username != null && !username.isEmpty() && !username
                                        .equals("nwz.shared.preferences.keyNotFound") && password != null && !password
                                        .isEmpty() && !password.equals("nwz.shared.preferences.keyNotFound")) {
                                    return new LoginViewModel(username, password, hasAbo);
                                } else {
                                    return new LoginViewModel("", "", hasAbo);
                                }
                            }
                        })
                        .subscribeOn(threadingModule.getIoScheduler()).observeOn(threadingModule.getMainScheduler())
                        .subscribe(this));
    }

    private void saveInputString(Observable<String> observable) {
        compositeSubscription.add(observable
                .subscribeOn(threadingModule.getIoScheduler()).observeOn(threadingModule.getMainScheduler())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                    }

                    @Override
                    public void onNext(final String response) {
                    }
                }));
    }

    public void tryAutologin() {
        // Same flow as the login button, except that the keyboard is not hidden.
        tryLogin();
    }

    private void tryLogin() {
        // Progress is shown before the request is subscribed.
        view.showProgress();

        compositeSubscription.add(loginFollowUseCase.login()
                .map(new Func1<Login, LoginViewModel>() {
                    @Override
                    public LoginViewModel call(Login login) {
                        // On success the credentials are reread from preferences rather than taken
                        // from the response. On failure the model carries the server message and
                        // code instead.
                        if (isLoginSuccessful(login)) {
                            return new LoginViewModel(
                                    sharedPreferencesRepository
                                            .getLoginUsernameSynchronously(),
                                    sharedPreferencesRepository
                                            .getLoginPasswordSynchronously(),
                                    sharedPreferencesRepository
                                            .getBooleanSynchronously("nwz.user.issubscribed"));
                        } else {
                            return new LoginViewModel(login.message, login.code);
                        }
                    }
                })
                .subscribeOn(threadingModule.getIoScheduler()).observeOn(threadingModule.getMainScheduler())
                .subscribe(new Observer<LoginViewModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // Stream errors end in the same loginFailed as a rejected login.
                        view.loginFailed();
                    }

                    @Override
                    public void onNext(final LoginViewModel loginViewModel) {
                        // Only a model without an error goes on to the subscription check.
                        if (loginViewModel.error == null) {
                            maybeShowAlert(loginViewModel);
                        } else {
                            view.loginFailed();
                        }
                    }
                }));

    }

    private void maybeShowAlert(LoginViewModel loginViewModel) {
        // The dialog appears only when neither the stored subscription flag nor the in-app billing
        // subscription is set. Its listener still publishes and closes, so a button press in the
        // dialog completes the login either way.
        if (!loginViewModel.hasAbo && !hasInAppAbo()) {
            view.showMissingAboMessage((dialog, id) -> {
                publishAndClose();
            });
        } else {
            publishAndClose();
        }
    }

    private void publishAndClose() {
        // The login state is continued and the local area refreshed before the view closes.
        loginFollowUseCase.continueLoginState();
        observerRepository.refreshLocalAreaState();
        view.close();
    }

    private boolean hasInAppAbo() {
        // The billing helper comes from the application component, not from the constructor.
        return App.getComponent().getBillingHelper().isUserSubscriber();
    }

    /**
     * All three conditions must hold. For example, code 200 with an empty tokenId counts as a
     * failure, and so does a missing userId.
     */
    public static boolean isLoginSuccessful(Login login) {
        boolean tokenSet = login.userId != null && !login.userId.isEmpty();
        boolean tokenIdSet = login.tokenId != null && !login.tokenId.isEmpty();
        return tokenSet && tokenIdSet && login.code == 200;
    }

    public void onFocusChange(final View view, final boolean hasFocus) {
        // The focused view and the focus state are ignored, so any focus change scrolls the inputs
        // into sight.
        this.view.scrollViewsIntoSight();
    }
}
