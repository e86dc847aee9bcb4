/*
 * Drives the registration screen. Attaching stores the view, creates a fresh subscription
 * container and fetches the benefits, which are wrapped in a RegisterViewModel and drawn.
 * doRegister validates the form according to the build flavor and then sends the registration
 * request. Both requests run on the IO scheduler and report to the view on the main scheduler.
 * Every request joins the shared CompositeSubscription, so attach must run before doRegister, and
 * detach cancels whatever is still in flight.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.register;

import android.text.TextUtils;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.CustomisableTracking;
import de.dorderia.nwzkompakt.component.module.ThreadingModule;
import de.dorderia.nwzkompakt.data.model.login.Login;
import de.dorderia.nwzkompakt.data.model.register.Benefits;
import de.dorderia.nwzkompakt.data.repository.register.RegisterUseCase;
import de.dorderia.nwzkompakt.presentation.model.RegisterViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.Presenter;
import de.dorderia.nwzkompakt.util.Utils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rx.Observer;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

class RegisterPresenter implements Presenter<RegisterView> {

    private final ThreadingModule threadingModule;
    private final RegisterUseCase registerUseCase;

    /**
     * Set in attach. Every callback below writes to it, so it has to remain usable until detach
     * cancels the requests.
     */
    private RegisterView view;
    /**
     * Recreated on each attach. After a detach, a later attach therefore starts with an empty,
     * usable container rather than an unsubscribed one, which in RxJava 1 would cancel new
     * requests at once.
     */
    private CompositeSubscription compositeSubscription;

    RegisterPresenter(ThreadingModule threadingModule, RegisterUseCase registerUseCase) {
        this.threadingModule = threadingModule;
        this.registerUseCase = registerUseCase;
    }

    @Override
    public void attach(RegisterView view) {
        this.view = view;
        loadGreenCkecks();

    }

    @Override
    public void detach() {
        // Cancels pending benefit and registration requests together, so no callback reaches the
        // view after this.
        compositeSubscription.unsubscribe();
    }

    private void loadGreenCkecks() {
        compositeSubscription = new CompositeSubscription();
        requestBenefitsFromServer();
    }

    /**
     * Checks run in order: required fields, then email format, then password length. The first
     * failure shows its message and stops. For example, when isNwzFlavor holds, with both names
     * and a valid email but password "abc", the length 3 is below 8 and the password note is
     * shown. An empty password skips the length check there, and registration proceeds.
     */
    public void doRegister(String firstName, String lastName, String email, String password, boolean isNewsletter) {

        if (checkIfRequiredFieldsAreFilledIn(firstName, lastName, email, password)) {
            if (!Utils.isValidEmail(email)) {
                view.showRegistrationErrorMsg("Bitte geben Sie eine gültige Email-Adresse an.");
                return;
            }
            if (!TextUtils.isEmpty(password) && password.length() < 8) {
                view.showRegistrationErrorMsg(App.getApplication().getString(R.string.register_password_requirement_note));
                return;
            }
            // The password is deliberately left out of the debug log.
            Timber.d("doRegister: %s, %s, %s, %s ", firstName, lastName, email, isNewsletter);
            requestRegistration(firstName, lastName, email, password, isNewsletter);
            return;
        }
        // Reached whenever the required-field check fails, including builds where neither flavor
        // check matches.
        view.showRegistrationErrorMsg("Bitte füllen Sie alle Felder aus.");
    }

    /**
     * The NWZ check is tested first and needs both names and the email but not the password. The
     * WK check needs only the email and the password. Any other build returns false.
     */
    private boolean checkIfRequiredFieldsAreFilledIn(String firstName, String lastName, String email, String password) {
        if (Utils.isNwzFlavor()) {
            return !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName) && !TextUtils.isEmpty(email);
        }
        if (Utils.isWKFlavor()) {
            return !TextUtils.isEmpty(email) && !TextUtils.isEmpty(password);
        }
        return false;
    }

    private void requestBenefitsFromServer() {

        view.showProgress();

        compositeSubscription.add(registerUseCase
                .getAdvantages()
                .subscribeOn(threadingModule.getIoScheduler())
                .observeOn(threadingModule.getMainScheduler())
                .subscribe(new Observer<Benefits>() {

                    @Override
                    public void onCompleted() {
                        view.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                    }

                    @Override
                    public void onNext(Benefits benefits) {
                        // Progress is hidden on every outcome, so a failed benefits load leaves
                        // the screen without benefits but not stuck in a loading state.
                        view.hideProgress();
                        System.out.println("list:" + benefits);
                        RegisterViewModel registerViewModel = new RegisterViewModel(benefits);
                        draw(registerViewModel);
                    }

                }));
    }

    private void requestRegistration(String firstName, String lastName, String email, String password, boolean isNewsletter) {

        view.showProgress();

        compositeSubscription.add(registerUseCase
                .register(firstName, lastName, email, password, isNewsletter)
                .subscribeOn(threadingModule.getIoScheduler())
                .observeOn(threadingModule.getMainScheduler())
                .subscribe(new Observer<Login>() {

                    @Override
                    public void onCompleted() {
                        view.hideProgress();

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        if (e instanceof HttpException) {
                            HttpException exception = (HttpException) e;
                            try {
                                // On an HTTP error, the server's error body text is appended to
                                // the exception message and shown in a dialog. If reading the body
                                // throws, only the message is shown inline.
                                ResponseBody body = exception.response().errorBody();
                                view.displayDialog(exception.getMessage() + ": " + body.string());
                            } catch (IOException ioException) {
                                view.showRegistrationErrorMsg(exception.getMessage());

                            }

                        } else {
                            // Any non-HTTP failure is shown both as a dialog and as an inline
                            // message.
                            view.displayDialog(e.toString());
                            view.showRegistrationErrorMsg(e.getMessage());
                        }

                    }

                    @Override
                    public void onNext(Login response) {
                        view.hideProgress();

                        // Success needs a non-empty userId, a non-empty tokenId and a code of
                        // exactly 200. For example, a response with both ids but code 409 shows
                        // the server's message instead of navigating.
                        if (response.userId == null || response.userId.isEmpty()
                                || response.tokenId == null || response.tokenId.isEmpty()
                                || response.code != 200) {

                            view.showRegistrationErrorMsg(response.message);
                            return;
                        }

                        view.goToRegisterSuccessScreen();
                        
                        // Tracking runs only after the success screen is requested, so rejected
                        // registrations are not counted.
                        CustomisableTracking.INSTANCE.trackRegisterSuccess();

                    }

                }));

    }

    private void draw(RegisterViewModel registerViewModel) {
        view.draw(registerViewModel);
        view.hideProgress();
    }

}
