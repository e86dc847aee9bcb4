/*
 * Shows the paywall in front of an article and lets the user log in, register, buy a month pass or
 * reset a password. The layout is picked once in onCreateView from the stored subscription flag
 * and user id. Each onResume wires the buttons and subscribes to two repository streams:
 * login-state changes and the continue-reading-after-paywall state. A login or an allowed-reading
 * event publishes the result back to the repository and then calls finish(), which unsubscribes
 * and resets the article-count state. A remote config flag can make onCreate call finish()
 * straight away.
 */
package de.dorderia.nwzkompakt.presentation.page.paywall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.audio_player.util.PlayerVisibilityManager;
import de.dorderia.nwzkompakt.component.module.CustomisableTracking;
import de.dorderia.nwzkompakt.data.repository.firebase.config.FirebaseConfig;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.page.monthpass.MonthPassFragment;
import de.dorderia.nwzkompakt.presentation.page.onboarding.login.LoginFragmentV2;
import de.dorderia.nwzkompakt.presentation.page.resort.register.RegisterFragment;

import rx.Observer;
import rx.Subscription;

import timber.log.Timber;

@SuppressWarnings("ALL")
public class PaywallFragment extends BaseFragment {
    public static final String TAG = PaywallFragment.class.getSimpleName();
    private View buttonClose;
    private TextView buttonLogin;
    private TextView buttonRegister = null;
    private View buttonBuyPass;
    private View buttonForgetPass;
    private TextView title = null;
    private TextView textOder = null;
    private View root = null;
    /**
     * Replaced with a new observer on every addObserver call; its subscription is kept in
     * subscribtionLoginState.
     */
    Observer<Boolean> loginStateObserver;
    /**
     * Created only while null; removeObserver clears it, so the next onResume subscribes again.
     */
    private Observer<Boolean> articleContinueReadingObserver;
    Subscription subscribtionLoginState;
    private Subscription subscriptionArticleContinueReadingObserver;

