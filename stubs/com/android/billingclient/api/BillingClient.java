/*
 * Stand-in for Google Play Billing 5.x (com.android.billingclient:billing), which no registry here
 * serves. It answers "unpaid": the connection is ready at once; the sku and product queries offer
 * each asked-for subscription at 4,99 €; a launched purchase ends as cancelled by the user; the
 * purchase queries find nothing, unless a test's own call to setTestPurchase has set a purchase
 * (a launched purchase of its sku then ends with it, as when the user pays).
 * Answers arrive on the main thread.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private static final String PRICE = "4,99 €";
    private static volatile Purchase testPurchase;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** For tests only: a bought subscription with this sku, which the purchase queries then return; null removes it. */
    public static void setTestPurchase(String sku) {
        testPurchase = sku != null ? new Purchase(sku) : null;
    }

    /**
     * The context is ignored here; the library uses it to bind to the Play Store service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> listener.onBillingSetupFinished(ok()));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = testPurchase;
        if (purchase != null && purchase.getSkus().contains(params.skuDetails.getSku())) {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(ok(), new ArrayList<>(Collections.singletonList(purchase))));
            return ok();
        }
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.USER_CANCELED, "The purchase was cancelled"), null));
        return ok();
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = testPurchase;
        boolean owned = purchase != null && purchase.getPurchaseToken().equals(params.purchaseToken);
        if (owned) purchase.acknowledged = true;
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(owned ? ok()
                : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No such purchase")));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> skuDetailsList = new ArrayList<>();
        for (String sku : params.skus) skuDetailsList.add(new SkuDetails(sku, PRICE));
        mainHandler.post(() -> listener.onSkuDetailsResponse(ok(), skuDetailsList));
    }

    /**
     * Product ids and types are ignored here, unlike in the library: each asked-for product gets
     * the same price.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> productDetailsList = new ArrayList<>();
        for (int i = 0; i < params.products.size(); i++) productDetailsList.add(new ProductDetails(PRICE, "EUR"));
        mainHandler.post(() -> listener.onProductDetailsResponse(ok(), productDetailsList));
    }

    /**
     * The product type is ignored here, so any type finds the test purchase; the library returns
     * only purchases of that type.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> purchases = purchases();
        mainHandler.post(() -> listener.onQueryPurchasesResponse(ok(), purchases));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        List<Purchase> purchases = purchases();
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(ok(), purchases));
    }

    private static List<Purchase> purchases() {
        Purchase purchase = testPurchase;
        return purchase != null ? Collections.singletonList(purchase) : Collections.emptyList();
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * This build accepts a null listener and needs no enablePendingPurchases call, whereas the
         * library's build throws in both cases.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        /**
         * SERVICE_UNAVAILABLE is -1 here; the library gives it 2 and uses -1 for
         * SERVICE_DISCONNECTED.
         */
        public static final int SERVICE_UNAVAILABLE = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String SUBS = "subs";
    }

    public static final class ProductType {
        public static final String SUBS = "subs";
    }

    public interface SkuDetailsResponseListener {
        void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
    }

    public interface ProductDetailsResponseListener {
        void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
    }

    public interface PurchasesResponseListener {
        void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
    }

    public interface PurchaseHistoryResponseListener {
        void onPurchaseHistoryResponse(BillingResult billingResult, List<Purchase> purchases);
    }
}
