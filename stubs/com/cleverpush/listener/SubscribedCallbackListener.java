/* Stand-in for the CleverPush SDK, which no registry here serves: the answer to CleverPush.subscribe. */
package com.cleverpush.listener;

public interface SubscribedCallbackListener {
    void onSuccess(String subscriptionId);

    void onFailure(Throwable exception);
}
