/*
 * Loads notification channels from App.pushManager, sorts them with
 * NotificationChannelListComparator on the IO scheduler and hands them to the view on the main
 * scheduler. The presenter also handles row taps, switch changes and the next area. attach must
 * come before any callback, because it sets the view and creates the subscription container, and
 * detach unsubscribes it. Flipping a switch subscribes or unsubscribes that one channel and then
 * reloads. That reload draws the callback's list directly, without the sort or the scheduler
 * switch.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.notificationoverview;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.component.module.ThreadingModule;
import de.dorderia.nwzkompakt.data.comparator.NotificationChannelListComparator;
import de.dorderia.nwzkompakt.data.model.notification.NotificationChannel;
import de.dorderia.nwzkompakt.presentation.model.NotificationOverviewViewModel;
import de.dorderia.nwzkompakt.presentation.mvp.Presenter;

import java.util.Collections;
import java.util.LinkedList;

import rx.Observable;
import rx.Observer;
import rx.subscriptions.CompositeSubscription;

class NotificationOverviewPresenter implements Presenter<NotificationOverviewView>, Observer<NotificationOverviewViewModel>, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private NotificationOverviewView view;

    private final ThreadingModule threadingModule;

    private CompositeSubscription compositeSubscription;

    NotificationOverviewPresenter(ThreadingModule threadingModule) {
        this.threadingModule = threadingModule;
    }

    @Override
    public void attach(NotificationOverviewView view) {
        this.view = view;
        // A fresh composite is needed because in RxJava 1 a composite that detach has unsubscribed
        // would immediately unsubscribe anything added to it later.
        compositeSubscription = new CompositeSubscription();

        load();
    }

    @Override
    public void detach() {
        compositeSubscription.unsubscribe();
    }

    /**
     * Progress is hidden on completion, on error and on each emission, so every path clears it.
     */
    @Override
    public void onCompleted() {
        this.view.hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        this.view.hideProgress();
        view.showError();
    }

    @Override
    public void onNext(NotificationOverviewViewModel model) {
        this.view.hideProgress();
        this.view.draw(model);
    }

    @Override
    public void onClick(View v) {
        // Row taps find their switch through the tag the adapter set; toggle() flips it, which in
        // turn fires onCheckedChanged. A tap on the next area closes the screen.
        if (v.getId() == R.id.list_item_onboarding_notification_channel_layout) {
            SwitchCompat toggle = (SwitchCompat) v.getTag();
            toggle.toggle();
        } else if (v.getId() == R.id.click_area_next) {
            view.close();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The tag is the channel id set by the adapter. It is wrapped with the new checked state
        // into a one-element list for the push manager.
        String topic = (String) buttonView.getTag();

        NotificationChannel notificationChannel = new NotificationChannel(topic, "", "", isChecked, false, null);
        LinkedList<NotificationChannel> notificationChannelsList = new LinkedList<>();
        notificationChannelsList.add(notificationChannel);

        if (isChecked) {
            App.pushManager.subscribeToChannels(notificationChannelsList);
        } else {
            App.pushManager.unsubscribeFromChannels(notificationChannelsList);
        }

        // Reloads after each change so that the list reflects the push manager's current state.
        saveAndReload();
    }

    private void load() {
        view.showProgress();

        // Wraps the callback's list in Observable.just so that it passes through the sorting
        // pipeline.
        App.pushManager.loadNotificationChannels(channelList -> subscribe(Observable.just(new NotificationOverviewViewModel(channelList))));
    }

    private void saveAndReload() {
        view.showProgress();

        // This path draws inside the callback directly, with no sort and no subscription to cancel
        // on detach.
        App.pushManager.loadNotificationChannels(channelList -> {
            view.hideProgress();
            view.draw(new NotificationOverviewViewModel(channelList));
        });
    }

    private void subscribe(Observable<NotificationOverviewViewModel> notificationPrefsObservable) {
        // The map sorts the model's list in place before emitting it. subscribeOn moves that work
        // to IO, observeOn delivers to this presenter on main, and the subscription is tracked so
        // that detach can cancel it.
        compositeSubscription.add(notificationPrefsObservable
                .map(notificationOverviewViewModel -> {
                    Collections.sort(notificationOverviewViewModel.notificationChannelList, new NotificationChannelListComparator());
                    return notificationOverviewViewModel;
                })
                .subscribeOn(threadingModule.getIoScheduler())
                .observeOn(threadingModule.getMainScheduler())
                .subscribe(this)

        );
    }


}
