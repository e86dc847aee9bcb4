/*
 * Registers the receiver so unsubscribing the composite also ends it.
 */
package de.dorderia.nwzkompakt.presentation.util

import rx.Subscription
import rx.subscriptions.CompositeSubscription

fun Subscription.addTo(compositeSubscription: CompositeSubscription) {
    compositeSubscription.add(this)
}
