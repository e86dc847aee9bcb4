/*
 * Wraps the Play Billing client so the app can buy a subscription and check whether the user holds
 * one, turning both into app events and stored state. Two event-bus collectors started in init
 * send purchase requests to purchaseSubscription and check requests to
 * checkAndUpdateSubscriptionStatus. Each path first opens a billing connection, and the reason
 * code passed along decides what setup does next: a SKU lookup that leads into the billing flow,
 * or a query of owned purchases. Billing-flow results come back through onPurchasesUpdated, are
 * acknowledged, and end in the callback object that posts purchase events. Subscriber state lives
 * in isUserSubscriber, productIds and purchaseToken, and each call to setIsUserSubscriber
 * announces the value on the event bus and as a local broadcast.
 */
package de.dorderia.nwzkompakt.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.common.collect.ImmutableList
import de.dorderia.nwzkompakt.component.module.eventbus.AppEvent
import de.dorderia.nwzkompakt.component.module.eventbus.AppEventBus
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Registers itself as the PurchasesUpdatedListener of its own billing client, so the outcome of
 * every billing flow it launches arrives in onPurchasesUpdated.
 */
class BillingHelper(
    val appContext: Context,
    val eventBus: AppEventBus,
    val sharedPreferences: SharedPreferencesRepository,
) : PurchasesUpdatedListener {

    /**
     * Set by purchaseSubscription and read later, asynchronously, by onPurchaseStarted. If it is
     * null at that point, no billing flow is shown.
     */
    private var currentActivity: Activity? = null
    /**
     * SupervisorJob keeps a failure in one event collector from cancelling the other collector
     * running in the same scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Both lateinit fields are assigned at the end of init, so they are ready once construction
     * returns.
     */
    private lateinit var billingClient: BillingClient
    private lateinit var billingCallback: IBillingOperations

    /**
     * Written only through setIsUserSubscriber, which also broadcasts each change.
     */
    var isUserSubscriber: Boolean = false
        private set

    /**
     * Every SKU seen in a PURCHASED purchase during the last successful status check, not only the
     * one that was asked about.
     */
    var productIds: List<String> = emptyList()
        private set
    /**
     * Filled either after a successful acknowledgement or from purchase history. It has a public
     * setter, so other code may overwrite it.
     */
    var purchaseToken: String = ""

    init {
        // collectLatest cancels an unfinished handler block when a newer event arrives. Events
        // whose subscriptionId is null are dropped without any effect.
        scope.launch {
            eventBus.events
                .filterIsInstance<AppEvent.CheckInappSubscription>()
                .collectLatest { event ->
                    event.subscriptionId?.let {
                        checkAndUpdateSubscriptionStatus(it)
                    }
                }
        }
        scope.launch {
            eventBus.events
                .filterIsInstance<AppEvent.PurchaseInappSubscription>()
                .collectLatest { event ->
                    event.subscriptionId?.let {
                        purchaseSubscription(it, event.activity)
                    }
                }
        }
        // Creating the client here does not connect it. Each operation calls
        // startBillingClientConnection before it uses the client.
        initBillingClient()
        setBillingOperationsCallbackEventBus()
    }

    private fun initBillingClient() {
        Log.d(LOG_TAG, "initBillingClient")
        // enablePendingPurchases lets the client return purchases that are not yet paid. These
        // reach onPurchasesUpdated, but acknowledgePurchaseWithGoogle ignores any purchase whose
        // state is not PURCHASED.
        billingClient = BillingClient.newBuilder(appContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()
    }

    /**
     * Steps of a purchase as this helper reports them. The only implementation here turns each
     * step into an AppEvent.
     */
    interface IBillingOperations {
        fun onPurchaseStarted(skuDetails: SkuDetails)
        fun onPurchaseSuccessful(purchase: Purchase)
        fun onPurchaseFailed(debugMessage: String)
    }

    private fun setBillingOperationsCallback(
        billingOperationsCallback: IBillingOperations,
    ) {
        this.billingCallback = billingOperationsCallback
    }

    private fun setBillingOperationsCallbackEventBus() {
        // Each method forwards its step to the event bus, so UI code learns of purchase progress
        // only through AppEvent.OnPurchaseStarted, OnPurchaseSuccessful and OnPurchaseFailed.
        val billingOperationsCallback = object : IBillingOperations {
            override fun onPurchaseStarted(skuDetails: SkuDetails) {
                Log.d(LOG_TAG, "onPurchaseStarted:...................")
                val params: BillingFlowParams =
                    BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
                // The flow needs a foreground Activity. Without one, no flow is launched and
                // OnPurchaseStarted is not posted. The purchase result itself arrives later in
                // onPurchasesUpdated.
                currentActivity?.let { activity ->
                    val responseCode = billingClient.launchBillingFlow(activity, params).responseCode
                    eventBus.postEvent(AppEvent.OnPurchaseStarted(skuDetails))
                }
            }

            override fun onPurchaseSuccessful(purchase: Purchase) {
                Log.d(LOG_TAG, "onPurchaseSuccessful, purchaseToken:" + purchase.purchaseToken)
                eventBus.postEvent(AppEvent.OnPurchaseSuccessful(purchase))
            }

            override fun onPurchaseFailed(debugMessage: String) {
                Log.d(LOG_TAG, "onPurchaseFailed. debugMessage: $debugMessage")
                eventBus.postEvent(AppEvent.OnPurchaseFailed(debugMessage))
            }
        }
        setBillingOperationsCallback(billingOperationsCallback)
    }

    /**
     * Acts only on a PURCHASED purchase that is not yet acknowledged. An already acknowledged or
     * pending purchase triggers no callback at all, so neither success nor failure is posted for
     * it.
     */
    private fun acknowledgePurchaseWithGoogle(purchase: Purchase) {
        Log.d(LOG_TAG, "acknowledgePurchaseWithGoogle....")

        val acknowledgePurchaseResponseListener =
            AcknowledgePurchaseResponseListener { billingResult ->
                Log.d(LOG_TAG, "acknowledgePurchaseWithGoogle : billingResult:" + billingResult.toString())

                // On success, the user is marked as subscriber and the token is kept before
                // OnPurchaseSuccessful is posted, so listeners of that event can already read the
                // new state.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d(
                        LOG_TAG,
                        "acknowledgePurchaseWithGoogle : billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK"
                    )
                    setIsUserSubscriber(true)
                    purchaseToken = purchase.purchaseToken
                    billingCallback.onPurchaseSuccessful(purchase)
                } else {
                    billingCallback.onPurchaseFailed(billingResult.debugMessage)
                }
            }

        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.d(
                LOG_TAG,
                "acknowledgePurchaseWithGoogle : Purchase.PurchaseState.PURCHASED"
            )
            when {
                purchase.isAcknowledged -> {
                    // nop
                }
                else -> {
                    Log.d(
                        LOG_TAG,
                        "acknowledgePurchaseWithGoogle : Purchase start acknowledging......."
                    )
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                    billingClient.acknowledgePurchase(
                        acknowledgePurchaseParams,
                        acknowledgePurchaseResponseListener
                    )
                }
            }
        }
    }

    /**
     * Sends the same value twice: as an AppEvent on the bus and as a local broadcast with action
     * "check_user_state" and boolean extra "subscribed", for receivers that do not use the event
     * bus.
     */
    internal fun setIsUserSubscriber(isSubscriber: Boolean) {
        Log.d(LOG_TAG, "setIsUserSubscriber $isSubscriber")
        isUserSubscriber = isSubscriber
        eventBus.postEvent(AppEvent.OnSubscriptionChange(isUserSubscriber))
        val intent = Intent("check_user_state")
        intent.putExtra("subscribed", isSubscriber)
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent)
    }

    /**
     * Stores the activity first, because the flow is launched several async steps later, once the
     * connection is ready and the SKU details have arrived.
     */
    fun purchaseSubscription(subscriptionId: String, activity: Activity?) {
        currentActivity = activity
        startBillingClientConnection(BILLING_CLIENT_CONNECTION_REASON_PURCHASE, subscriptionId)
    }

    /**
     * Chooses the next step from reasonToConnect once setup ends. PURCHASE (1) leads to
     * querySkuDetails, and CHECK (2) leads to querySubscriptionsStatus.
     */
    private fun startBillingClientConnection(reasonToConnect: Int, subscriptionId: String, onBillingCheckComplete: OnBillingCheckComplete? = null) {
        Log.d(LOG_TAG, "startBillingClientConnection...")
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // When billing is unavailable nothing happens, even for a check, so
                // isUserSubscriber keeps its previous value.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE ||
                    billingResult.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
                ) {
                    // billing is not available, nothing to do
                } else if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d(LOG_TAG, "startBillingClientConnection : Billing Ready!")
                    if (reasonToConnect == BILLING_CLIENT_CONNECTION_REASON_PURCHASE) {
                        Log.d(
                            LOG_TAG,
                            "startBillingClientConnection : Billing Ready! BILLING_CLIENT_CONNECTION_REASON_PURCHASE"
                        )
                        querySkuDetails(subscriptionId)
                    } else if (reasonToConnect == BILLING_CLIENT_CONNECTION_REASON_CHECK) {
                        Log.d(
                            LOG_TAG,
                            "startBillingClientConnection : Billing Ready! BILLING_CLIENT_CONNECTION_REASON_CHECK"
                        )
                        querySubscriptionsStatus(subscriptionId, onBillingCheckComplete)
                    }
                } else {
                    // Any other setup error during a check counts as not subscribed. A purchase
                    // attempt that fails here ends with no event.
                    if (reasonToConnect == BILLING_CLIENT_CONNECTION_REASON_CHECK) {
                        setIsUserSubscriber(false)
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.d(LOG_TAG, "startBillingClientConnection : Billing Setup Failed!")
            }
        })
    }

    /**
     * Asks for exactly one SUBS SKU and hands the first returned entry whose sku equals
     * subscriptionId to onPurchaseStarted. If no entry matches, or the query fails, the purchase
     * stops silently.
     */
    internal fun querySkuDetails(subscriptionId: String) {
        Log.d(LOG_TAG, "querySkuDetails...")

        val skuList = ArrayList<String>()
        skuList.add(subscriptionId)
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        billingClient.querySkuDetailsAsync(
            params.build()
        ) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                Log.d(
                    LOG_TAG,
                    "querySkuDetails...SKUs are found.   skuDetailsList size:" + skuDetailsList!!.size
                )
                for (skuDetails in skuDetailsList!!) {
                    Log.d(
                        LOG_TAG,
                        "querySkuDetails...SKUs are found. skuDetails:$skuDetails"
                    )
                    val sku = skuDetails.sku
                    val price = skuDetails.price
                    if (subscriptionId == sku) {
                        billingCallback.onPurchaseStarted(skuDetails)
                        break
                    }
                }
            } else {
                Log.d(LOG_TAG, "querySkuDetails...SKUs are NOT found.")
            }
        }
    }

    /**
     * Queries one fixed subscription product id. The listener is called only when the response is
     * OK; on any other code it is never called.
     */
    fun queryAllAvailableSubscriptionProducts(listener: OnFetchAvailableProductsComplete) {

        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("wk.1m.t30d")
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    )
                )
                .build()

        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
            ) {
                Log.d(
                    LOG_TAG,
                    "queryAllAvailableSubscriptionSkus...SKUs are found. skuDetailsList size:" + skuDetailsList.size
                )
                for (skuDetails in skuDetailsList) {
                    Log.d(
                        LOG_TAG,
                        "queryAllAvailableSubscriptionSkus...SKUs are found. skuDetails:$skuDetails"
                    )
                }
                listener.onFetchAvailableProductsComplete(skuDetailsList)
            }
        }
    }

    /**
     * Acknowledges each returned purchase whose orderId is non-empty. Purchases with a null or
     * empty orderId are only logged. A user cancellation and any other error are only logged as
     * well, so no failure event is posted from here.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
        Log.d(LOG_TAG, "PurchasesUpdatedListener - onPurchasesUpdated..")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
            && purchases != null
        ) {
            for (purchase in purchases) {
                Log.d(LOG_TAG, "PurchasesUpdatedListener - onPurchasesUpdated..$purchase")
                val orderId = purchase.orderId
                if (orderId != null) {
                    if (orderId.length > 0) {
                        acknowledgePurchaseWithGoogle(purchase)
                    } else {
                        Log.d(LOG_TAG, "PurchasesUpdatedListener - Purchase Order Id is empty.")
                    }
                } else {
                    Log.d(LOG_TAG, "PurchasesUpdatedListener - Purchase Order Id is null.")
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d(LOG_TAG, "PurchasesUpdatedListener - USER_CANCELED")
        } else {
            Log.d(LOG_TAG, "PurchasesUpdatedListener - Error")
        }
    }

    /**
     * Passes no completion listener. On this path, the result shows up only through
     * setIsUserSubscriber, productIds and purchaseToken.
     */
    internal fun checkAndUpdateSubscriptionStatus(subscriptionId: String) {
        Log.d(LOG_TAG, "checkSubscriptionStatus")
        startBillingClientConnection(BILLING_CLIENT_CONNECTION_REASON_CHECK, subscriptionId)
    }

    /**
     * Turns the async query into a simple pair for the listener: (true, null) for any non-OK
     * response, and (false, list) otherwise.
     */
    private fun fetchPurchasedProducts(listener: OnfetchPurchasedProductsComplete) {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        billingClient.queryPurchasesAsync(
            queryPurchasesParams
        ) { result, purchasesList ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                listener.onfetchPurchasedProductsComplete(true, null)
            } else {
                listener.onfetchPurchasedProductsComplete(false, purchasesList)
            }
        }
    }

    interface OnfetchPurchasedProductsComplete {
        fun onfetchPurchasedProductsComplete(
            isErrorThrown: Boolean,
            purchasedProducts: List<Purchase>?,
        )
    }

    /**
     * Maps the fetched purchases to a subscriber decision. A query error or an empty list sets the
     * user to non-subscriber. A non-empty list without a match calls onCheckComplete(false) but
     * leaves isUserSubscriber unchanged. The history lookup runs in every case.
     */
    internal fun querySubscriptionsStatus(subscriptionId: String, onBillingCheckComplete: OnBillingCheckComplete?) {
        Log.d(LOG_TAG, "querySubscriptionsStatus...")
        fetchPurchasedProducts(object : OnfetchPurchasedProductsComplete {
            override fun onfetchPurchasedProductsComplete(
                isErrorThrown: Boolean,
                purchases: List<Purchase>?,
            ) {
                Log.d(LOG_TAG, "onfetchPurchasedProductsComplete called.")
                if (isErrorThrown) {
                    Log.d(LOG_TAG, "querySubscriptionsStatus...ERROR")
                    setIsUserSubscriber(false)
                    onBillingCheckComplete?.onCheckComplete(false)
                } else {
                    if (purchases != null && !purchases.isEmpty()) {

                        if (isSubscriptionStatusOk(purchases, subscriptionId)) {
                            onBillingCheckComplete?.onCheckComplete(true)
                        } else {
                            onBillingCheckComplete?.onCheckComplete(false)
                        }
                    } else {
                        Log.d(LOG_TAG, "querySubscriptionsStatus purchases are null or empty.")
                        setIsUserSubscriber(false)
                        onBillingCheckComplete?.onCheckComplete(false)
                    }
                }

                // Runs after the decision whatever its result, so purchaseToken can be refreshed
                // from history even when no active purchase matched.
                queryPurchaseHistoryForPurchaseToken(subscriptionId)
            }
        })
    }

    /**
     * Example: purchases A (PURCHASED, skus [x, y]) and B (PENDING, skus [z]) with subscriptionId
     * y give productIds = [x, y] and return true, and mark the user as subscriber. Both A and B
     * still go to acknowledgePurchaseWithGoogle, which acts only on A, and only if A is
     * unacknowledged.
     */
    private fun isSubscriptionStatusOk(
        purchases: List<Purchase>,
        subscriptionId: String,
    ): Boolean {
        Log.d(LOG_TAG, "isSubscriptionStatusOk...for:$subscriptionId")

        var found = false
        val availableSkus = ArrayList<String>()

        for (p in purchases) {
            if (p.purchaseState == Purchase.PurchaseState.PURCHASED) { // the subscription was purchased
                Log.d(LOG_TAG, "isSubscriptionStatusOk...PURCHASED state found")
                for (sku in p.skus) {
                    availableSkus.add(sku)
                    if (sku == subscriptionId) { // check if this is the subscription id of this app
                        Log.d(LOG_TAG, "isSubscriptionStatusOk...PURCHASED for ($sku)")
                        setIsUserSubscriber(true)
                        found = true
                    }
                }
            }

            // Runs for every purchase, matched or not. An unacknowledged PURCHASED one is
            // acknowledged here, which also posts OnPurchaseSuccessful for it.
            acknowledgePurchaseWithGoogle(p)
        }

        // Replaced on each call, so an empty list is stored when no purchase is PURCHASED.
        productIds = availableSkus

        return found
    }

    /**
     * Scans the purchase-history records for subscriptionId. Each matching record with a non-empty
     * token overwrites purchaseToken, so the last match in list order wins. Errors leave the token
     * unchanged.
     */
    private fun queryPurchaseHistoryForPurchaseToken(subscriptionId: String) {
        Log.d(LOG_TAG, "queryPurchaseHistoryForPurchaseToken START")

        billingClient.queryPurchaseHistoryAsync(
            BillingClient.SkuType.SUBS
        ) { result, skus ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                if (skus != null) {
                    for (p in skus) {
                        for (sku in p.skus) {
                            if (sku == subscriptionId) {
                                if (p.purchaseToken.length > 0) {
                                    Log.d(
                                        LOG_TAG,
                                        "queryPurchaseHistoryForPurchaseToken saving purchaseToken for SKU:$sku"
                                    )
                                    purchaseToken = p.purchaseToken
                                }
                            }
                        }
                    }
                }
            } else {
                Log.d(
                    LOG_TAG,
                    "queryPurchaseHistoryForPurchaseToken result.responseCode not OK"
                )
            }
        }
    }

    interface OnFetchAvailableProductsComplete {
        fun onFetchAvailableProductsComplete(availableProducts: MutableList<ProductDetails>?)
    }

    interface OnBillingCheckComplete {
        fun onCheckComplete(isSubscriber: Boolean)
    }

    /**
     * The two reason codes only tell startBillingClientConnection which step follows a successful
     * setup.
     */
    companion object {
        const val LOG_TAG = "GoogleBilling:"
        private const val BILLING_CLIENT_CONNECTION_REASON_PURCHASE = 1
        private const val BILLING_CLIENT_CONNECTION_REASON_CHECK = 2
    }
}
