/*
 * Runs the registration screen, whose layout holds three panels: the sign-up form, a privacy text
 * panel and a success panel, with showStartLayout, showDatenchutzLayout and showSuccessLayout each
 * showing one and hiding the other two. The register button reads the form in startRegistration
 * and hands it to RegisterPresenter.doRegister; the presenter answers through the RegisterView
 * methods here, such as showProgress, draw for the benefit list, goToRegisterSuccessScreen and
 * showRegistrationErrorMsg. The presenter is attached in onStart and detached in onStop,
 * onDestroyView and onDestroy. After success, the login button opens the login screen a second
 * later with the entered email and password.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.register;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.CustomisableTracking;
import de.dorderia.nwzkompakt.data.model.register.Benefits;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.model.RegisterViewModel;
import de.dorderia.nwzkompakt.presentation.page.onboarding.OnboardingActivity;
import de.dorderia.nwzkompakt.util.LayoutUtils;
import de.dorderia.nwzkompakt.util.SwitchCompatUtils;
import de.dorderia.nwzkompakt.util.Utils;

public class RegisterFragment extends BaseFragment implements RegisterView {

    public static final String TAG = RegisterFragment.class.getName();

    public static final String SHOW_LOGIN_WITH_DELAY_AFTER_REGISTRATION_ACTION = "show_login_with_delay_after_registration_action";
    /**
     * Assigned in onCreateView from the SwitchCompatUtils calls for the email switch; on first
     * creation those calls receive null.
     */
    ColorStateList toggleThumbStates;
    ColorStateList toggleTrackStates;
    private RegisterPresenter presenter;

    private ProgressBar progressBar;
    private RelativeLayout progressLayout;
    private View rootView;
    private NestedScrollView containerRegisterStart;
    private LinearLayout containerRegisterSuccess;
    private RelativeLayout containerRegisterDatenshutz;
    private TextView registerDatenshutzDesc;

    private EditText etName;
    private EditText etSurname;
    private EditText etEmail;
    private EditText etPassword;

    private TextView passwordNote;
    private TextView loginBtn;
    private TextView loginBtnAfterRegister;
    private TextView laterBtnAfterRegister;
    private TextView registerBtn;

    private SwitchCompat toggleEmail;
    private BenefitsAdapter mAdapter;
    /**
     * Last benefits received through draw; showStartLayout loads them into each new adapter, so
     * the list survives a trip to the privacy panel and back. Becomes null if the view model
     * returns null.
     */
    private Benefits benefits = new Benefits();
    RecyclerView recyclerView;
    private ImageView datenchutzClose;
    private TextView registerStartDatenTitle;
    private TextView registerStartDatenBelow;
    private LinearLayout containerStartDatenBox;
    /**
     * Handles back presses for this fragment; showSuccessLayout sets the field to null, which
     * makes both login buttons skip their back step, while the dispatcher keeps its own reference.
     */
    OnBackPressedCallback onBackPressedCallback;

    public static final String OPENED_BY_ONBOARDING = "args_opened_by_onboarding";
    private boolean isOpenedByOnboarding;

    /**
     * Email and password from the last register attempt, kept for the delayed openLoginFragment
     * call on the success panel and emptied once that call has run.
     */
    private String autoLoginEmail = "";
    private String autoLoginPass = "";


    /**
     * The flag travels in the arguments Bundle, so onCreate can read it again when the system
     * recreates the fragment.
     */
    public static RegisterFragment newInstance(boolean openedByOnboarding) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        args.putBoolean(OPENED_BY_ONBOARDING, openedByOnboarding);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Missing arguments, e.g. a fragment built without newInstance, count as not opened by
        // onboarding.
        if (args != null) {
            isOpenedByOnboarding = args.getBoolean(OPENED_BY_ONBOARDING, false);
        } else {
            isOpenedByOnboarding = false;
        }

        // Built in onCreate, once per fragment instance, so it exists before onStart attaches it
        // and outlives view recreation.
        presenter = new RegisterPresenter(App.getComponent().getThreadingModule(), App.getComponent().getDataModule().getRegisterUseCase());

        onBackPressedCallback = new OnBackPressedCallback(true){
            @Override
            public void handleOnBackPressed() {
                // On the privacy panel, back returns to the form and the press is consumed.
                if (containerRegisterDatenshutz.getVisibility() == View.VISIBLE) {
                    showStartLayout();
                } else {
                    // Disabling first keeps the activity's onBackPressed from dispatching straight
                    // back into this callback, so the press reaches the next handler; nothing
                    // enables the callback again.
                    setEnabled(false);
                    requireActivity().onBackPressed();
                }
            }
        };

        // Registered with this fragment as lifecycle owner, so the dispatcher uses it only while
        // the fragment is started and removes it when the fragment is destroyed.
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_register, container, false);
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_layout);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
        LayoutUtils.setProgressColor(progressBar);
        containerRegisterSuccess = (LinearLayout) rootView.findViewById(R.id.register_container_success);
        containerRegisterDatenshutz = (RelativeLayout) rootView.findViewById(R.id.register_container_datenshutz);
        registerDatenshutzDesc = (TextView) rootView.findViewById(R.id.register_datenshutz_desc);
        containerRegisterStart = (NestedScrollView) rootView.findViewById(R.id.register_container_start);
        registerStartDatenTitle = (TextView) rootView.findViewById(R.id.register_start_daten_title);
        registerStartDatenBelow = (TextView) rootView.findViewById(R.id.register_start_daten_below);
        containerStartDatenBox = (LinearLayout) rootView.findViewById(R.id.container_start_datenbox);
        datenchutzClose = (ImageView) rootView.findViewById(R.id.register_datenshutz_close);
        registerBtn = (TextView) rootView.findViewById(R.id.register_start_button_register);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.benefits_recyclerview);

        etName = (EditText) rootView.findViewById(R.id.register_firstname);
        etSurname = (EditText) rootView.findViewById(R.id.register_lastname);
        etEmail = (EditText) rootView.findViewById(R.id.register_email);
        etPassword = (EditText) rootView.findViewById(R.id.register_password);

        passwordNote = (TextView) rootView.findViewById(R.id.register_password_note);

        loginBtnAfterRegister = (TextView) rootView.findViewById(R.id.register_success_buton_login);
        laterBtnAfterRegister = (TextView) rootView.findViewById(R.id.register_later);

        toggleEmail = (SwitchCompat) rootView.findViewById(R.id.register_accept_email_toggle);
        toggleThumbStates = SwitchCompatUtils.setToggleThumbColorStateList(toggleThumbStates, toggleEmail);
        toggleTrackStates = SwitchCompatUtils.setToggleTrackColorStateList(toggleTrackStates, toggleEmail);

        loginBtn = (TextView) rootView.findViewById(R.id.register_start_buton_login);
        // On the form the privacy panel is hidden, so this runs the callback's else branch: it
        // disables itself and passes back to the activity.
        loginBtn.setOnClickListener(v -> {
            if (onBackPressedCallback != null) {
                onBackPressedCallback.handleOnBackPressed();
            }
        });

        laterBtnAfterRegister.setOnClickListener(v -> {
            // Only a BaseActivity host can close the covering fragments; under any other host the
            // tap does nothing.
            if (getActivity() != null && getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).closeFragmentsThatCouldCoverResorts();
            }
        });

        loginBtnAfterRegister.setOnClickListener(v -> {
            // Captured now because the delayed task runs a second later, after
            // closeFragmentsThatCouldCoverResorts may have taken this fragment off its activity,
            // when requireActivity would throw.
            final Activity activity = requireActivity();

            // Normally null here, since showSuccessLayout clears the field when it shows this
            // panel.
            if (onBackPressedCallback != null) {
                onBackPressedCallback.handleOnBackPressed();
            }

            if (activity instanceof BaseActivity) {
                // Runs 1000 ms after the covering fragments are closed below; the credential
                // fields are read when the task runs and then emptied, so they are handed on once.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    ((BaseActivity) activity).openLoginFragment(isOpenedByOnboarding, true, autoLoginEmail, autoLoginPass, isOpenedByOnboarding);
                    autoLoginEmail = "";
                    autoLoginPass = "";
                }, 1000);

                ((BaseActivity) activity).closeFragmentsThatCouldCoverResorts();
            }
        });

        containerStartDatenBox.setOnClickListener(v -> showDatenchutzLayout());

        datenchutzClose.setOnClickListener(v -> showStartLayout());
        registerBtn.setOnClickListener(v -> {
            startRegistration();
        });

        // Each new view starts on the form; this also creates the adapter that draw later fills.
        showStartLayout(); // Default

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a recreated view is tracked again.
        CustomisableTracking.INSTANCE.trackScreenRegister();
    }

    /**
     * Each field whose text is null is sent as an empty string; fields hidden when
     * Utils.isWKFlavor() is true still send whatever text they hold.
     */
    private void startRegistration() {
        String firstname = "";
        String lastname = "";

        if (etName.getText() != null) {
            firstname = etName.getText().toString();
        }

        if (etSurname.getText() != null) {
            lastname = etSurname.getText().toString();
        }

        String email = "";
        if (etEmail.getText() != null) {
            email = etEmail.getText().toString();
        }

        String password = "";
        if (etPassword.getText() != null) {
            password =etPassword.getText().toString();
        }

        boolean isEmailRegistrationApproved = toggleEmail.isChecked();

        presenter.doRegister(firstname, lastname, email, password, isEmailRegistrationApproved);

        // Stored after doRegister is called, for the success panel's login button; each attempt
        // overwrites them, failed ones included.
        autoLoginEmail = "";
        if (etEmail.getText() != null) {
            autoLoginEmail = etEmail.getText().toString();
        }

        autoLoginPass = "";
        if (etPassword.getText() != null) {
            autoLoginPass = etPassword.getText().toString();
        }
    }

    /**
     * The privacy links are rebuilt from the string resources each time the panel opens.
     */
    private void showDatenchutzLayout() {
        containerRegisterSuccess.setVisibility(View.GONE);
        containerRegisterStart.setVisibility(View.GONE);
        containerRegisterDatenshutz.setVisibility(View.VISIBLE);

        setupDatenchutzLayoutLinks(registerDatenshutzDesc);
    }

    private void showSuccessLayout() {
        onBackPressedCallback = null;
        containerRegisterSuccess.setVisibility(View.VISIBLE);
        containerRegisterDatenshutz.setVisibility(View.GONE);
        containerRegisterStart.setVisibility(View.GONE);

        // The later button is hidden when Utils.isWKFlavor() is true or the host is
        // OnboardingActivity; otherwise its visibility stays as the layout set it.
        if (Utils.isWKFlavor()) {
            laterBtnAfterRegister.setVisibility(View.GONE);
        } else {
            if (requireActivity() instanceof OnboardingActivity) {
                laterBtnAfterRegister.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Also reached from the back callback and the privacy close button, so each return to the form
     * rebuilds the links and attaches a fresh adapter.
     */
    private void showStartLayout() {
        containerRegisterSuccess.setVisibility(View.GONE);
        containerRegisterDatenshutz.setVisibility(View.GONE);
        containerRegisterStart.setVisibility(View.VISIBLE);

        // Only this case changes field visibility; otherwise the layout's own settings stay.
        if (Utils.isWKFlavor()) {
            etName.setVisibility(View.GONE);
            etSurname.setVisibility(View.GONE);

            etPassword.setVisibility(View.VISIBLE);

            passwordNote.setVisibility(View.VISIBLE);
        }

        setupStartLayoutLinks();

        // A new adapter is made each time the form is shown and is filled with the benefits
        // stored from the last draw call.
        mAdapter = new BenefitsAdapter(getContext());
        // benefits is null after draw received null; the new adapter then keeps its own empty
        // Benefits.
        if (benefits != null) {
            mAdapter.setBenefits(benefits);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds the underlined, clickable words in the text below the form from string resources, and
     * sets LinkMovementMethod on that view, without which taps on the ClickableSpans would not
     * reach their onClick.
     */
    private void setupStartLayoutLinks() {
        SpannableString text = new SpannableString(registerStartDatenTitle.getText());
        // The end is exclusive and set to length - 1, so the last character stays plain: a
        // 12-character title gets indices 0 to 10 underlined.
        text.setSpan(new UnderlineSpan(), 0, registerStartDatenTitle.getText().length() - 1, 0);
        registerStartDatenTitle.setText(text);

        registerStartDatenTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        String allText = getResources().getString(R.string.register_start_daten_below_string);
        String clickableWord1 = getResources().getString(R.string.register_start_daten_below_word1);
        String clickableWord2 = getResources().getString(R.string.register_start_daten_below_word2);

        // indexOf finds the first occurrence of each word; the text resource is expected to
        // contain both words.
        int clickWord1Start = allText.indexOf(clickableWord1);
        // Example: a 3-character word found at index 10 spans 10 to 13, end exclusive.
        int clickWord1End = clickWord1Start + clickableWord1.length();

        int clickWord2Start = allText.indexOf(clickableWord2);
        int clickWord2End = clickWord2Start + clickableWord2.length();

        SpannableString s = new SpannableString(allText);

        // 1. Click-Word1 underline
        s.setSpan(new UnderlineSpan(), clickWord1Start, clickWord1End, 0);
        // 2. Click-Word2 underline
        s.setSpan(new UnderlineSpan(), clickWord2Start, clickWord2End, 0);

        final ClickableSpan contactServiceClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                openBelowLink1InBrowser();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // linkColor is set before super because ClickableSpan.updateDrawState paints the
                // text in ds.linkColor and underlines it.
                ds.linkColor = getResources().getColor(R.color.nwz_blue);
                super.updateDrawState(ds);
            }
        };

        final ClickableSpan apiClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                openBelowLink2InBrowser();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.linkColor = getResources().getColor(R.color.nwz_blue);
                super.updateDrawState(ds);
            }
        };

        // 1. Click-Word1 Clickable
        s.setSpan(contactServiceClick, clickWord1Start, clickWord1End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 2. Click-Word2 Clickable
        s.setSpan(apiClick, clickWord2Start, clickWord2End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Set Behaviours
        registerStartDatenBelow.setMovementMethod(LinkMovementMethod.getInstance());
        // Set Text
        registerStartDatenBelow.setText(s);
    }

    /**
     * Builds the privacy panel text the same way as setupStartLayoutLinks, but returns early when
     * either word is missing, leaving the TextView's text as it was.
     */
    private void setupDatenchutzLayoutLinks(TextView layout) {
        String allText = getResources().getString(R.string.register_datenshutz_text);
        String clickableWord1 = getResources().getString(R.string.register_datenshutz_link_word1);
        String clickableWord2 = getResources().getString(R.string.register_datenshutz_link_word2);

        boolean containsWord1 = allText.contains(clickableWord1);
        boolean containsWord2 = allText.contains(clickableWord2);
        if (!containsWord1 || !containsWord2) return;

        int clickWord1Start = allText.indexOf(clickableWord1);
        int clickWord1End = clickWord1Start + clickableWord1.length();

        int clickWord2Start = allText.indexOf(clickableWord2);
        int clickWord2End = clickWord2Start + clickableWord2.length();

        SpannableString s = new SpannableString(allText);

        // 1. Click-Word1 underline
        s.setSpan(new UnderlineSpan(), clickWord1Start, clickWord1End, 0);
        // 2. Click-Word2 underline
        s.setSpan(new UnderlineSpan(), clickWord2Start, clickWord2End, 0);

        final ClickableSpan contactServiceClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                openDatenshutzLink1InBrowser();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Set before super so the link color is the one painted.
                ds.linkColor = getResources().getColor(R.color.nwz_blue);
                super.updateDrawState(ds);
            }
        };

        final ClickableSpan apiClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                openDatenshutzLink2InBrowser();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.linkColor = getResources().getColor(R.color.nwz_blue);
                super.updateDrawState(ds);
            }
        };

        // 1. Click-Word1 Clickable
        s.setSpan(contactServiceClick, clickWord1Start, clickWord1End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 2. Click-Word2 Clickable
        s.setSpan(apiClick, clickWord2Start, clickWord2End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Set Behaviours
        layout.setMovementMethod(LinkMovementMethod.getInstance());
        // Set Text
        layout.setText(s);
    }

    @Override
    public void onDestroyView() {
        presenter.detach();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter gets this fragment as its RegisterView on each start; onStop detaches it
        // again.
        presenter.attach(this);
    }

    @Override
    public void onStop() {
        presenter.detach();
        super.onStop();
    }

    @Override
    public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
        // The bar color is applied again each time progress is shown.
        LayoutUtils.setProgressColor(progressBar);
    }

    @Override
    public void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void openBelowLink1InBrowser() {
        // Each of the four link methods passes its fixed address to openLinkInBrowser.
        openLinkInBrowser("https://www.newspaper.example/agb/?view=frameless");
    }

    @Override
    public void openBelowLink2InBrowser() {
        openLinkInBrowser("https://www.newspaper.example/datenschutz/?view=frameless");
    }

    @Override
    public void openDatenshutzLink1InBrowser() {
        openLinkInBrowser("https://media.example/datenschutz/jca-werbeeinwilligung");
    }

    @Override
    public void openDatenshutzLink2InBrowser() {
        openLinkInBrowser("https://media.example/datenschutz/app");
    }

    /**
     * mAdapter exists here because onCreateView calls showStartLayout before onStart attaches the
     * presenter. On null, the field becomes null while the list on screen keeps its rows.
     */
    @Override
    public void draw(RegisterViewModel viewModel) {
        benefits = viewModel.getBenefits();
        if (benefits != null) {
            System.out.println("benefits:" + benefits.toString());
            mAdapter.setBenefits(benefits);
        } else {
            System.out.println("benefits: null");
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void goToRegisterSuccessScreen() {
        showSuccessLayout();
    }

    @Override
    public void showRegistrationErrorMsg(String errorMsg) {
        // A null message falls back to the register_error_unknown string.
        if (errorMsg != null) {
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getActivity(), getString(R.string.register_error_unknown), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void displayDialog(String message) {
        final FragmentActivity activity = getActivity();

        // No dialog is shown when the fragment has no activity.
        if (activity != null) {
            new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setNeutralButton(R.string.ok, null)
                    .create()
                    .show();
        }
    }

    /**
     * Opens url in the BaseActivity's web view fragment with an empty second argument; under any
     * other host, or when detached, nothing happens.
     */
    private void openLinkInBrowser(String url) {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).openWebviewFragment(url, "");
        }
    }
}
