/*
 * Checks notification state through the system NotificationManager and returns share URLs
 * unchanged.
 */
package de.dorderia.nwzkompakt.util;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import java.util.List;

public class PushUtils {

    public static boolean areNotificationsEnabledInOS(Activity activity) {
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        if (!notificationManager.areNotificationsEnabled()) return false;

        // Returns false if any channel is blocked at IMPORTANCE_NONE; with no channels the loop
        // finds nothing and the result is true.
        List<NotificationChannel> channels = notificationManager.getNotificationChannels();
        for (NotificationChannel channel : channels) {
            if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) return false;
        }
        return true;
    }

    public static String refineShareUrl(String articleUrl) {
        String shareUrl = articleUrl;

        return shareUrl;
    }
}
