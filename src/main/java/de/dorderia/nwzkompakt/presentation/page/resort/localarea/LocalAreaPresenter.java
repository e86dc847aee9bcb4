/*
 * Loads every region through the menu-and-local-area use case on the IO scheduler, wraps them in a
 * LocalAreaViewModel, and delivers the result on the main scheduler to the attached view through
 * this presenter's own Observer callbacks. It is also the click listener for list rows and the
 * close button. A row click first updates the region id set in shared preferences. It then flips
 * the clicked entry's selected flag in the adapter's list within the selection limits. Finally it
 * saves the selected list locally, or first on the server for a logged-in user, and reloads. All
 * work runs in one CompositeSubscription that is created on attach and unsubscribed on detach.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.localarea;

import android.graphics.Bitmap;
import android.view.View;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.ThreadingModule;
import de.dorderia.nwzkompakt.data.api.model.user.regions.ApiRootRegions;
import de.dorderia.nwzkompakt.data.model.localarea.LocalArea;
import de.dorderia.nwzkompakt.data.repository.menu.MenuAndLocalAreaUseCase;
import de.dorderia.nwzkompakt.data.repository.resort.ResortUseCase;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.data.repository.user.UserUseCase;
import de.dorderia.nwzkompakt.presentation.model.LocalAreaViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.Presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Shows the current selected local areas and a full list of every available local area.
 * Handles the saving.
 * For easier handling of the different region structure we use the sharedPreferences "nwz.user.region.ids"
 * instead of the current regions string.
 */
class LocalAreaPresenter implements Presenter<LocalAreaView>, View.OnClickListener, rx.Observer<LocalAreaViewModel> {

    private final Bitmap blurredBackgroundImage;
    private final String resortId;

    private LocalAreaView view;
    private CompositeSubscription compositeSubscription;
    private final ThreadingModule threadingModule;
    private final MenuAndLocalAreaUseCase menuAndLocalAreaUseCase;
    private final ResortUseCase resortUseCase;
    private final UserUseCase userUseCase;
    private final SharedPreferencesRepository sharedPreferencesRepository;
    /**
     * saveSelection reads the list from here, so this must be set before any row click. Rows exist
     * only after the fragment builds the adapter and passes it in, so that order holds.
     */
    private LocalAreaAdapter localAreaAdapter;

    LocalAreaPresenter(ThreadingModule threadingModule, MenuAndLocalAreaUseCase menuAndLocalAreaUseCase, ResortUseCase resortUseCase, UserUseCase userUseCase, SharedPreferencesRepository sharedPreferencesRepository, Bitmap blurredBackgroundImage, String resortId) {
        this.threadingModule = threadingModule;
        this.menuAndLocalAreaUseCase = menuAndLocalAreaUseCase;
        this.resortUseCase = resortUseCase;
        this.userUseCase = userUseCase;
        this.sharedPreferencesRepository = sharedPreferencesRepository;
        this.blurredBackgroundImage = blurredBackgroundImage;
        this.resortId = resortId;
    }

    // for passing the adapter from the view to the presenter for data mutation
    public void setLocalAreaAdapter(LocalAreaAdapter adapter) {
        this.localAreaAdapter = adapter;
    }

    @Override
    public void attach(LocalAreaView view) {
        this.view = view;
        // A new set is needed on each attach because an unsubscribed CompositeSubscription
        // immediately unsubscribes anything added to it later.
        this.compositeSubscription = new CompositeSubscription();
        load();
    }

