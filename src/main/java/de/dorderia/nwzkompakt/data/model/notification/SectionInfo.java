/*
 * Collects the notification channels of one section. NotificationChannel.groupBySection creates
 * one per trimmed section key and appends to channels directly, so getChannels returns that live
 * list.
 */
package de.dorderia.nwzkompakt.data.model.notification;

import java.util.ArrayList;
import java.util.List;

public class SectionInfo {
    String sectionId;
    List<NotificationChannel> channels;

    public String getSectionId() {
        return sectionId;
    }

    public List<NotificationChannel> getChannels() {
        return channels;
    }

    public SectionInfo(String sectionId) {
        this.sectionId = sectionId;
        this.channels = new ArrayList<>();
    }
}
