/*
 * Loads the notification channels, sorts them and hands the view a model that also says whether
 * none is subscribed; the work runs on the I/O scheduler and the result arrives on the main
 * scheduler. It is also the click listener for the next and skip buttons, both of which mark
 * onboarding done and open the resorts screen. attach must come first, since it sets the view and
 * a new subscription container that detach later unsubscribes.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.notification;

import android.view.View;
import android.widget.CompoundButton;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.ThreadingModule;
import de.dorderia.nwzkompakt.data.comparator.NotificationChannelListComparator;
import de.dorderia.nwzkompakt.data.model.notification.NotificationChannel;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;
import de.dorderia.nwzkompakt.presentation.model.OnboardingNotificationViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.Presenter;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

class OnboardingNotificationPresenter implements Presenter<OnboardingNotificationView>, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private final ThreadingModule threadingModule;
	private final SharedPreferencesRepository sharedPreferencesRepository;
	private OnboardingNotificationView view;
	/**
	 * Replaced on every attach; once unsubscribed in detach, anything added to it later is
	 * unsubscribed at once, so a late load result is dropped.
	 */
	private CompositeSubscription compositeSubscription;

	OnboardingNotificationPresenter(ThreadingModule threadingModule, SharedPreferencesRepository sharedPreferencesRepository) {
		this.threadingModule = threadingModule;
		this.sharedPreferencesRepository = sharedPreferencesRepository;
	}

	@Override
	public void attach(OnboardingNotificationView view) {
		this.view = view;
		this.compositeSubscription = new CompositeSubscription();
		load();
	}

	@Override
	public void detach() {
		this.compositeSubscription.unsubscribe();
	}

	@Override
	public void onClick(View v) {
		// Next and skip differ only in the flag passed on; any other id is ignored.
		switch (v.getId()) {
			case R.id.onboarding_1_button:
				persistUserSelection(true);
				break;
			case R.id.onboarding_1_subbutton:
				persistUserSelection(false);
				break;
			default:
				break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		final String channelId = (String) buttonView.getTag();
	}

	private void load() {
		// Each callback from the push manager is wrapped in a one-item Observable and runs the
		// pipeline once.
		App.pushManager.loadNotificationChannels(notificationChannels -> subscribe(Observable.just(notificationChannels)));
	}

	private void subscribe(Observable<List<NotificationChannel>> observable) {
		// The two map steps run on the I/O scheduler; view.draw is called on the main scheduler.
		this.compositeSubscription.add(observable
				.map(data -> {
					// Sorting happens in place on the list the push manager delivered, before it
					// is wrapped read-only for the view model.
					Collections.sort(data, new NotificationChannelListComparator());
					return Collections.unmodifiableList(data);
				})
				.map(data -> {
					// Stays true for an empty list; with one subscribed channel among three, the
					// loop stops early at it and yields false.
					boolean allUnchecked = true;

					for (NotificationChannel channel : data) {
						if (channel.isSubscribed) {
							allUnchecked = false;
							break;
						}
					}

					return new OnboardingNotificationViewModel(allUnchecked, data);
				})
				.subscribeOn(this.threadingModule.getIoScheduler())
				.observeOn(this.threadingModule.getMainScheduler())
				.subscribe(viewModel -> view.draw(viewModel)));
	}

	private void persistUserSelection(boolean onclickNext) {
		goToNextPage();
	}

	private void goToNextPage() {
		sharedPreferencesRepository.setOnboardingDone();
		view.openResortActivity();
	}
}
