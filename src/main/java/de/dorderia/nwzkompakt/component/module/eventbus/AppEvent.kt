/*
 * A closed set of purchase, subscription and login events carried by AppEventBus; because the
 * class is sealed, a when over AppEvent can cover every case without an else branch.
 */
package de.dorderia.nwzkompakt.component.module.eventbus

import android.app.Activity

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

sealed class AppEvent {

    data class OnPurchaseStarted(
        val skuDetails: SkuDetails
    ) : AppEvent()

    data class CheckInappSubscription(
        val subscriptionId: String?
    ) : AppEvent()

    /**
     * Both fields are nullable, so handlers must cope with a missing id or activity.
     */
    data class PurchaseInappSubscription(
        val subscriptionId: String?,
        val activity: Activity?
    ) : AppEvent()

    data class OnPurchaseSuccessful(
        val purchase: Purchase
    ) : AppEvent()

    data class OnPurchaseFailed(
        val debugMessage : String
    ) : AppEvent()

    data class OnSubscriptionChange(
        val isSubscriber : Boolean
    ) : AppEvent()

    data class OnLoginValidated(
        val isLoggedIn : Boolean
    ) : AppEvent()
}
