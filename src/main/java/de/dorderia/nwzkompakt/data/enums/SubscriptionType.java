package de.dorderia.nwzkompakt.data.enums;

/**
 * What a follow or unfollow refers to.
 */
public enum SubscriptionType {
    AUTHOR,
    CATEGORY
}
