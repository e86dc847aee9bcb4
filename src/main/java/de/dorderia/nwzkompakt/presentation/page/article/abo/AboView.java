/*
 * Lets a presenter hand the tab-state model to the screen that draws it.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo;

import de.dorderia.nwzkompakt.presentation.model.AboViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

public interface AboView extends PresenterView {
    void draw(AboViewModel viewModel);

}
