/*
 * Loads the contest list on the IO scheduler, then on the main thread combines it with the stored
 * user name, id, access token and subscription flag into an AboVorteilsweltViewModel for the
 * attached view. A failed load draws the same model with no contests. Each attach starts a new
 * request in a fresh CompositeSubscription, which detach unsubscribes. The presenter is also the
 * click listener that turns login, benefit and teaser taps into view navigation.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo;

import android.view.View;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.ThreadingModule;
import de.dorderia.nwzkompakt.data.model.game.Contest;
import de.dorderia.nwzkompakt.data.repository.game.GameUseCase;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.presentation.model.AboVorteilsweltViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.Presenter;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.model.SmallTeaserModel;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.model.VorteilModel;

import java.util.List;

import rx.Observer;
import rx.subscriptions.CompositeSubscription;

class AboVorteilsweltPresenter implements Presenter<AboVorteilsweltView>, View.OnClickListener {

    private final ThreadingModule threadingModule;
    private final GameUseCase gameUseCase;
    private final SharedPreferencesRepository sharedPreferencesRepository;
    private CompositeSubscription compositeSubscription;
    private AboVorteilsweltView view;

    AboVorteilsweltPresenter(ThreadingModule threadingModule, GameUseCase gameUseCase, SharedPreferencesRepository sharedPreferencesRepository) {
        this.threadingModule = threadingModule;
        this.gameUseCase = gameUseCase;
        this.sharedPreferencesRepository = sharedPreferencesRepository;
    }

    @Override
    public void attach(AboVorteilsweltView view) {
        this.view = view;
        this.compositeSubscription = new CompositeSubscription();

        requestData();
    }

    private void requestData() {
        // Added to the subscription so detach cancels it before a late result reaches a detached
        // view.
        compositeSubscription.add(gameUseCase.getContests()
                .subscribeOn(threadingModule.getIoScheduler())
                .observeOn(threadingModule.getMainScheduler())
                .subscribe(new Observer<List<Contest>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Without contests the view still draws its header with the login.
                        onNext(null);
                    }

                    @Override
                    public void onNext(List<Contest> apiContests) {
                        // Read synchronously when the contests arrive, so the values reflect the
                        // login state at that moment rather than at attach.
                        String firstName = sharedPreferencesRepository.getStringSynchronously("nwz.user.first.name");
                        String lastName = sharedPreferencesRepository.getStringSynchronously("nwz.user.last.name", "");
                        String userId = sharedPreferencesRepository.getStringSynchronously("nwz.user.id");
                        String accessToken = sharedPreferencesRepository.getStringSynchronously("nwz.login.access.token");
                        boolean isSubscribed = sharedPreferencesRepository.getBooleanSynchronously("nwz.user.issubscribed");

                        // Hier wird unterschieden, ob der User eingeloggt ist.
                        boolean hasAbo = userId != null && !userId.isEmpty() && !userId.equals("nwz.shared.preferences.keyNotFound")
                                && accessToken != null && !accessToken.isEmpty() && !accessToken.equals("nwz.shared.preferences.keyNotFound");

                        // hasAbo is true only when user id and access token are both non-null,
                        // non-empty and not the key-not-found marker; a stored id with a missing
                        // token gives false.
                        AboVorteilsweltViewModel viewModel = new AboVorteilsweltViewModel(
                                apiContests, hasAbo, isSubscribed, firstName, lastName);

                        draw(viewModel);
                    }
                }));
    }

    private void draw(AboVorteilsweltViewModel viewModel) {
        view.draw(viewModel);
    }

    @Override
    public void detach() {
        // Needs a preceding attach, which creates the subscription.
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onClick(View v) {
        // The tapped view's id picks the action; the tag must hold a VorteilModel for the benefit
        // title and a SmallTeaserModel for an article card, or the cast fails. Taps on other ids
        // do nothing.
        int id = v.getId();

        if (id == R.id.abo_vorteilswelt_click_area_login) {
            view.openLoginFragment();
        }

        if (id == R.id.abo_vorteilswelt_vorteilstitel) {
            VorteilModel model = (VorteilModel) v.getTag();
            view.openWebview(model.linkUrl, "Vorteilswelt");
        }

        if (id == R.id.articleCard) {
            SmallTeaserModel smallTeaserModel = (SmallTeaserModel) v.getTag();
            view.openWebview(smallTeaserModel.linkUrl, "Vorteilswelt");
        }
    }
}
