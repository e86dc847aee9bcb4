/*
 * Acts as the navigation drawer's view. It inflates the drawer layout, connects the search field,
 * microphone, login and close controls to a DrawerPresenter, and renders each MenuViewModel the
 * presenter hands to draw. The presenter is built in onCreate, attached in onStart and detached in
 * onStop and onDestroy. Input listeners are registered in onResume and removed in onPause, so the
 * presenter only gets input while the drawer is resumed. A login-state subscription is rebuilt in
 * onAttach and onStart and disposed in onStop and onDetach, which keeps the login button text
 * current. Most navigation requests are forwarded to the hosting activity, cast to BaseActivity or
 * ResortActivity, and most of them do nothing when no activity is attached.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.Constants;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomEditText;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;
import de.dorderia.nwzkompakt.presentation.model.MenuViewModel;
import de.dorderia.nwzkompakt.presentation.page.monthpass.MonthPassFragment;
import de.dorderia.nwzkompakt.presentation.page.onboarding.loginv2_success.TrialHelper;
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity;
import de.dorderia.nwzkompakt.presentation.type.MenuHierarchyState;
import de.dorderia.nwzkompakt.util.PushUtils;
import de.dorderia.nwzkompakt.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import rx.Observer;
import rx.Subscription;

public class DrawerFragment extends BaseFragment implements DrawerView {

    public final static String TAG = DrawerFragment.class.getName();

    private RecyclerView ressortsRecyclerView;

    private RecyclerView settingsRecyclerView;

    private ImageView drawerImage;

    private CustomEditText inputSearchField;

    private ImageView clickAreaMicrophone;

    private DrawerLayout drawerLayout;

    private TabHost tabhost;

    private TabWidget tabWidget;

    private CustomTextView clickAreaLogin;

    private ImageView clickAreaClose;

    /**
     * Both adapters stay null until the first drawMenu call creates them, so the marking methods
     * below must only run after a menu has been drawn.
     */
    private DrawerListAdapter ressortsAdapter;

    private DrawerListAdapter settingsAdapter;

    /**
     * Null again after onDestroy; created once per fragment instance in onCreate.
     */
    private DrawerPresenter presenter;

    public static Fragment newInstance() {
        Bundle args = new Bundle();
        Fragment fragment = new DrawerFragment();
        // The arguments bundle is empty; the fragment takes no parameters.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // The null check and reset make this safe if the presenter was already released, and they
        // drop the reference so the presenter can be collected.
        if(presenter != null) {
            presenter.detach();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All collaborators come from the application component, so the presenter shares the same
        // repositories and threading setup as the rest of the app.
        presenter = new DrawerPresenter(App.getComponent().getThreadingModule(),
                App.getComponent().getDataModule().getMenuAndLocalAreaUseCase(),
                App.getComponent().getDataModule().getSharedPreferencesRepository(),
                App.getComponent().getDataModule().getLoginFollowUseCase(),
                App.getComponent().getDataModule().getResortUseCase());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drawer, container, false);

        drawerImage = view.findViewById(R.id.drawer_img);
        tabhost = view.findViewById(android.R.id.tabhost);
        // Both recycler views are looked up through the tab host because they sit inside its tab
        // content.
        ressortsRecyclerView = tabhost.findViewById(R.id.ressortsRecyclerView);
        settingsRecyclerView = tabhost.findViewById(R.id.settingsRecyclerView);
        inputSearchField = view.findViewById(R.id.search_input);
        clickAreaMicrophone = view.findViewById(R.id.search_click_area_microphone);
        tabWidget = view.findViewById(android.R.id.tabs);
        clickAreaLogin = view.findViewById(R.id.click_area_login);
        clickAreaClose = view.findViewById(R.id.click_area_close);
        // The drawer layout belongs to the activity, not to this fragment's view, so the activity
        // layout must contain drawer_layout or the listener calls in onResume and onPause fail.
        drawerLayout = getActivity().findViewById(R.id.drawer_layout);
        FragmentActivity activity = getActivity();
        if(activity!=null) {
            // The presenter is handed to the tab setup as well, so tab handling and list clicks go
            // to the same object.
            TabUtils.initTabHost(tabhost, activity, presenter);
        }
        return view;
    }

    /**
     * Non-null only while a login-state subscription is active; removeObserver uses this as its
     * "is subscribed" flag.
     */
    Subscription subscribtionLoginState;

    Observer<Boolean> loginStateObserver;

    /**
     * Clears the observer only when a subscription exists, so calling this twice or before any
     * subscribe is harmless.
     */
    private void removeObserver() {
        if (subscribtionLoginState != null) {
            subscribtionLoginState.unsubscribe();
            subscribtionLoginState = null;
            loginStateObserver = null;
        }
    }

    private void addObserver() {
        loginStateObserver = new Observer<Boolean>() {
            @Override
            public void onNext(Boolean isLoggedIn) {
                if(isLoggedIn) {
                    // A logged-in user sees "logout" and anyone else sees "login"; drawHeader
                    // applies the same rule from the view model.
                    clickAreaLogin.setText(getString(R.string.logout));
                } else {
                    clickAreaLogin.setText(getString(R.string.login));
                }
            }
            @Override
            public void onError(Throwable e) {
                System.out.println("error");
            }
            @Override
            public void onCompleted() {
                System.out.println("Subscriber1 completed");
            }
        };
        // observeUserState returns the Subscription that removeObserver later cancels.
        subscribtionLoginState = App.getComponent().getDataModule().getObserverRepository().observeUserState(loginStateObserver);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Removing first keeps onAttach and onStart, which both subscribe, from leaving two live
        // subscriptions that would each update the button.
        removeObserver();
        addObserver();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-attaches on every start because onStop detaches; refresh uses the same call.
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
        // The presenter implements every listener interface used here: click, text watcher, editor
        // action and drawer listener.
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
        // TextWatchers accumulate rather than replace, so without this removal each resume would
        // add another watcher and the presenter would see every edit several times.
        inputSearchField.removeTextChangedListener(presenter);
        inputSearchField.setOnEditorActionListener(null);
        clickAreaLogin.setOnClickListener(null);
        clickAreaClose.setOnClickListener(null);
        drawerLayout.removeDrawerListener(presenter);
        super.onPause();
    }

    @Override
    public void onStop() {
        // Detaching here pairs with the attach in onStart; onDestroy detaches again only as a
        // fallback.
        presenter.detach();
        removeObserver();
        super.onStop();
    }

    /**
     * The request code matches the one passed to startActivityForResult in
     * startSpeechRecognition. The first recognition result is taken as the best match and becomes
     * the search text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == DrawerPresenter.SPEECH_RECOGNITION_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            presenter.setSearchText(result.get(0));
        }
        // The superclass is called for every result, including the speech result handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void refresh() {
        // Re-attaching the same view to the presenter is the only thing refresh does.
        presenter.attach(this);
    }

    @Override
    public void draw(MenuViewModel model) {

        // Cases are checked in order. An OPEN_SUBRESORT_IN_FRAGMENT state opens the subresort and
        // stops. Otherwise a non-empty resortIdToOpen navigates to that resort. Otherwise a model
        // with a menu list draws the menu, and one without a list opens its url. For example,
        // state EXPAND_SUBLIST with resortIdToOpen empty and a list present ends in drawMenu.
        if (model.menuHierarchyState == MenuHierarchyState.OPEN_SUBRESORT_IN_FRAGMENT) {
            toggleDrawer();
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if(baseActivity!=null) {
                baseActivity.openSubResortFragment(model.resortIdToOpen);
            }
            SharedPreferences prefs;
            // Records that the last opened resort was a subresort; the flag is only ever set to
            // true here.
            prefs = Utils.getSharedPreferences("lastOpenedResort");                                     // load
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("isTheLastResortSubResort", true);
            edit.apply();
            return;
        }

        // The header is updated for every state except the subresort case above, which returns
        // before reaching it.
        drawHeader(model);

        if (model.resortIdToOpen != null && !model.resortIdToOpen.isEmpty()) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if(baseActivity!=null) {
                // Subresort fragments are closed here and again inside goToResort via
                // closeFragments.
                baseActivity.closePreviouslyOpenedSubresortFragments();
            }
            goToResort(model.resortIdToOpen);
            return;
        }


        if(hasChildren(model)) {
            drawMenu(model);
        } else {
            openItemUrl(model);
        }
    }

    private void drawHeader(MenuViewModel model) {
        if(model.userHasValidCredentials) {
            clickAreaLogin.setText(getString(R.string.logout));
        } else {
            clickAreaLogin.setText(getString(R.string.login));
        }

    }

    private boolean isSublist(MenuViewModel model) {
        boolean isSublist = model.menuHierarchyState == MenuHierarchyState.EXPAND_SUBLIST;
        return isSublist;
    }

    private boolean hasChildren(MenuViewModel model) {
        // Only checks for a non-null list, so an empty list still counts as having children and is
        // drawn as an empty menu.
        boolean hasChildren = model.menuItemList!=null;
        return hasChildren;
    }

    @Override
    public void markItem(String name) {
        // Every marking call goes to the ressorts list only; the settings list is never marked.
        ressortsAdapter.markItem(ressortsRecyclerView, name);
    }

    @Override
    public void markItem(DrawerListAdapter.MenuItemViewHolder itemViewHolder) {
        ressortsAdapter.markItem(ressortsRecyclerView, itemViewHolder);
    }

    @Override
    public void disableAllMarkings() {
        ressortsAdapter.disableAllMarkings();
    }

    /**
     * Not part of DrawerView; drawMenu uses it to reset markings against the new sublist before
     * showing it.
     */
    public void disableAllMarkings(List<NavDrawerItem> newMenuItemList) {
        ressortsAdapter.disableAllMarkings(newMenuItemList);
    }

    @Override
    public void markItem() {
        ressortsAdapter.markItem();
    }
    @Override
    public void openInBrowser(String url) {

        BaseActivity baseActivity = (BaseActivity) getActivity();
        if(baseActivity!=null) {
            baseActivity.openBrowser(url);
        }
    }

    @Override
    public void goToResort(String url) {
        // Covering fragments are closed first so the resort page opened next is visible.
        closeFragments();
        ResortActivity resortActivity = (ResortActivity) getActivity();
        if(resortActivity!=null) {
            // draw passes a resort id here, so the parameter holds whatever identifier
            // openResortPage expects, not necessarily a URL.
            resortActivity.openResortPage(url);
        }
    }

    @Override
    public void closeFragments() {
        ResortActivity resortActivity = (ResortActivity) getActivity();
        if(resortActivity!=null) {
            resortActivity.closeFragmentsThatCouldCoverResorts();
            resortActivity.closePreviouslyOpenedSubresortFragments();
        }
    }

    @Override
    public void startSpeechRecognition() {
        // Free-form model with the device locale and a prompt string; the result comes back in
        // onActivityResult under the same request code.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        if (speechRecognitionIsSupported(intent)) {
            startActivityForResult(intent, DrawerPresenter.SPEECH_RECOGNITION_REQUEST_CODE);
        } else {
            // When no app can handle the intent, the presenter is told instead of starting an
            // activity, which lets it route the error back to onSpeechRecognitionError.
            presenter.speechRecognitionError();
        }
    }

    @Override
    public void setVoiceSearchText(String voiceSearchText) {
        inputSearchField.setText(voiceSearchText);
    }

    @Override
    public void onSpeechRecognitionError() {
        // The message is a hard-coded English string, not a resource.
        Toast.makeText(getActivity(), "Speech recognition not supported", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openLoginFragment() {
        ResortActivity resortActivity = (ResortActivity) getActivity();
        if(resortActivity!=null) {
            // The drawer is toggled before the login screen opens so the screen is not hidden
            // behind it.
            resortActivity.toggleDrawer();
            resortActivity.openLoginFragmentV2(false, "", "");
        }
    }

    @Override
    public void openSpecialLoginFragment() {
        ResortActivity resortActivity = (ResortActivity) getActivity();
        if(resortActivity!=null) {
            resortActivity.toggleDrawer();
            resortActivity.openSpecialLoginFragment();
        }
    }

    @Override
    public void alertPopup() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if(baseActivity!=null) {
            baseActivity.alertPopup();
        }
    }

    @Override
    public void openConsentScreen() {
        Context context = getContext();
        if(context!=null) {
            App.getComponent().getDataModule().getConsentManagement().openConsentScreen(context, null, false);
        }
    }

    @Override
    public void openTrackingFragment() {
        ResortActivity resortActivity = (ResortActivity) getActivity();
        if(resortActivity!=null) {
            resortActivity.toggleDrawer();
            resortActivity.hideAppBar();
            resortActivity.hideBottomBar();
            resortActivity.openDrawerTrackingFragment();
        }
    }

    @Override
    public void openMonthPassActivity() {
        // Uses an instanceof check, so a detached fragment or a different host activity does
        // nothing.
        if (getActivity() instanceof ResortActivity) {
            ((ResortActivity)getActivity()).closeDrawers();
            ((ResortActivity)getActivity()).openFragmentInMainFullscreenContainer(new MonthPassFragment());
        }
    }

    @Override
    public void openPushSettingsFragment() {
        // requireActivity throws if the fragment is not attached, unlike the null checks
        // elsewhere.
        FragmentActivity activity = requireActivity();
        if(activity instanceof ResortActivity) {
            toggleDrawer();
            // If notifications are disabled at the OS level, the user is sent to system settings
            // instead of the in-app push settings.
            if(!PushUtils.areNotificationsEnabledInOS(activity)) {
                ((ResortActivity)activity).goToNotificationOsSettings();
            } else {
                ((ResortActivity)activity).openNotificationSetting();
            }
        }
    }

    @Override
    public void openSearchResultFragment() {
        // The drawer is toggled before the attach check; toggleDrawer does its own null check.
        toggleDrawer();
        FragmentActivity activity = getActivity();
        if(activity!=null) {
            ((BaseActivity)activity).closePreviouslyOpenedSubresortFragments();
            ResortActivity resortActivity = (ResortActivity) getActivity();
            resortActivity.openSearchResultFragment();
        }
    }

    @Override
    public void toggleDrawer() {
        ResortActivity resortActivity = (ResortActivity) getActivity();
        if(resortActivity!=null) {
            resortActivity.toggleDrawer();
        }
    }

    /**
     * These DrawerView callbacks have no effect in this view.
     */
    @Override
    public void reload() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showTooltip() {
    }

    @Override
    public void openPushOverviewFragment() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if(baseActivity!=null) {
            baseActivity.openPushOverviewFragment();
        }
    }

    @Override
    public void sendFeedbackEmail() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).sendFeedbackViaEmail();
        }
    }

    @Override
    public void openSubscriptionOverviewFragment() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if(baseActivity!=null) {
            baseActivity.openSubscriptionOverviewFragment();
        }
    }

    @Override
    public void restartApp() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if(baseActivity!=null) {
            baseActivity.openResortsWithClearTop();
        }

    }

    @Override
    public void openRegistrationInBrowser() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if(baseActivity!=null) {
            baseActivity.openRegistrationInBrowser();
        }
    }

    @Override
    public void openWebsiteFragmentOutsideThePager(String url, boolean forceInApp) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if(baseActivity!=null) {
            baseActivity.openWebsiteFragmentOutsideThePager(url, true, forceInApp);
        }
    }

    @Override
    public void switchEnvironment(int index) {

        // index is compared to the stored environment and then used as an ordinal of
        // Constants.AppEnvironment, so it must be in range. When it matches the current
        // environment, only a toast is shown, with DEV labelled "STAGING"; otherwise setUpConfig
        // switches environments.
        if (App.getComponent().getDataModule().getSharedPreferencesRepository().getAppEnvironment() == index) {
            Constants.AppEnvironment environment = Constants.AppEnvironment.values()[index];
            String environmentAsString = "";
            switch (environment) {
                case APINEW:
                    environmentAsString = "APINEW";
                    break;
                case LIVE:
                    environmentAsString = "LIVE";
                    break;
                case DEV:
                    environmentAsString = "STAGING";
                    break;
                case RELAUNCH:
                    environmentAsString = "RELAUNCH";
                    break;
            }

            String text = "already in " + environmentAsString + " mode";
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
            return;
        }

        setUpConfig(index);
    }

    @Override
    public void showTrialInfoAlert() {
        showTrialAlert();
    }

    @Override
    public void endTrialNow() {
        // The helper reports a message through the callback; it appears in a dialog only if the
        // fragment still has an activity at that point.
        TrialHelper.INSTANCE.setEndTrialAfter5MinForThisDevice(s -> {
            FragmentActivity fragmentActivity = getActivity();
            if(fragmentActivity!=null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Trial Info")
                        .setMessage(s)
                        .setNeutralButton(R.string.ok, null);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    @Override
    public void reenableTrial() {
        TrialHelper.INSTANCE.reenableTrialForThisDevice(success -> {
            // The callback's boolean picks the SUCCESS or ERROR suffix of the toast.
            Toast.makeText(getActivity(), "Re-enable trial:".concat(success?"SUCCESS":"ERROR"), Toast.LENGTH_LONG).show();
        });
    }

    @Override
    public int getInputNameHashCode() {
        int hashCode;
        if(inputSearchField!=null && inputSearchField.getText()!=null) {
            hashCode = inputSearchField.getText().hashCode();
        } else {
            hashCode = 0;
        }
        return hashCode;
    }

    private boolean speechRecognitionIsSupported(Intent intent) {
        PackageManager pm = getActivity().getPackageManager();
        // Flags of 0 query all activities that resolve the intent; any match means speech input
        // can be started.
        List activities = pm.queryIntentActivities(intent, 0);

        return activities.size() > 0;
    }

    private void drawMenu(MenuViewModel model) {

        // Adapters are created once, the first time a menu is drawn; later calls reuse them and
        // only replace data.
        if (ressortsRecyclerView.getAdapter() == null && settingsRecyclerView.getAdapter() == null) {
            initRecyclerViews();
        }

        // For a sublist, markings are reset against the new list before both lists are filled;
        // other states just fill both lists.
        if (isSublist(model)) {
            if(model.menuItemList!=null) {
                disableAllMarkings(model.menuItemList);
                showRessorts(model);
                showSettings(model);
            } else {
                openItemUrl(model);
            }
        } else {
            showRessorts(model);
            showSettings(model);
        }
    }

    private void openItemUrl(MenuViewModel model) {

        // Opens the model's url through the activity's browser helper; this path is taken when the
        // model has no menu list.
        String url = model.url;
        ((BaseActivity)getActivity()).openBrowser(url);
    }

    private void initRecyclerViews() {
        LinearLayoutManager ressortsLayoutManager = new LinearLayoutManager(getContext());

        // Both adapters send item events to the same presenter, each with its own linear layout
        // manager.
        ressortsAdapter = new DrawerListAdapter(presenter);
        ressortsRecyclerView.setLayoutManager(ressortsLayoutManager);
        ressortsRecyclerView.setAdapter(ressortsAdapter);

        LinearLayoutManager settingsLayoutManager = new LinearLayoutManager(getContext());

        settingsAdapter = new DrawerListAdapter(presenter);
        settingsRecyclerView.setLayoutManager(settingsLayoutManager);
        settingsRecyclerView.setAdapter(settingsAdapter);
    }

    private void showRessorts(MenuViewModel model) {
        ressortsAdapter.setRessortData(model);
    }

    private void showSettings(MenuViewModel model) {
        settingsAdapter.setSettingsData(model);
    }

    private void setUpConfig(int index) {
        // The order matters: app state is reset, then the presenter stores the new config, then
        // the activity restarts, then push is reinitialised under the new environment.
        App.getApplication().resetApp();

        presenter.switchConfig(index);

        BaseActivity baseActivity = (BaseActivity) getActivity();
        if(baseActivity!=null) {
            baseActivity.restartApp();
        }

        // The Kotlin callback must return Unit; it does nothing else.
        App.pushManager.initialize(() -> {
            return Unit.INSTANCE;
        });
    }


    public int getTabPosition(){
        // Any exception, such as the tab host not being inflated yet, falls back to the first tab,
        // position 0.
        try {
            return tabhost.getCurrentTab();
        } catch (Exception e) {
            return 0;
        }
    }
}
