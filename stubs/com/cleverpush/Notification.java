/*
 * Stand-in for the CleverPush SDK, which no registry here serves: a received push notification
 * (see CleverPush). createdAt is an ISO time in UTC, e.g. "2024-05-01T08:30:00.000Z"; customData
 * carries extra string values such as "isPremium", "isExternal" or "mediaUrl".
 */
package com.cleverpush;

import java.util.Map;

public class Notification {
    public String id;
    public String title;
    public String text;
    public String url;
    public String mediaUrl;
    public String iconUrl;
    public String createdAt;
    public Map<Object, Object> customData;
}
