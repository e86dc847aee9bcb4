/*
 * Sets the calls a drawer presenter makes on its screen: drawing the menu model, navigating to
 * resorts, screens and the browser, speech recognition feedback, trial and account actions, and
 * list highlighting. getActivity exposes the hosting Activity for work that needs one.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.drawer;

import android.app.Activity;

import de.dorderia.nwzkompakt.presentation.model.MenuViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

public interface DrawerView extends PresenterView {

    void draw(MenuViewModel viewModel);

    void alertPopup();

    void closeFragments();

    void showError();

    void reload();

    void restartApp();

    void toggleDrawer();

    void goToResort(String resortId);

    void showTooltip();

    void startSpeechRecognition();

    void setVoiceSearchText(String voiceSearchText);

    void onSpeechRecognitionError();

    int getInputNameHashCode();

    Activity getActivity();

    void openWebsiteFragmentOutsideThePager(String id, boolean awpMobileFcm);

    void openInBrowser(String url);

    void openRegistrationInBrowser();

    void openLoginFragment();

    void openTrackingFragment();

    void openSearchResultFragment();

    void showTrialInfoAlert();

    void reenableTrial();

    void openMonthPassActivity();

    void switchEnvironment(int environmentNumber);

    void endTrialNow();

    void sendFeedbackEmail();

    void disableAllMarkings();

    void markItem();

    void markItem(String resortId);

    /**
     * Takes the adapter's holder type, which is why DrawerListAdapter.MenuItemViewHolder is not
     * private.
     */
    void markItem(DrawerListAdapter.MenuItemViewHolder menuViewHolder);

    void openPushOverviewFragment();

    void openPushSettingsFragment();

    void openConsentScreen();

    void openSubscriptionOverviewFragment();

    void openSpecialLoginFragment();
}
