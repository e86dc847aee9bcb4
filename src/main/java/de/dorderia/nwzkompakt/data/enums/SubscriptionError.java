package de.dorderia.nwzkompakt.data.enums;

/**
 * Reasons a subscription request can fail; nothing reports one yet.
 */
public enum SubscriptionError {
}
