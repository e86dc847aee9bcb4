/*
 * Builds the account view model from stored login values and handles clicks from the list rows.
 * Each attach stores the view, starts a new CompositeSubscription and draws at once; detach
 * unsubscribes the current one. Clicks are routed by view id to login, dialer, mail, sign-off or
 * link handling. Link rows carry their Button1Model as the view tag. Sign-off checks credentials
 * on the IO scheduler, logs out only when the check yields true, and tells the view on the main
 * scheduler.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo;

import android.view.View;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.ThreadingModule;
import de.dorderia.nwzkompakt.data.repository.login.LoginFollowUseCase;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.presentation.model.AboKundenkontoViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.Presenter;
import de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView.model.Button1Model;

import rx.Observer;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

class AboKundenkontoPresenter implements Presenter<AboKundenkontoView>, View.OnClickListener {

	private final ThreadingModule threadingModule;
	private final LoginFollowUseCase loginFollowUseCase;
	private final SharedPreferencesRepository sharedPreferencesRepository;

	/**
	 * Replaced on every attach, so detach needs a prior attach. A subscription added after detach
	 * and before the next attach goes into an already unsubscribed composite, which unsubscribes
	 * it at once.
	 */
	private CompositeSubscription compositeSubscription;
	/**
	 * Set by attach; every click and callback calls into it, so attach must come first.
	 */
	private AboKundenkontoView view;


	AboKundenkontoPresenter(ThreadingModule threadingModule,
							LoginFollowUseCase loginFollowUseCase,
							SharedPreferencesRepository sharedPreferencesRepository) {

		this.threadingModule = threadingModule;
		this.loginFollowUseCase = loginFollowUseCase;
		this.sharedPreferencesRepository = sharedPreferencesRepository;
	}

	@Override
	public void attach(AboKundenkontoView view) {
		this.view = view;
		this.compositeSubscription = new CompositeSubscription();
		// Drawing is synchronous: the view has its model before attach returns.
		draw();
	}

	@Override
	public void detach() {
		this.compositeSubscription.unsubscribe();
	}

	private void draw() {
		String firstName = sharedPreferencesRepository.getStringSynchronously("nwz.user.first.name");
		// Only lastName is read with an explicit "" default.
		String lastName = sharedPreferencesRepository.getStringSynchronously("nwz.user.last.name", "");
		String userId = sharedPreferencesRepository.getStringSynchronously("nwz.user.id");
		String accessToken = sharedPreferencesRepository.getStringSynchronously("nwz.login.access.token");

		boolean isSubscribed = sharedPreferencesRepository.getBooleanSynchronously("nwz.user.issubscribed");

		// True only when both the user id and the access token are non-null, non-empty and not
		// equal to "nwz.shared.preferences.keyNotFound". For example, user id "42" with an empty
		// token gives false.
		boolean hasAbo = userId != null && !userId.isEmpty() &&
				!userId.equals("nwz.shared.preferences.keyNotFound") &&
				accessToken != null && !accessToken.isEmpty() &&
				!accessToken.equals("nwz.shared.preferences.keyNotFound");

		String tokenId = "";
		if (hasAbo) {
			// For token "abc" this gives "&tokenId=abc", which the fragment appends to its links.
			// Without an Abo it stays "", so links carry no token.
			tokenId = "&tokenId=" + accessToken;
		}

		String userGp = sharedPreferencesRepository.getStringSynchronously("nwz.user.gp");
		// isSubscribed is read independently of hasAbo, so any combination of the two reaches the
		// view.
		AboKundenkontoViewModel aboKundenkontoViewModel = new AboKundenkontoViewModel(hasAbo, isSubscribed, firstName, lastName, tokenId, userGp);
		view.draw(aboKundenkontoViewModel);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.abo_vorteilswelt_click_area_login:
				view.openLoginFragment();
				break;

			case R.id.abo_kundenkonto_leserservice_anrufen:
				view.openDialerLeserservice();
				break;

			case R.id.abo_kundenkonto_signoff:
				testCredentialsAndTryLogout();
				break;

			case R.id.abo_vorteilswelt_vorteilstitel:
				// Rows with this id must carry their Button1Model as the tag.
				Button1Model button1Model = (Button1Model) v.getTag();
				// The card check comes first, so a card row goes to openNWZCard whatever its URL
				// contains.
				if (button1Model.isNWZCard) {
					openNWZCard(button1Model);
				} else if (button1Model.linkUrl != null && button1Model.linkUrl.contains(App.getApplication().getResources().getString(R.string.abo_kundenkonto_link06))) {
					view.openExternalBrowser(button1Model.linkUrl);
				} else {
					view.openWebview(button1Model.linkUrl, "Kundenkonto");
				}
				break;

			case R.id.abo_kundenkonto_leserservice_mail:
				view.openMailerLeserservice();
				break;
		}
	}

	private void openNWZCard(Button1Model button1Model) {
		String userFirstName = sharedPreferencesRepository.getStringSynchronously("nwz.user.first.name");
		String userLastName = sharedPreferencesRepository.getStringSynchronously("nwz.user.last.name", "");
		String userGp = sharedPreferencesRepository.getStringSynchronously("nwz.user.gp");

		Timber.d("openNWZCard FirstName: %s", userFirstName);
		Timber.d("openNWZCard LastName: %s", userLastName);
		Timber.d("openNWZCard UserGp: %s", userGp);

		// The names are appended as they stand, with %20 between them. For first name "X", last
		// name "Y" and gp "7", the link gains "customer=X%20Y&cardno=7".
		String url = button1Model.linkUrl + "customer=" + userFirstName + "%20" + userLastName + "&cardno=" + userGp;
		view.openWebview(url, "Kundenkonto");
	}

	private void testCredentialsAndTryLogout() {
		// The check runs on the IO scheduler and is observed on the main scheduler. A false result
		// ends here, so the user stays logged in.
		compositeSubscription.add(loginFollowUseCase.userHasValidLoginCredentials()
				.subscribeOn(threadingModule.getIoScheduler())
				.observeOn(threadingModule.getMainScheduler())
				.subscribe(new Observer<Boolean>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						loginFollowUseCase.logout();
					}

					@Override
					public void onNext(Boolean response) {
						// Only a true result goes on to logout.
						if (response) {
							logout();
						}
					}
				}));
	}

	private void logout() {
		// Any emitted value, true or false, makes the view handle the logout; an error leaves the
		// view uninformed.
		compositeSubscription.add(loginFollowUseCase.logout()
				.subscribeOn(threadingModule.getIoScheduler())
				.observeOn(threadingModule.getMainScheduler())
				.subscribe(new Observer<Boolean>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onNext(Boolean response) {
						// The fragment passes this to its listener, which refreshes both children
						// of AboFragment.
						view.handleLogout();
					}
				}));

	}
}
