/* Stand-in for the CleverPush SDK, which no registry here serves: the answer to CleverPush.getAvailableTopics. */
package com.cleverpush.listener;

import com.cleverpush.ChannelTopic;

import java.util.List;

public interface TopicsListener {
    void ready(List<ChannelTopic> topics);
}
