/*
 * Login screen that acts as the view for a LoginPresenter. It inflates the login layout, reads
 * optional auto-login arguments, forwards clicks, focus changes and text edits to the presenter,
 * and offers callbacks the presenter uses to redraw fields, show progress, toasts and dialogs,
 * open browser pages, restart the app or close the screen. The presenter is created once in
 * onCreate, attached in onStart and on refresh, and detached in onStop, onDestroyView and
 * onDestroy. View listeners are wired in onResume and unwired in onPause. A global layout listener
 * hides the print-subscription header and the host's bottom bar while the soft keyboard takes up
 * the screen.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;
import de.dorderia.nwzkompakt.presentation.model.LoginViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.Clickable;
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity;
import de.dorderia.nwzkompakt.util.LayoutUtils;

/**
 * Fragment for Login
 * User can enter his credentials and tries to login
 * On success the fragment is closed
 * On failure error message is displayed.
 * New Registration is possible
 */
public class LoginFragment extends BaseFragment
        implements LoginView, View.OnClickListener, View.OnFocusChangeListener, TextWatcher {

    public static final String TAG = LoginFragment.class.getName();
    /**
     * Argument keys read in onCreateView; auto-login values are only taken over when all three
     * keys are present.
     */
    public static final String AUTO_LOGIN = "doAutoLogin";
    public static final String AUTO_LOGIN_EMAIL = "autoLoginEmail";
    public static final String AUTO_LOGIN_PASS = "autoLoginPass";
    /**
     * Written only by newInstanceSpecial and read back in onCreateView, where the value does not
     * choose the inflated layout.
     */
    public static final String SPECIAL_LAYOUT = "specialLayout";
    /**
     * Kept in a field so onDestroyView can unregister the same instance; it stays null when the
     * layout lacks either print-subscription view.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private ScrollView scrollView;
    private EditText inputName;
    private EditText inputPassword;
    private TextView clickAreaLogin;
    private TextView clickAreaForgotPassword;
    private View clickClose;
    private RelativeLayout progressLayout;
    private TextView printAboUnlock;
    private ProgressBar progressBar;
    private CustomTextView focusableHeadline;
    private LoginPresenter presenter;
    /**
     * One-shot flag copied from the arguments and cleared by maybeDoAutologin, so later resumes of
     * the same instance do not log in again.
     */
    private boolean isAutoLogin = false;
    private String autoLoginEmail;
    private String autoLoginPass;
    private RelativeLayout containerRegister;
    private LinearLayout containerAboUnlock;
    private TextView registerBtn;

    private View rootView;

    public LoginFragment() {
        super();
    }

    /**
     * Writes all three auto-login keys with auto-login off, so onCreateView copies them but
     * maybeDoAutologin does nothing.
     */
    public static LoginFragment newInstance() {
        return newInstance(false, "", "");
    }

    public static LoginFragment newInstance(final boolean doAutologin, final String autoLoginEmail, final String autoLoginPass) {
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(AUTO_LOGIN, doAutologin);
        bundle.putString(AUTO_LOGIN_EMAIL, autoLoginEmail);
        bundle.putString(AUTO_LOGIN_PASS, autoLoginPass);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only SPECIAL_LAYOUT is put, so the containsKey check in onCreateView fails and isAutoLogin
     * keeps its default of false.
     */
    public static LoginFragment newInstanceSpecial() {
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SPECIAL_LAYOUT, "2");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before any view exists and kept for the fragment's lifetime, so it outlives view
        // recreation; all dependencies come from the application component.
        presenter =
                new LoginPresenter(App.getComponent().getThreadingModule(),
                        App.getComponent().getDataModule().getSharedPreferencesRepository(),
                        App.getComponent().getDataModule().getLoginFollowUseCase(),
                        App.getComponent().getDataModule().getObserverRepository());
    }


    /**
     * Shows the register container and hides the subscription-unlock container regardless of
     * arguments; does nothing if the layout lacks either container.
     */
    private void showProperLayout() {
        if (containerRegister != null && containerAboUnlock != null) {

            containerRegister.setVisibility(View.VISIBLE);

            containerAboUnlock.setVisibility(View.GONE);

        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Bundle args = getArguments();
        if (args != null) {
            args.getString(SPECIAL_LAYOUT);
        }
        rootView = inflater.inflate(R.layout.fragment_login1_new, container, false);


        // All three keys must be present; a bundle from newInstanceSpecial lacks them.
        if (getArguments() != null && getArguments().containsKey(AUTO_LOGIN) &&
                getArguments().containsKey(AUTO_LOGIN_EMAIL) &&
                getArguments().containsKey(AUTO_LOGIN_PASS)) {
            isAutoLogin = getArguments().getBoolean(AUTO_LOGIN);
            autoLoginEmail = getArguments().getString(AUTO_LOGIN_EMAIL);
            autoLoginPass = getArguments().getString(AUTO_LOGIN_PASS);
        }

        final Activity parentActivity = getActivity();

        final View printAboTitle = rootView.findViewById(R.id.print_abo_title);
        printAboUnlock = (TextView) rootView.findViewById(R.id.print_abo_unlock);

        // The keyboard listener is only installed when both print-subscription views exist in the
        // inflated layout.
        if (printAboTitle != null && printAboUnlock != null) {

            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    rootView.getWindowVisibleDisplayFrame(r);
                    // Height of the whole window's root view, compared against the visible frame
                    // below.
                    int screenHeight = rootView.getRootView().getHeight();

                    // r.bottom is the position above soft keypad or device button.
                    // if keypad is shown, the r.bottom is smaller than that before.
                    int keypadHeight = screenHeight - (r.bottom - r.top);

                    // A difference above 500 px is treated as an open keyboard; for a 1920 px root
                    // with visible frame top 72 and bottom 1000 the result is 1920 - 928 = 992, so
                    // the header hides, while bottom 1848 gives 1920 - 1776 = 144 and it shows
                    // again.
                    if (keypadHeight > 500) {
                        printAboTitle.setVisibility(View.GONE);
                        printAboUnlock.setVisibility(View.GONE);

                        // The bottom bar is only toggled when the host is a ResortActivity; other
                        // hosts just get the header change.
                        if (parentActivity instanceof ResortActivity) {
                            ((ResortActivity) parentActivity).hideBottomBar();
                        }
                    } else {
                        printAboTitle.setVisibility(View.VISIBLE);
                        printAboUnlock.setVisibility(View.VISIBLE);

                        if (parentActivity instanceof ResortActivity) {
                            ((ResortActivity) parentActivity).showBottomBar();
                        }
                    }
                }
            };
            // Registered on the observer of rootView while it is attached.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }

        clickClose = rootView.findViewById(R.id.login_close);
        inputName = (EditText) rootView.findViewById(R.id.input_name);
        inputPassword = (EditText) rootView.findViewById(R.id.input_password);
        clickAreaLogin = (TextView) rootView.findViewById(R.id.click_area_login);
        clickAreaForgotPassword = (TextView) rootView.findViewById(R.id.click_area_forgot_password);
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_layout);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
        // Tints the progress bar once here; showProgress applies it again each time.
        LayoutUtils.setProgressColor(progressBar);
        containerAboUnlock = (LinearLayout) rootView.findViewById(R.id.abo_unlock_container);
        containerRegister = (RelativeLayout) rootView.findViewById(R.id.register_container);
        registerBtn = (TextView) rootView.findViewById(R.id.register_btn);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        // The listener sits on the window's observer, which a detached rootView no longer returns.
        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        // Detaches the presenter again; onStop has already detached it in the normal lifecycle
        // order.
        presenter.detach();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the containers, so showProperLayout finds them.
        showProperLayout();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with detach in onStop, so the presenter only reaches the view while it is
        // started.
        presenter.attach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Text watchers accumulate on an EditText, so they are added here and removed in onPause
        // to avoid duplicate callbacks after each resume.
        inputName.addTextChangedListener(this);
        inputPassword.addTextChangedListener(this);
        clickClose.setOnClickListener(this);
        clickAreaLogin.setOnClickListener(this);
        if (printAboUnlock != null) {
            printAboUnlock.setOnClickListener(this);
        }
        clickAreaForgotPassword.setOnClickListener(this);
        inputName.setOnFocusChangeListener(this);
        inputPassword.setOnFocusChangeListener(this);
        inputName.setOnClickListener(this);
        inputPassword.setOnClickListener(this);

        if (registerBtn != null) {
            registerBtn.setOnClickListener(this);
        }

        // Runs after the listeners are wired, so the setText calls in maybeDoAutologin also reach
        // the presenter through onTextChanged.
        maybeDoAutologin();
    }

    /**
     * Fills both fields from the arguments, asks the presenter to log in, then clears the flag so
     * this happens once per instance.
     */
    private void maybeDoAutologin() {
        if (isAutoLogin) {
            inputName.setText(autoLoginEmail);
            inputPassword.setText(autoLoginPass);
            presenter.tryAutologin();
            isAutoLogin = false;
        }
    }

    @Override
    public void onPause() {
        // Mirrors onResume so the presenter receives no input events while the fragment is paused.
        inputName.removeTextChangedListener(this);
        inputPassword.removeTextChangedListener(this);
        clickClose.setOnClickListener(null);
        clickAreaLogin.setOnClickListener(null);
        if (printAboUnlock != null) {
            printAboUnlock.setOnClickListener(null);
        }
        clickAreaForgotPassword.setOnClickListener(null);
        inputName.setOnFocusChangeListener(null);
        inputPassword.setOnFocusChangeListener(null);
        inputName.setOnClickListener(null);
        inputPassword.setOnClickListener(null);

        if (registerBtn != null) {
            registerBtn.setOnClickListener(this);
        }

        super.onPause();
    }

    @Override
    public void onStop() {
        // Detaches in step with attach in onStart.
        presenter.detach();
        super.onStop();
    }

    /**
     * Re-attaching makes the presenter push its state to this view again.
     */
    @Override
    public void refresh() {
        // refresh data
        presenter.attach(this);
    }

    @Override
    public void draw(LoginViewModel viewModel) {
        // Any pending progress overlay is dropped before the fields are redrawn.
        hideProgress();
        // On error both fields are emptied; otherwise they show the model's username and password.
        if (viewModel.error == null) {
            inputName.setText(viewModel.username);
            inputPassword.setText(viewModel.password);
        } else {
            inputName.setText("");
            inputPassword.setText("");
        }
    }

    @Override
    public void openForgotPasswordInBrowser() {
        // Opens the password page in whatever app handles ACTION_VIEW; startActivity throws
        // ActivityNotFoundException when no app can handle it.
        Intent intent =
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://login.newspaper.example/frontend/password.php"));
        startActivity(intent);
    }

    @Override
    public void openFreischaltenInBrowser() {
        // Opens the same registration page as openRegistrationInBrowser.
        Intent intent =
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://login.newspaper.example/frontend/register.php"));
        startActivity(intent);
    }

    @Override
    public void openRegistrationInBrowser() {
        Intent intent =
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://login.newspaper.example/frontend/register.php"));
        startActivity(intent);
    }


    /**
     * Returns the hash of the current text, or 0 when the view is not yet bound, so the presenter
     * can compare field contents by hash.
     */
    @Override
    public int getInputNameHashCode() {
        if (inputName != null && inputName.getText() != null) {
            return inputName.getText().hashCode();
        } else {
            return 0;
        }
    }

    @Override
    public int getInputPasswordHashCode() {
        if (inputPassword != null && inputPassword.getText() != null) {
            return inputPassword.getText().hashCode();
        } else {
            return 0;
        }
    }

    /**
     * Hides keyboard and progress before the toast so the message is not covered.
     */
    @Override
    public void loginFailed() {
        hideKeyboard();
        hideProgress();
        Toast.makeText(getContext(), getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loginFailedCausedByInvalidSubscribtion() {
        hideKeyboard();
        hideProgress();
        // Joins the generic failure text and the subscription message with a line break in one
        // short toast.
        Toast.makeText(getContext(), getString(R.string.login_failed) + " \n " + getString(R.string.login_subscription_not_valid), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void close() {
        hideKeyboard();
        // Pops the fragment back stack; this only closes the screen if the login transaction was
        // added to the back stack.
        getFragmentManager().popBackStack();
    }

    @Override
    public void showMissingAboMessage(final DialogInterface.OnClickListener onClickListener) {
        FragmentActivity activity = getActivity();
        // No dialog is shown once the fragment is detached; the given listener runs when OK is
        // pressed.
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("").setMessage(App.getApplication().getString(R.string.login_alert_missing_abo))
                    .setNeutralButton(R.string.ok, onClickListener);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    public void openRegisterFragment() {
        // Only hosts derived from BaseActivity can open the register screen; for other hosts the
        // call is ignored.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                activity.openRegisterFragment(false);
            }
        }
    }

    @Override
    public void hideKeyboard() {
        LayoutUtils.hideSoftwareKeyboard(getActivity());
    }

    @Override
    public void restartApp() {
        ((BaseActivity) getActivity()).restartLauncher();
    }

    @Override
    public void restartAppWithoutSplashScreen() {
        ((BaseActivity) getActivity()).restartResortActivity();
    }

    @Override
    public void scrollViewsIntoSight() {
        // Waits 300 ms so layout changes can settle before reading the field position; then
        // scrolls to inputName's y minus 34 dp, for example 400 px minus 102 px at density 3 gives
        // 298, and skips the scroll when scrollView is null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int y = (int) inputName.getY();
                int padding = LayoutUtils.dpToPx(34);
                y -= padding;
                if (scrollView != null) {
                    scrollView.smoothScrollTo(0, y);
                }
            }
        }, 300);
    }

    @Override
    public void showProgress() {
        // Shows the overlay and re-applies the progress color each time.
        progressLayout.setVisibility(View.VISIBLE);
        LayoutUtils.setProgressColor(progressBar);
    }

    @Override
    public void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Wraps the view id and tag in a Clickable so the presenter can tell the buttons apart.
        presenter.onClick(new Clickable(v.getId(), v.getTag()));
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        presenter.onFocusChange(view, hasFocus);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged is forwarded; the other two TextWatcher callbacks are left empty.
        presenter.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