    public PaywallFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With the paywall switched off remotely, finish() runs before any subscription exists, so
        // here it only resets the article-count state.
        if (isPaywallDisabled()) {
            finish();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bottom navigation visibility for the paywall screen is applied after a one-second delay
        // on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(
                () -> PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.PAYWALL),
                1000
        );
        CustomisableTracking.INSTANCE.trackScreenPaywall();
    }

    /**
     * Returns false, which keeps the paywall active, when the config is null or reading it throws.
     */
    private boolean isPaywallDisabled() {
        try {
            FirebaseConfig firebaseconfig = App.getComponent().getDataModule().getFirebaseRepository().getFirebaseData().config;
            if (firebaseconfig != null) {
                return firebaseconfig.getDeactivatePaywall();
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = root = inflater.inflate(R.layout.fragment_paywall, container, false);
        buttonClose = view.findViewById(R.id.paywall_button_close);
        buttonLogin = view.findViewById(R.id.paywall_buton_login);
        title = view.findViewById(R.id.paywall_title);
        buttonBuyPass = view.findViewById(R.id.paywall_button_buy);
        buttonForgetPass = view.findViewById(R.id.paywall_forget_pass);

        showProperLayout();

        return view;
    }

    private void showProperLayout() {
        boolean isSubscribed = App.getComponent().getDataModule().getSharedPreferencesRepository().getBooleanSynchronously("nwz.user.issubscribed");

        String nwzuserid = App.getComponent().getDataModule().getSharedPreferencesRepository().getStringSynchronously("nwz.user.id");
        // Signed in means a stored id that is non-null, non-empty and not the key-not-found marker
        // string.
        boolean isSignedIn = (nwzuserid != null && nwzuserid.length() > 0 && (!nwzuserid.contentEquals("nwz.shared.preferences.keyNotFound")));

        // Three layouts: subscribed hides the login button; signed in but not subscribed shows the
        // second login label; anyone else gets the first label plus the register button and the
        // 'oder' text, with the forgot-password link hidden.
        if (isSubscribed == true) {
            buttonLogin.setVisibility(View.GONE);
        } else {
            if (isSignedIn == true) {
                buttonLogin.setText(R.string.paywall_button_login_2);
                title.setText(R.string.paywall_header2);
            } else {
                // not signed in: offer registration as well
                buttonLogin.setText(R.string.paywall_button_login_1);

                // The register button is only looked up in this branch, so buttonRegister stays
                // null in the others and onResume skips its listener.
                buttonRegister = root.findViewById(R.id.paywall_button_register);
                textOder = root.findViewById(R.id.paywall_oder_text);
                title.setText(R.string.paywall_header2);
                buttonRegister.setVisibility(View.VISIBLE);
                textOder.setVisibility(View.VISIBLE);

                buttonForgetPass.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Listeners are set again on every resume, and only the close listener is removed in
        // onPause.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // Pops the top back stack entry and then also sends a back press to the
                    // activity.
                    getActivity().getSupportFragmentManager().popBackStack();
                    getActivity().onBackPressed();
                }
            }
        });
        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login screen opens only when the host is a BaseActivity, but the click is
                // tracked in either case.
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).openFragmentInMainFullscreenContainer(LoginFragmentV2.Companion.newInstance(false, false, "", ""));
                }
                CustomisableTracking.INSTANCE.trackPaywallClick("anmelden");
            }
        });
        buttonBuyPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).openFragmentInMainFullscreenContainer(new MonthPassFragment());
                }
                CustomisableTracking.INSTANCE.trackPaywallClick("monatspass kaufen");
            }
        });
        buttonForgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = "https://login.newspaper.example/frontend/password.php";
                // The password-reset page opens in another app through an ACTION_VIEW intent.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        if (buttonRegister != null) {
            buttonRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).openFragmentInMainFullscreenContainer(RegisterFragment.newInstance(false));
                    }
                    CustomisableTracking.INSTANCE.trackPaywallClick("registrieren");
                }
            });
        }
        // Subscriptions are refreshed on each resume; addObserver keeps repeats from stacking.
        addObserver();
    }


    public void openSignUpFragment() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).openFragmentInMainFullscreenContainer(RegisterFragment.newInstance(false));
        }
    }

    /**
     * Only a true result ends the paywall; a false one leaves it open.
     */
    public void closeLoginV2Fragment(Boolean userLoggedin) {
        if (userLoggedin == true) {
            finish();
        }
    }

    private void closeNotContinue() {
        Timber.d("close() articleContinueReading: Do NOT Continue Reading");

        // The continue-reading-on-close channel and the continue-reading-after-paywall state both
        // receive false before the observers are removed.
        Boolean allowReadingArticle = false;
        App.getComponent().getDataModule().getObserverRepository().pcePaywallPageClosedContinueReading(allowReadingArticle);
        App.getComponent().getDataModule().getObserverRepository().myContinueReadingAfterPaywallState(allowReadingArticle);
        finish();
    }

    private void closeContinue() {
        Timber.d("close() articleContinueReading: Do Continue Reading");

        // Publishes true on the same state that articleContinueReadingObserver watches; finish()
        // then removes that subscription.
        App.getComponent().getDataModule().getObserverRepository().myContinueReadingAfterPaywallState(true);
        finish();
    }

    /**
     * Does not pop or remove the fragment: it unsubscribes both streams and publishes a null
     * article-count state.
     */
    public void finish() {
        removeObserver();
        App.getComponent().getDataModule().getObserverRepository().myArticleCountChangedState(null);
    }

    @Override
    public void onDestroy() {
        // Subscriptions are also dropped on destroy, covering the case where finish() never ran.
        removeObserver();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        buttonClose.setOnClickListener(null);
        super.onPause();
    }

    /**
     * The login subscription is unsubscribed but not nulled, while the reading observer and its
     * subscription are cleared so that addObserver recreates them.
     */
    private void removeObserver() {
        if (subscribtionLoginState != null) {
            subscribtionLoginState.unsubscribe();
        }

        if (subscriptionArticleContinueReadingObserver != null) {
            subscriptionArticleContinueReadingObserver.unsubscribe();
            subscriptionArticleContinueReadingObserver = null;
        }
        articleContinueReadingObserver = null;
    }

    private void addObserver() {
        loginStateObserver = new Observer<Boolean>() {
            @Override
            public void onNext(Boolean userLoggedIn) {
                Timber.d("loginStateObserver %s", userLoggedIn);
                // true means the user logged in, so the paywall closes and the article may be
                // read; false closes it and blocks reading.
                if (userLoggedIn == true) {
                    closeContinue();
                } else {
                    closeNotContinue();
                }
            }

            @Override
            public void onError(Throwable e) {
                System.out.println("error");
            }

            @Override
            public void onCompleted() {
                System.out.println("loginStateSubscriber completed");
            }

        };
        // Unsubscribing the previous login subscription first keeps at most one active, since this
        // runs on every resume.
        if (subscribtionLoginState != null) {
            subscribtionLoginState.unsubscribe();
        }
        subscribtionLoginState = App.getComponent().getDataModule().getObserverRepository().observeUserState(loginStateObserver);

        // The null check keeps repeated resumes from stacking subscriptions to the reading state.
        if (articleContinueReadingObserver == null) {
            Timber.d("addObserver: articleContinueReadingObserver");
            articleContinueReadingObserver = new Observer<Boolean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Boolean isReadingAllowed) {
                    Timber.d("articleContinueReadingObserver Observer onNext: readingAllowed=%s", isReadingAllowed);
                    // A false value leaves the paywall open; only true closes it.
                    if (!isReadingAllowed) {
                        return;
                    }

                    closeContinue();
                }
            };
            subscriptionArticleContinueReadingObserver = App.getComponent().getDataModule()
                    .getObserverRepository().observeMyContinueReadingAfterPaywallState(articleContinueReadingObserver);
        }
    }
}
