/* Stand-in for the CleverPush SDK, which no registry here serves: told when the user opens a received push. */
package com.cleverpush.listener;

import com.cleverpush.Notification;

public interface NotificationOpenedListener {
    void notificationOpened(Notification notification);
}
