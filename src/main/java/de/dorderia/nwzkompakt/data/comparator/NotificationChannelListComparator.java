package de.dorderia.nwzkompakt.data.comparator;

import de.dorderia.nwzkompakt.data.model.notification.NotificationChannel;

import java.util.Comparator;

/**
 * Orders push channels alphabetically by title, ignoring case; channels without a title come last.
 */
public class NotificationChannelListComparator implements Comparator<NotificationChannel> {

    @Override
    public int compare(NotificationChannel first, NotificationChannel second) {
        if (first.title == null || second.title == null) {
            // Two untitled channels compare equal, so a stable sort keeps their order.
            return first.title == null ? (second.title == null ? 0 : 1) : -1;
        }
        // Case is ignored: "apple" sorts before "Banana".
        return first.title.compareToIgnoreCase(second.title);
    }
}
