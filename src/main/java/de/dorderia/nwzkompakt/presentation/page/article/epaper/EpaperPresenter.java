/*
 * Builds the e-paper teaser model for the current app environment and hands it to the view as soon
 * as the view is attached. Taps on the e-paper click area are forwarded to the view to open the
 * store app. attach must run before detach, because detach unsubscribes the subscription set that
 * attach creates.
 */
package de.dorderia.nwzkompakt.presentation.page.article.epaper;

import android.view.View;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.Constants;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.model.ResortEpaperViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.Presenter;

import rx.subscriptions.CompositeSubscription;

class EpaperPresenter implements Presenter<EpaperView>, View.OnClickListener {
	private CompositeSubscription compositeSubscription;
	private EpaperView view;

	@Override
	public void attach(EpaperView v) {
		view = v;
		compositeSubscription = new CompositeSubscription();
		draw();
	}

	@Override
	public void detach() {
		compositeSubscription.unsubscribe();
	}

	private void draw() {
		// The stored environment is an ordinal into Constants.AppEnvironment, so a value outside
		// the enum's range throws ArrayIndexOutOfBoundsException here.
		int appEnvironment = App.getComponent().getDataModule().getSharedPreferencesRepository().getAppEnvironment();

		String url = "";
		switch ( Constants.AppEnvironment.values()[appEnvironment]) {
			case LIVE:
			case DEV:
			case RELAUNCH:
            case APINEW:
				url = "https://www.e-pages.dk/weserkurier/teasers/6372/medium.jpg";
				break;
			default:
				url = "";
				break;
		}

		ResortEpaperViewModel model = new ResortEpaperViewModel( url);
		view.draw( model);
	}


	@Override
	public void onClick(View v) {
		if ( v.getId() == R.id.click_area_epaper) {
			view.openGooglePlayEpaperApp();
		}
	}
}