    @Override
    public void detach() {
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onCompleted() {
        //Do nothing
    }

    @Override
    public void onError(Throwable e) {
        // Load failures are only reported; the adapter keeps whatever rows it already shows.
        view.showError();
    }

    @Override
    public void onNext(LocalAreaViewModel localArea) {
        view.draw(localArea);
    }

    @Override
    public void onClick(View v) {
        // Rows are recognised by the id of the row layout's root view. Clicks with any other id
        // are ignored.
        switch (v.getId()) {
            case R.id.list_item_local_area:
                doLocalAreaListItemClick((LocalArea) v.getTag());
                break;
            case R.id.close_region_select:
                view.close();
                break;
        }
    }

    private void load() {
        // Every call adds another subscription. Several loads can therefore be in flight after
        // repeated clicks, and each result calls draw, which replaces the adapter's data.
        compositeSubscription.add(menuAndLocalAreaUseCase.getAllRegions()
                .map(new Func1<List<LocalArea>, LocalAreaViewModel>() {
                    @Override
                    public LocalAreaViewModel call(List<LocalArea> localAreas) {
                        return new LocalAreaViewModel(localAreas);
                    }
                }).subscribeOn(threadingModule.getIoScheduler())
                .observeOn(threadingModule.getMainScheduler())
                .subscribe(this));
    }

    /**
     * The stored ids must be updated first, because saveOrRemoveFromSharedPrefs reads the clicked
     * entry's selected flag as it was before the click, and saveSelection then changes that flag.
     */
    private void doLocalAreaListItemClick(LocalArea localArea_handover) {
        saveOrRemoveFromSharedPrefs(localArea_handover);
        saveSelection(localArea_handover);
    }

    private void saveOrRemoveFromSharedPrefs(LocalArea localArea_handover) {
        Set<String> localRegions = sharedPreferencesRepository.getSetSynchronously("nwz.user.region.ids");
        List<String> sortedListRegions = new ArrayList(localRegions);

        // Example with the cap at 1: if the stored set is {"a"}, clicking an unselected "b" adds
        // nothing because 1 is not below 1, and clicking the selected "a" removes nothing because
        // 1 is not above 1. The set changes only when it is empty (an id is added) or holds two or
        // more ids (the clicked id is removed).
        if(localArea_handover.selected == false && sortedListRegions.size() < LocalAreaFragment.MAX_LOCAL_AREAS_SELECTION_COUNT && !sortedListRegions.contains(localArea_handover.id)) {
            sortedListRegions.add(localArea_handover.id);
        } else if(localArea_handover.selected == true && sortedListRegions.size() > 1) {
            sortedListRegions.remove(localArea_handover.id);
        }

        localRegions.clear();
        localRegions.addAll(sortedListRegions);

        sharedPreferencesRepository.putSetSynchronously("nwz.user.region.ids", localRegions);
    }

    public void saveSelection(LocalArea localArea_handover) {
        // The original flag is kept so the clicked entry can be reset if the server save fails.
        final boolean wasSelected = localArea_handover.selected;
        String userId = sharedPreferencesRepository.getStringSynchronously("nwz.user.id");
        String accessToken = sharedPreferencesRepository.getStringSynchronously("nwz.login.access.token");
        ArrayList<LocalArea> localAreasSelectedList = new ArrayList<>();

        // This is a snapshot of the entries selected before this click. It enforces both the cap
        // and the rule that at least one area stays selected.
        List<LocalArea> localAreas = localAreaAdapter.getData();
        for (LocalArea localArea : localAreas) {
            if (localArea.selected) {
                localAreasSelectedList.add(localArea);
            }
        }

        for (LocalArea localArea : localAreas) {
            // Ids are compared case-insensitively. The handed-over entry is the adapter element
            // taken from the row tag, so this usually matches that same object.
            if (localArea.id.equalsIgnoreCase(localArea_handover.id)) {
                if (localArea.selected) {
                    // Example with the cap at 1: when one area is selected, clicking it keeps it
                    // selected because the size is not above 1, and clicking another area does
                    // nothing because the size is not below 1. A click selects only when nothing
                    // is selected.
                    if (localAreasSelectedList.size() > 1) { // cannot unselect all
                        localAreasSelectedList.remove(localArea_handover);
                        sharedPreferencesRepository.updateLocalAreaSelectionStack(localArea_handover.title, false);
                        localArea.selected = false;
                    }
                } else if (localAreasSelectedList.size() < LocalAreaFragment.MAX_LOCAL_AREAS_SELECTION_COUNT) {
                    localAreasSelectedList.add(localArea_handover);
                    sharedPreferencesRepository.updateLocalAreaSelectionStack(localArea_handover.title, true);
                    localArea.selected = true;
                }
            }
        }

        // The user counts as logged out when either the user id or the access token is null,
        // empty, or equal to the keyNotFound string.
        if (userId == null || userId.isEmpty() || userId.equals("nwz.shared.preferences.keyNotFound") || accessToken == null || accessToken.isEmpty() || accessToken.equals("nwz.shared.preferences.keyNotFound")) {
            // user is not logged in
            compositeSubscription.add(menuAndLocalAreaUseCase.saveAndLoad(localAreasSelectedList)
                    .subscribeOn(threadingModule.getIoScheduler())
                    .observeOn(threadingModule.getMainScheduler())
                    .subscribe(new rx.Observer<List<LocalArea>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(List<LocalArea> localAreas) {
                            load(); //override adapter data with local
                        }
                    })
            );
        } else {
            // do it for logged in user also on server
            compositeSubscription.add(
                    userUseCase.putUserRegionIds(userId, localAreasSelectedList)
                            .flatMap( (Func1<ApiRootRegions, Observable<List<LocalArea>>>) apiRootRegions -> {
                                App.getComponent().getDataModule().getObserverRepository().refreshLocalAreaState();
                                return menuAndLocalAreaUseCase.saveAndLoad(localAreasSelectedList);
                            })
                            .subscribeOn(threadingModule.getIoScheduler())
                            .observeOn(threadingModule.getMainScheduler())
                            .subscribe(new rx.Observer<List<LocalArea>>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The clicked entry's flag is reset and the error is shown,
                                    // then load refills the adapter from local storage.
                                    localArea_handover.selected = wasSelected;
                                    view.showError();
                                    load(); //override adapter data with local
                                }

                                @Override
                                public void onNext(List<LocalArea> localAreas) {
                                    load(); //override adapter data with local
                                }
                            })
            );
        }
    }

    /**
     * Clears the menu and resort caches, then restarts the resort activity.
     */
    private void clearCacheAndRestartResortActivity() {
        // The resort cache is cleared only after the menu cache clear emits. The activity is
        // restarted only when the whole chain completes, and an error ends the chain without a
        // restart.
        compositeSubscription.add(
                menuAndLocalAreaUseCase.clearMenuCache()
                        .flatMap( (Func1<Void, Observable<Void>>) aVoid -> resortUseCase.clearCache())
                        .subscribeOn(threadingModule.getIoScheduler())
                        .observeOn(threadingModule.getMainScheduler())
                        .subscribe( new rx.Observer<Object>() {
                            @Override
                            public void onCompleted() {
                                view.restartResortActivity();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Object o) {

                            }
                        })
        );
    }
}
