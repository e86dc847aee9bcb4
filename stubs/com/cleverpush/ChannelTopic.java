/*
 * Stand-in for the CleverPush SDK, which no registry here serves: a push topic as the backend
 * stand-in lists it; customData may hold the topic's "section".
 */
package com.cleverpush;

import java.util.Map;

public class ChannelTopic {
    public String id;
    public String name;
    public String description;
    public boolean defaultChecked;
    public Map<String, String> customData;
}
