// Stand-in for Google Play Billing (outside code, not available here): only the members this app calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers unpaid: the store lists no products, the user owns nothing and a purchase flow ends
 * cancelled, unless a test fills {@link #products} / {@link #purchases} or sets
 * {@link #nextPurchase}. Answers come later on the main thread, as from Play.
 */
public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds without checks, whereas the library's build() throws IllegalArgumentException
         * when no purchases listener was set.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /** Products the store lists: none unless a test adds some. */
    public static final List<ProductDetails> products = new CopyOnWriteArrayList<>();
    /** Purchases the user owns: none unless a test adds some. */
    public static final List<Purchase> purchases = new CopyOnWriteArrayList<>();
    /** What the next purchase flow ends with: null (cancelled) unless a test sets it. */
    public static volatile Purchase nextPurchase;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Always reports OK and is ready at once, and onBillingServiceDisconnected is never called; in
     * the library, isReady() stays false until setup succeeds.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public boolean isReady() {
        return ready;
    }

    /** The listed products among those asked for. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product asked : params.products) {
            for (ProductDetails details : products) {
                if (details.getProductId().equals(asked.productId)) {
                    found.add(details);
                }
            }
        }
        post(() -> responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found));
    }

    /** The purchases the user owns. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        // Ignores the requested product type and returns every owned purchase; the library returns
        // only purchases of that type.
        List<Purchase> owned = new ArrayList<>(purchases);
        post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), owned));
    }

    /** Marks the owned purchase with this token acknowledged. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        // Answers OK even for a token the user does not own, where the library answers with an
        // error; consumeAsync below does the same.
        for (Purchase p : purchases) {
            if (p.getPurchaseToken().equals(params.purchaseToken)) p.acknowledged = true;
        }
        post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, "")));
    }

    /** The purchase with this token is used up: the user owns it no more and may buy it again. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        purchases.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
        post(() -> responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK, ""), params.purchaseToken));
    }

    /** Runs the purchase flow; its end goes to the PurchasesUpdatedListener. Without a product nothing is sold. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase bought = params.productDetailsParams.get(0).productDetails == null ? null : nextPurchase;
        nextPurchase = null;
        post(() -> {
            if (bought == null) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "cancelled"), null);
            } else {
                purchases.add(bought);
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(bought));
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
