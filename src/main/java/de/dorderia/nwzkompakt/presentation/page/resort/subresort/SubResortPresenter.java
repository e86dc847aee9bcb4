/*
 * Loads the resort shown by a SubResortView and wraps it in a SubResortViewModel. attach stores
 * the view, creates a fresh CompositeSubscription and calls load; detach unsubscribes it. load
 * picks a source: the id "my_bookmarks" fetches the user's bookmarks and then their articles as a
 * Resort, and any other id fetches the resort from the cloud. Work subscribes on the IO scheduler
 * and results are observed on the main scheduler by this presenter's Observer callbacks, which
 * draw, save the resort id and hide progress. It also serves as the back button's click listener.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.subresort;

import android.view.View;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.ThreadingModule;
import de.dorderia.nwzkompakt.data.model.resort.Resort;
import de.dorderia.nwzkompakt.data.repository.article.ArticleUseCase;
import de.dorderia.nwzkompakt.data.repository.menu.MenuAndLocalAreaUseCase;
import de.dorderia.nwzkompakt.data.repository.resort.ResortUseCase;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.data.repository.user.UserBookmarks;
import de.dorderia.nwzkompakt.presentation.model.SubResortViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.Presenter;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

class SubResortPresenter implements Presenter<SubResortView>, Observer<SubResortViewModel>,
        View.OnClickListener {

    private final ThreadingModule threadingModule;
    private final ResortUseCase resortUseCase;
    private final MenuAndLocalAreaUseCase menuAndLocalAreaUseCase;
    private final SharedPreferencesRepository sharedPreferencesRepository;
    /**
     * These two collaborators come from the app component when the presenter is constructed, not
     * through the constructor parameters.
     */
    ArticleUseCase articleUseCase = de.dorderia.nwzkompakt.App.getComponent().getDataModule().getArticleUseCase();
    UserBookmarks userBookmarks = App.getComponent().getDataModule().getUserUseCase().getUserBookmarks();
    private CompositeSubscription compositeSubscription;
    private SubResortView view;
    private String resortId;


    SubResortPresenter(
            ThreadingModule threadingModule, ResortUseCase resortUseCase,
            MenuAndLocalAreaUseCase menuAndLocalAreaUseCase,
            SharedPreferencesRepository sharedPreferencesRepository, String resortId) {
        this.threadingModule = threadingModule;
        this.resortUseCase = resortUseCase;
        this.menuAndLocalAreaUseCase = menuAndLocalAreaUseCase;
        this.sharedPreferencesRepository = sharedPreferencesRepository;
        this.resortId = resortId;
    }

    @Override
    public void attach(SubResortView view) {
        this.view = view;
        // A fresh CompositeSubscription is needed for every attach, because in RxJava 1 an
        // unsubscribed composite immediately unsubscribes anything added to it later.
        this.compositeSubscription = new CompositeSubscription();
        load();
    }

    @Override
    public void detach() {
        // Requires a prior attach, since compositeSubscription is created only there.
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onCompleted() {
        view.hideProgress();
    }

    @Override
    public void onError(Throwable throwable) {
        view.showError(throwable);
        view.hideProgress();
    }

    @Override
    public void onNext(SubResortViewModel result) {
        // Each emitted model is drawn and then the resort id is saved, so a source that emits
        // several times saves the id again each time.
        view.draw(result);
        saveCurrentSelectedResortToPrefs();
    }

    private void load() {
        // resortId must be non-null, since equals is called on it.
        if(resortId.equals("my_bookmarks")) {
            // Load user bookmarks

            String userId = sharedPreferencesRepository.getStringSynchronously("nwz.user.id");
            String jwtToken = sharedPreferencesRepository.getStringSynchronously("nwz.login.access.token");

            // Both the user id and the token must be non-null, non-empty and different from the
            // key-not-found marker string; otherwise nothing is subscribed and the view receives
            // no callback from this load.
            if((userId != null && !userId.isEmpty() && !userId
                    .equals("nwz.shared.preferences.keyNotFound")) &&
                    (jwtToken != null && !jwtToken.isEmpty() && !jwtToken.equals("nwz.shared.preferences.keyNotFound"))) {

                Timber.d("Get Bookmarks the first time ( initialize )");
                // Each string emitted for the user's bookmarks is turned into a Resort of
                // bookmarked articles, and each Resort is then wrapped in a view model.
                compositeSubscription.add(userBookmarks.getUserBookmarksAndCache(userId).flatMap(new Func1<String, Observable<Resort>>() {
                    @Override public Observable<Resort> call(String s) {
                        return articleUseCase.getBookmarkArticlesAsResort(s);
                    }
                }).map(new Func1<Resort, SubResortViewModel>() {
                    @Override public SubResortViewModel call(Resort resort) {
                        return new SubResortViewModel(resort);
                    }
                }).subscribeOn(threadingModule.getIoScheduler())
                        .observeOn(threadingModule.getMainScheduler())
                        .subscribe(this)
                );
            }

        } else {


            // Any other id loads that resort from the cloud, and each emitted Resort is mapped to
            // a view model.
            compositeSubscription.add(resortUseCase.getResortFromCloud(resortId, "1").map(new Func1<Resort, SubResortViewModel>() {
                @Override public SubResortViewModel call(Resort resort) {
                    return new SubResortViewModel(resort);
                }
            })
                    .subscribeOn(threadingModule.getIoScheduler())
                    .observeOn(threadingModule.getMainScheduler())
                    .subscribe(this));
        }
    }

    private void saveCurrentSelectedResortToPrefs() {
        // Added to the same composite so that detach also cancels this write; its result and any
        // error are ignored by the empty observer.
        compositeSubscription.add(
                sharedPreferencesRepository.putResortIdOfCurrrentVisibleResortPage(resortId)
                        .subscribeOn(threadingModule.getIoScheduler())
                        .observeOn(threadingModule.getMainScheduler())
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(String article) {

                            }
                        }));
    }

    @Override
    public void onClick(View v) {
        // Only the back click area acts; any other view id is ignored.
        switch(v.getId()){
            case R.id.click_area_back_subressort:
                view.close();
                break;
            default:
                break;
        }
    }
}
