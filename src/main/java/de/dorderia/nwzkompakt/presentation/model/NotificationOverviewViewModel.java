/*
 * Wraps the notification channel list for an overview screen, assigned as given with no copy or
 * null check.
 */
package de.dorderia.nwzkompakt.presentation.model;

import de.dorderia.nwzkompakt.data.model.notification.NotificationChannel;

import java.util.List;

public class NotificationOverviewViewModel {

    public final List<NotificationChannel> notificationChannelList;

    public NotificationOverviewViewModel(List<NotificationChannel> notificationChannelList) {

        this.notificationChannelList = notificationChannelList;
    }
}
