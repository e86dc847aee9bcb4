/*
 * Holds the notification channels offered during onboarding and the done button's skip state, both
 * stored exactly as passed.
 */
package de.dorderia.nwzkompakt.presentation.model;

import de.dorderia.nwzkompakt.data.model.notification.NotificationChannel;

import java.util.List;

public class OnboardingNotificationViewModel {

    public final boolean doneButtonStateSkip;
    public final List<NotificationChannel> notificationChannelList;

    public OnboardingNotificationViewModel(boolean doneButtonStateSkip, List<NotificationChannel> notificationChannelList) {

        this.doneButtonStateSkip = doneButtonStateSkip;
        this.notificationChannelList = notificationChannelList;
    }
}
