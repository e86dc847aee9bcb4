package de.dorderia.nwzkompakt.data.model.notification;

import de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.model.BaseModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents a notification channel within the app.
 * Users can subscribe to or unsubscribe from a channel.
 * Implements the BaseModel interface for compatibility with certain UI components.
 */
public class NotificationChannel implements BaseModel {

    /**
     * The unique identifier for the notification channel.
     */
    public final String id;

    /**
     * The title of the notification channel.
     */
    public final String title;

    /**
     * The description of the notification channel.
     */
    public final String description;

    /**
     * A map containing related data (e.g. section), used as context for display, and not part of the the displayed channel data
     */
    public Map<String, String> customData;

    /**
     * The name of the notification channel.
     */
    public String channelName;

    /**
     * Indicates whether the user is subscribed to the notification channel.
     */
    public boolean isSubscribed;

    /**
     * Fixed at construction, unlike isSubscribed, which callers may change later.
     */
    public final boolean defaultChecked;

    /**
     * Constructs a new NotificationChannel instance with the given parameters.
     *
     * @param id          The unique identifier for the notification channel.
     * @param title       The title of the notification channel.
     * @param description The description of the notification channel.
     */
    public NotificationChannel(String id, String title, String description, boolean isSubscribed, boolean defaultChecked, Map<String, String> customData) {
        // customData may be null; groupBySection then treats the channel as having the section "".
        this.id = id;
        this.title = title;
        this.description = description;
        this.isSubscribed = isSubscribed;
        this.defaultChecked = defaultChecked;
        this.customData = customData;
    }

    /**
     * Returns the view type identifier for the BaseModel interface.
     *
     * @return The view type identifier (0).
     */
    @Override
    public int getViewType() {
        // Every channel reports the same view type.
        return 0;
    }

    // Groups channels by their "section" entry, keeping the order of first appearance; channels without a section entry are skipped.
    public static List<SectionInfo> groupBySection(List<NotificationChannel> channels) {
        // LinkedHashMap keeps sections in the order their first channel appears in the input.
        Map<String, SectionInfo> sections = new LinkedHashMap<>();
        for (NotificationChannel channel : channels) {
            // A null map gives the key "", so such channels land in an empty-named section; a map
            // without "section" gives null.
            String key = channel.customData != null ? channel.customData.get("section") : "";
            // Trimming merges keys that differ only in surrounding whitespace, for example " news"
            // and "news".
            key = key != null ? key.trim() : key;

            // Only a null key, from a map without a "section" entry, drops the channel.
            if (key != null) {
                SectionInfo info = sections.computeIfAbsent(key, SectionInfo::new);
                info.channels.add(channel);
            }
        }

        // Returns a new list, but each SectionInfo holds the channel objects themselves.
        return new ArrayList<>(sections.values());
    }
}
