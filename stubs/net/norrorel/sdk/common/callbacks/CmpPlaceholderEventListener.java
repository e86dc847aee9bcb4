// Stand-in for the older consent SDK's placeholder callback, which no registry here serves.
package net.norrorel.sdk.common.callbacks;

public interface CmpPlaceholderEventListener {
	void errorOccurred(String message);
}
