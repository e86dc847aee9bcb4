/*
 * Defines what the quick menu customize presenter needs from its screen: draw a model, save or
 * report changed state, close, and ask the user to confirm.
 */
package de.dorderia.nwzkompakt.presentation.page.quickmenu;

import de.dorderia.nwzkompakt.presentation.model.QuickmenuCustomizeViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

import io.reactivex.rxjava3.functions.Action;

public interface QuickmenuCustomizeView extends PresenterView {
    void saveState();

    void close();

    void draw(QuickmenuCustomizeViewModel model);

    boolean isSettingsChanged();

    /**
     * onSave and onDiscard are the actions the view runs for the user's choice.
     */
    void doubleCheckChoice(Action onSave, Action onDiscard);

}
