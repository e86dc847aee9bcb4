/*
 * Drives the market page: attaching redraws the view, and a card tap is routed by the link stored
 * on that card. In the NWZ flavor, the ad-creation link is gated behind login plus some form of
 * subscription access. Every other link goes through click-out tracking and then to the browser.
 * attach must come before detach, which unsubscribes the set created in attach.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte;

import android.view.View;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.ThreadingModule;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.presentation.mvp.Presenter;
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.MaerkteRecyclerView.model.BigTeaserModel;
import de.dorderia.nwzkompakt.util.Utils;

import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

class MaerktePresenter implements Presenter<MaerkteView>, View.OnClickListener {
    private final ThreadingModule threadingModule;
    private CompositeSubscription compositeSubscription;
    private MaerkteView view;
    private final SharedPreferencesRepository sharedPreferencesRepository;

    MaerktePresenter(ThreadingModule threadingModule, SharedPreferencesRepository sharedPreferencesRepository) {
        this.threadingModule = threadingModule;
        this.sharedPreferencesRepository = sharedPreferencesRepository;
    }

    @Override
    public void attach(MaerkteView v) {
        view = v;

        compositeSubscription = new CompositeSubscription();

        draw();
    }

    private void draw() {
        view.draw();
    }

    @Override
    public void detach() {
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cardarticleImage) {

            // The cast requires the tapped view's tag to be a BigTeaserModel, and any other tag
            // throws ClassCastException.
            BigTeaserModel model = (BigTeaserModel) v.getTag();

            Timber.d("R.id.cardarticleImage was clicked");
            if (Utils.isNwzFlavor()) {
                if (isCreateAdvertisement(v, model)) {
                    tryOpenCreateAdvertisement();
                    return;
                }
            }

            // The browser opens the URL returned by the tracking module's click-out handling, not
            // the raw model link.
            String url = App.getComponent().getTrackingModule().handleInternalClickout(model.linkUrl);
            view.openBrowser(url);
        }
    }

    private boolean isCreateAdvertisement(View v, BigTeaserModel model) {
        return v.getContext()
                .getString(R.string.maerkte_link00)
                .equals(model.linkUrl);
    }

    private boolean userLoggedIn() {
        String userId = App.getComponent().getDataModule().getSharedPreferencesRepository().getStringSynchronously("nwz.user.id");
        // A missing id, an empty id and the repository's not-found marker string all count as
        // logged out.
        return userId != null
                && userId.length() > 0
                && !userId.equals("nwz.shared.preferences.keyNotFound");
    }

    private void tryOpenCreateAdvertisement() {
        boolean isUserSubscriber = App.getComponent().getBillingHelper().isUserSubscriber();
        boolean isFourteenDaysTrialActive = sharedPreferencesRepository.isFourteenDaysTrialActive();
        boolean isBackendSaysActiveUser = sharedPreferencesRepository.getBooleanSynchronously("nwz.user.issubscribed");

        // Any one source grants access: a billing subscription, the backend's stored subscribed
        // flag, or an active fourteen-day trial.
        boolean hasUserAccess = isUserSubscriber || isBackendSaysActiveUser || isFourteenDaysTrialActive;

        // Both checks must pass. For example, a logged-in user whose only access is the trial
        // opens ad creation, while a subscriber with no stored user id gets the alert.
        if (userLoggedIn() && hasUserAccess) {
            view.openCreateAdvertisement();
        } else {
            view.showSubscriptionAlert();
        }
    }
}
