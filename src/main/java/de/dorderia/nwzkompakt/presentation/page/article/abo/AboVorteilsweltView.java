/*
 * Lets the presenter draw the benefits model and ask the screen for login or a titled webview.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo;

import de.dorderia.nwzkompakt.presentation.model.AboVorteilsweltViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

public interface AboVorteilsweltView extends PresenterView {
    void draw(AboVorteilsweltViewModel viewModel);

    void openLoginFragment();

    void openWebview(String url, String title);
}
