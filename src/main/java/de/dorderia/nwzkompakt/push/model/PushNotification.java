/*
 * Carries the display data of one push message (type, title, body, article link, background
 * bitmap, channel id and premium flag) in public final fields. The constructor stores each
 * argument as given, so no field can be reassigned once an instance is built.
 */
package de.dorderia.nwzkompakt.push.model;

import android.graphics.Bitmap;

public class PushNotification {
    public final String pushType;
    public final String pushTitle;
    public final String pushBody;
    public final String articleUrl;
    public final Bitmap backgroundImage;
    public final String channelId;
    public final boolean isPremium;

    public PushNotification(String pushType,
                            String pushTitle,
                            String pushBody,
                            String articleUrl,
                            Bitmap backgroundImage,
                            String channelId,
                            boolean isPremium) {
        this.pushType = pushType;
        this.pushTitle = pushTitle;
        this.pushBody = pushBody;
        this.articleUrl = articleUrl;
        this.backgroundImage = backgroundImage;
        this.channelId = channelId;
        this.isPremium = isPremium;
    }
}
