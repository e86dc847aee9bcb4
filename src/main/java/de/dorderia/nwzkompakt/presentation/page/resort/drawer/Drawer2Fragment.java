/*
 * Fragment that fills the navigation drawer: a two-tab ViewPager2 fed from the activity-scoped
 * RessortActivityViewModel, a search field with voice input, a login button and a close button. A
 * DrawerPresenter is built in onCreate, attached in onStart and detached in onStop. Between
 * onResume and onPause it is also the listener for every control and for the drawer itself, and it
 * calls back through the DrawerView methods here. draw() decides what a selected menu entry does:
 * open a subresort, jump to a resort, push a child menu into the shared view model, or open a URL.
 * An Rx subscription keeps the login label in step with the user state. Navigation requests go to
 * the host activity, cast to BaseActivity or ResortActivity.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomEditText;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;
import de.dorderia.nwzkompakt.presentation.model.MenuViewModel;
import de.dorderia.nwzkompakt.presentation.page.monthpass.MonthPassActivity;
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity;
import de.dorderia.nwzkompakt.presentation.page.resort.RessortActivityViewModel;
import de.dorderia.nwzkompakt.presentation.type.MenuHierarchyState;
import de.dorderia.nwzkompakt.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observer;
import rx.Subscription;

public class Drawer2Fragment extends BaseFragment implements DrawerView {
    public static final String TAG = DrawerFragment.class.getCanonicalName();

    /**
     * Request code for the speech recognizer activity; onActivityResult only reads results that
     * carry this code.
     */
    private static final int REQUEST_CODE = 1002;

    /**
     * Created in onCreate and nulled in onDestroy. Its lifetime must span onCreateView, because
     * the pager adapter receives it, and every onResume/onPause pair, because it is registered as
     * a listener there.
     */
    private DrawerPresenter presenter;

    private RessortActivityViewModel ressortActivityViewModel;
    private DrawerViewpagerAdapter drawerViewpagerAdapter;

    private CustomEditText inputSearchField;
    private CustomTextView clickAreaLogin;
    private ImageView clickAreaClose;
    private ImageView clickAreaMicrophone;
    private DrawerLayout drawerLayout;

    /**
     * Observer and subscription are always set together by addObserver and cleared together by
     * removeObserver.
     */
    Observer<Boolean> loginStateObserver;
    Subscription subscribtionLoginState;

    public Drawer2Fragment() {
    }

    @Override
    public void onDestroy() {
        // The null check covers a presenter that was never created or was already released; the
        // reference is dropped so it is not kept past the fragment.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All dependencies come from the App component. The presenter is built here, before
        // onCreateView, because the view pager adapter is constructed with it.
        presenter = new DrawerPresenter(
                App.getComponent().getThreadingModule(),
                App.getComponent().getDataModule().getMenuAndLocalAreaUseCase(),
                App.getComponent().getDataModule().getSharedPreferencesRepository(),
                App.getComponent().getDataModule().getLoginFollowUseCase(),
                App.getComponent().getDataModule().getResortUseCase()
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drawer2, container, false);

        ViewPager2 viewPager = view.findViewById(R.id.view_pager2);
        // Swiping is disabled, so pages change only when a tab is tapped.
        viewPager.setUserInputEnabled(false);
        drawerViewpagerAdapter = new DrawerViewpagerAdapter(presenter);
        viewPager.setAdapter(drawerViewpagerAdapter);
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        // The tab at position 0 gets the first label and every other position gets the second;
        // attach() creates one tab per adapter page.
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(position == 0 ? "RESSORTS" : "EINSTELLUNGEN")
        ).attach();

        // Scoped to the activity, so when draw() calls setDrawerState on it, this observer hands
        // the new menu to the adapter. Observation is bound to the view lifecycle and ends when
        // the view is destroyed.
        ressortActivityViewModel = new ViewModelProvider(requireActivity()).get(RessortActivityViewModel.class);
        ressortActivityViewModel.getDrawerState().observe(getViewLifecycleOwner(), drawerViewModel -> {
            drawerViewpagerAdapter.setData(drawerViewModel);
        });

        inputSearchField = view.findViewById(R.id.search_input);
        clickAreaMicrophone = view.findViewById(R.id.search_click_area_microphone);
        clickAreaLogin = view.findViewById(R.id.click_area_login);
        clickAreaClose = view.findViewById(R.id.click_area_close);
        // The drawer layout belongs to the host activity, not to this fragment's view; the
        // presenter is added as its drawer listener in onResume.
        drawerLayout = getActivity().findViewById(R.id.drawer_layout);

        return view;
    }

    /**
     * Does nothing when there is no subscription, so it can run before every addObserver and keeps
     * at most one subscription alive.
     */
    private void removeObserver() {
        if(null != subscribtionLoginState) {
            subscribtionLoginState.unsubscribe();
            subscribtionLoginState = null;
            loginStateObserver = null;
        }
    }

    /**
     * The observer only updates the login label; completion and errors are printed to standard
     * output and change nothing else. The returned Subscription is stored so removeObserver can
     * end it.
     */
    private void addObserver() {
        loginStateObserver = new Observer<Boolean>() {
            @Override
            public void onCompleted() {
                System.out.println("Subscriber1 completed");
            }

            @Override
            public void onError(final Throwable e) {
                System.out.println("error");
            }

            @Override
            public void onNext(final Boolean aBoolean) {
                // true sets the logout label and false sets the login label, the same mapping
                // drawHeader uses.
                if (aBoolean) {
                    clickAreaLogin.setText(getString(R.string.logout));
                } else {
                    clickAreaLogin.setText(getString(R.string.login));
                }
            }
        };
        subscribtionLoginState = App.getComponent().getDataModule().getObserverRepository().observeUserState(loginStateObserver);
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);

        // The subscription is rebuilt both on attach and on every start; removing it first stops a
        // second subscription from stacking up.
        removeObserver();
        addObserver();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with detach in onStop, so the presenter is attached only while the fragment is
        // started.
        presenter.attach(this);

        removeObserver();
        addObserver();
    }

    @Override
    public void onDetach() {
        removeObserver();

        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each listener set here is cleared in onPause, so the presenter gets input only while the
        // fragment is resumed. The text watcher has to be removed by reference because
        // addTextChangedListener adds watchers instead of replacing them.
        clickAreaMicrophone.setOnClickListener(presenter);
        inputSearchField.addTextChangedListener(presenter);
        inputSearchField.setOnEditorActionListener(presenter);
        clickAreaLogin.setOnClickListener(presenter);
        clickAreaClose.setOnClickListener(presenter);
        drawerLayout.addDrawerListener(presenter);
    }

    @Override
    public void onPause() {
        clickAreaMicrophone.setOnClickListener(null);
        inputSearchField.removeTextChangedListener(presenter);
        inputSearchField.setOnEditorActionListener(null);
        clickAreaLogin.setOnClickListener(null);
        clickAreaClose.setOnClickListener(null);
        drawerLayout.removeDrawerListener(presenter);

        super.onPause();
    }

    @Override
    public void onStop() {
        // Detaching the presenter and ending the subscription here is undone by onStart.
        presenter.detach();

        removeObserver();

        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Requires our request code, RESULT_OK and a data intent. The first entry of
        // EXTRA_RESULTS, the recognizer's top match, is handed to the presenter.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && intent != null) {
            ArrayList<String> result = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            presenter.setSearchText(result.get(0));
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void refresh() {
        // Attaches the presenter again without detaching it first.
        presenter.attach(this);
    }

    @Override
    public void reload() {

    }

    @Override
    public void draw(final MenuViewModel menuViewModel) {
        // Worked cases: OPEN_SUBRESORT_IN_FRAGMENT closes the drawer, opens the subresort and
        // records the flag. Otherwise a non-empty resortIdToOpen, such as "42", goes to that
        // resort. With "" or null and a non-null menuItemList, the menu is published to the view
        // model. With both missing, the item's URL opens in the browser.
        if (menuViewModel.menuHierarchyState == MenuHierarchyState.OPEN_SUBRESORT_IN_FRAGMENT) {
            toggleDrawer();
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if (baseActivity != null) {
                baseActivity.openSubResortFragment(menuViewModel.resortIdToOpen);
            }
            // apply() writes to the "lastOpenedResort" preferences file asynchronously. The flag
            // records that the last resort opened was a subresort.
            SharedPreferences.Editor preferencesEditor = Utils.getSharedPreferences("lastOpenedResort").edit();
            preferencesEditor.putBoolean("isTheLastResortSubResort", true);
            preferencesEditor.apply();

        } else {

            // The login label is refreshed from the item's credential flag before any navigation.
            drawHeader(menuViewModel);

            // A null id and an empty id both count as having no resort to open.
            boolean useVirtualResortInDrawer = menuViewModel.resortIdToOpen != null && !menuViewModel.resortIdToOpen.isEmpty();
            if (useVirtualResortInDrawer) {

                BaseActivity baseActivity = (BaseActivity) getActivity();
                if (baseActivity != null) {
                    // Open subresort fragments are closed before switching resorts, and goToResort
                    // closes the covering fragments as well.
                    baseActivity.closePreviouslyOpenedSubresortFragments();
                }

                goToResort(menuViewModel.resortIdToOpen);
            } else {
                if (hasChildren(menuViewModel)) {
                    ressortActivityViewModel.setDrawerState(menuViewModel);
                } else {
                    openItemUrl(menuViewModel);
                }
            }
        }

    }

    @Override
    public void openLoginFragment() {
        // getActivity() is null once the fragment is detached, so the drawer toggle and the login
        // screen are skipped in that case.
        ResortActivity resortActivity = (ResortActivity) getActivity();
        if (resortActivity != null) {
            resortActivity.toggleDrawer();
            resortActivity.openLoginFragment();
        }
    }

    @Override
    public void openSpecialLoginFragment() {
        ResortActivity resortActivity = (ResortActivity) getActivity();
        if (resortActivity != null) {
            resortActivity.toggleDrawer();
            resortActivity.openSpecialLoginFragment();
        }
    }

    /**
     * These marking methods are empty here, so presenter calls to them have no effect in this
     * fragment.
     */
    @Override
    public void markItem(final String title) {

    }

    @Override
    public void markItem(final DrawerListAdapter.MenuItemViewHolder holder) {

    }

    @Override
    public void markItem() {

    }

    public void disableAllMarkings(List<NavDrawerItem> navDrawerItems) {

    }

    @Override
    public void disableAllMarkings() {

    }

    @Override
    public void openInBrowser(final String url) {
        final BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            baseActivity.openBrowser(url);
        }
    }

    /**
     * The caller's forceInApp is passed through; the middle argument is fixed to true.
     */
    @Override
    public void openWebsiteFragmentOutsideThePager(final String url, boolean forceInApp) {
        final BaseActivity baseActivity = (BaseActivity) getActivity();

        if (baseActivity != null) {
            baseActivity.openWebsiteFragmentOutsideThePager(url, true, forceInApp);
        }
    }

    @Override
    public void goToResort(final String resortId) {
        // Covering fragments are closed first so the resort page opened next is visible.
        closeFragments();

        final ResortActivity activity = (ResortActivity) getActivity();
        if (activity != null) {
            activity.openResortPage(resortId);
        }
    }

    @Override
    public void closeFragments() {
        final ResortActivity resortActivity = (ResortActivity) getActivity();
        if (resortActivity != null) {
            resortActivity.closeFragmentsThatCouldCoverResorts();
            resortActivity.closePreviouslyOpenedSubresortFragments();
        }
    }

    @Override
    public void startSpeechRecognition() {
        // Free-form language model with the device's default locale and a prompt from resources.
        // If no activity can handle the intent, the presenter is told instead of the recognizer
        // being launched.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));

        if (speechRecognitionIsSupported(intent)) {
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            presenter.speechRecognitionError();
        }
    }

    @Override
    public void setVoiceSearchText(final String result) {
        // Writing the field fires the presenter's text watcher while it is registered between
        // onResume and onPause.
        inputSearchField.setText(result);
    }

    @Override
    public void onSpeechRecognitionError() {
        // Shown with a short duration and fixed, untranslated text.
        Toast.makeText(getActivity(), "Speech recognition not supported", Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets the login button text depending on the user's credentials.
     *
     * @param item drawer menu item
     */
    private void drawHeader(MenuViewModel item) {
        if (item.userHasValidCredentials) {
            clickAreaLogin.setText(getString(R.string.logout));
        } else {
            clickAreaLogin.setText(getString(R.string.login));
        }
    }

    /**
     * A non-null list counts as having children even when it is empty.
     */
    private boolean hasChildren(MenuViewModel item) {
        // has children
        return (item.menuItemList != null);
    }

    private boolean speechRecognitionIsSupported(Intent intent) {
        // queryIntentActivities with flags 0 lists the activities that can resolve the intent; an
        // empty list means none can.
        return getActivity().getPackageManager().queryIntentActivities(intent, 0).size() > 0;
    }

    private void openItemUrl(MenuViewModel item) {
        // open in browser
        String url = item.url;
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.openBrowser(url);
    }

    @Override
    public void openMonthPassActivity() {
        Intent monthPassActivityIntent = new Intent(getActivity(), MonthPassActivity.class);
        startActivity(monthPassActivityIntent);
    }

    @Override
    public void openPushSettingsFragment() {
        // The instanceof check guards the cast and skips the action when the activity is missing
        // or of another type; the drawer is closed before the push inbox opens.
        if (getActivity() instanceof ResortActivity) {
            this.toggleDrawer();
            ((ResortActivity) getActivity()).openPushInbox();
        }
    }

    @Override
    public void openConsentScreen() {
        Context context = getContext();

        if (context != null) {
            // Opens the consent screen with the fragment's context and the fixed arguments null
            // and false; nothing happens once the fragment has no context.
            App
                    .getComponent()
                    .getDataModule()
                    .getConsentManagement()
                    .openConsentScreen(context, null, false);
        }
    }

    @Override
    public void openTrackingFragment() {
        ResortActivity resortActivity = (ResortActivity) getActivity();
        if (resortActivity != null) {
            resortActivity.toggleDrawer();
            // The app bar and bottom bar are hidden before the tracking fragment opens.
            resortActivity.hideAppBar();
            resortActivity.hideBottomBar();
            resortActivity.openDrawerTrackingFragment();
        }
    }

    @Override
    public void openStartListConfigurationFragment() {
        ResortActivity resortActivity = (ResortActivity) getActivity();

        if (resortActivity != null) {
            resortActivity.toggleDrawer();
            resortActivity.openStartListConfigurationFragment();
        }
    }

    @Override
    public void showTrialInfoAlert() {
        showTrialAlert();
    }

    @Override
    public void endTrialNow() {

    }

    @Override
    public void reenableTrial() {

    }

    @Override
    public void switchEnvironment(int environment) {

    }

    @Override
    public void openSearchResultFragment() {
        // The drawer is toggled before the activity check; toggleDrawer does its own null check.
        this.toggleDrawer();

        final FragmentActivity baseActivity = getActivity();
        if (baseActivity != null) {

            ((BaseActivity) baseActivity).closePreviouslyOpenedSubresortFragments();

            final ResortActivity resortActivity = (ResortActivity) baseActivity;
            resortActivity.openSearchResultFragment();
        }
    }

    @Override
    public void toggleDrawer() {
        final ResortActivity resortActivity = (ResortActivity) getActivity();
        if (resortActivity != null) {
            resortActivity.toggleDrawer();
        }
    }

    @Override
    public void openPushOverviewFragment() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.openPushOverviewFragment();
        }
    }

    @Override
    public void openSubscriptionOverviewFragment() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.openSubscriptionOverviewFragment();
        }
    }

    @Override
    public void restartApp() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.openResortsWithClearTop();
        }
    }

    @Override
    public void openRegistrationInBrowser() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.openRegistrationInBrowser();
        }
    }

    @Override
    public void alertPopup() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            baseActivity.alertPopup();
        }
    }

    @Override
    public void showTooltip() {

    }

    @Override
    public void showError() {

    }

    @Override
    public int getInputNameHashCode() {
        // Returns the hash of the current search text, or 0 when the field or its text is null.
        if(inputSearchField!=null) {
            if(inputSearchField.getText()!=null) {
                return inputSearchField.getText().hashCode();
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public void sendFeedbackEmail() {

    }

}
