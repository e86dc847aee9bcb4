/*
 * Presents a screen for customizing the quick menu and handles saving and closing it. On attach,
 * it fetches the quick menu through the use case on the IO scheduler, turns it into a view model
 * and draws it on the main scheduler. Save stores the view's state, then closes the screen. Close
 * asks the view whether settings changed and, if so, lets the user choose between saving and
 * discarding. attach must run before any other call, because it sets the view and creates the
 * disposable container that detach disposes.
 */
package de.dorderia.nwzkompakt.presentation.page.quickmenu;

import android.util.Log;
import android.view.View;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.ThreadingModule;
import de.dorderia.nwzkompakt.data.model.menu.QuickMenu;
import de.dorderia.nwzkompakt.data.repository.menu.QuickMenuUseCase;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.presentation.model.QuickmenuCustomizeViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.Presenter;
import de.dorderia.nwzkompakt.presentation.page.main.livedata.MainViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import timber.log.Timber;

public class QuickmenuCustomizePresenter implements Presenter<QuickmenuCustomizeView>, View.OnClickListener {

    private final Boolean isOpenedFromMain;

    private final MainViewModel mainViewModel;
    private final ThreadingModule threadingModule;
    private final QuickMenuUseCase quickMenuUseCase;
    private QuickmenuCustomizeView view;
    private CompositeDisposable compositeDisposable;
    private SharedPreferencesRepository sharedPreferencesModule;


    public QuickmenuCustomizePresenter(MainViewModel mainViewModel, ThreadingModule threadingModule, SharedPreferencesRepository sharedPreferencesModule, Boolean isOpenedFromMain) {
        this.mainViewModel = mainViewModel;
        this.threadingModule = threadingModule;
        // The use case comes from the app component, not the constructor, unlike the other
        // dependencies.
        quickMenuUseCase = App.getComponent().getDataModule().getQuickMenuUseCase();
        this.sharedPreferencesModule = sharedPreferencesModule;
        this.isOpenedFromMain = isOpenedFromMain;
    }

    @Override
    public void attach(QuickmenuCustomizeView view) {
        this.view = view;
        // A fresh container on each attach, so a detach followed by a new attach does not reuse a
        // disposed one.
        compositeDisposable = new CompositeDisposable();
        load();
    }

    @Override
    public void detach() {
        compositeDisposable.dispose();
    }

    @Override
    public void onClick(View view) {
        // Only the save and close buttons are handled; clicks on any other id do nothing.
        if (view.getId() == R.id.button_save) {
            save();
        } else if (view.getId() == R.id.button_close) {
            handleOnBackPressed();
        }
    }

    //exit
    private void forceExit() {
        view.close();
    }

    /**
     * If the view reports unsaved changes, it is asked to confirm: its save callback runs save()
     * and its discard callback closes without saving. Any exception while checking or showing that
     * choice is printed, and the screen still closes without saving.
     */
    private void handleOnBackPressed() {
        try {
            if (view.isSettingsChanged()) {
                view.doubleCheckChoice(() -> save(), () -> forceExit());
            } else {
                forceExit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            forceExit();
        }
    }

    private void save() {
        // The view persists its own state; the presenter only triggers it.
        view.saveState();

        // Reads the stored quick menu ressorts back from shared preferences and logs them after
        // the view has saved.
        Log.d("QuickMenu", sharedPreferencesModule.getQuickmenuRessorts().toString());

        forceExit();
    }

    private void load() {
        // The use case result is mapped to a view model on the IO scheduler, and the view is drawn
        // on the main scheduler. Errors are only logged.
        quickMenuUseCase.getQuickMenu()
                .map(this::createViewModel)
                .subscribeOn(threadingModule.getIoScheduler())
                .observeOn(threadingModule.getMainScheduler())
                .subscribe(this::onNewConfig, e -> Timber.e(e));
    }

    private void onNewConfig(QuickmenuCustomizeViewModel viewModel) {
        view.draw(viewModel);
    }

    private QuickmenuCustomizeViewModel createViewModel(QuickMenu quickMenu) {
        // A null menu, or a menu without parent items, gives a model with both strings null. Any
        // other menu gives both strings empty, e.g. a menu with a parent item list yields ("",
        // "").
        if (quickMenu == null || quickMenu.getApiQuickMenuParentItems() == null) {
            return new QuickmenuCustomizeViewModel(quickMenu, null, null);
        }
        return new QuickmenuCustomizeViewModel(quickMenu, "", "");
    }
}
