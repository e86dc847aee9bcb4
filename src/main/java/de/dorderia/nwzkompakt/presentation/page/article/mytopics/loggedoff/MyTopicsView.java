/*
 * Callbacks the topics presenter drives: draw receives the view model with list items, showError
 * reports failure.
 */
package de.dorderia.nwzkompakt.presentation.page.article.mytopics.loggedoff;

import de.dorderia.nwzkompakt.presentation.model.SubscribeChannelViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

public interface MyTopicsView extends PresenterView {

    void draw(SubscribeChannelViewModel vm);

    void showError();

}
