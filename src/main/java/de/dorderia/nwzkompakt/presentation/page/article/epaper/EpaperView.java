/*
 * Calls the e-paper presenter makes on its screen: render the teaser model, open the store app, or
 * show an error.
 */
package de.dorderia.nwzkompakt.presentation.page.article.epaper;

import de.dorderia.nwzkompakt.presentation.model.ResortEpaperViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.PresenterView;

public interface EpaperView extends PresenterView {
	void showError();
	void draw( ResortEpaperViewModel viewModel);
	void openGooglePlayEpaperApp();
}
