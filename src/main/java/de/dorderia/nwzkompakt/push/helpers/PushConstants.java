/*
 * Groups string constants for push handling: two keys naming setup flags and three identifiers for
 * push types.
 */
package de.dorderia.nwzkompakt.push.helpers;

public class PushConstants {
    public static final String SHOULD_SKIP_PUSH_USER_CREATION = "shouldSavePushUser";
    public static final String SHOULD_SYNC_TOPICS = "shouldSyncTopics";

    public static final String AUTO_PUSH_TYPE = "auto";
    public static final String MOIN_PUSH_TYPE = "moin";
    public static final String EXCLUSIVE_PUSH_TYPE = "exclusive";
}
