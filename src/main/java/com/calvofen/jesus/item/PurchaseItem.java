/*
 * Wraps a billing-library Purchase together with the response state it arrived with. Both are
 * final and set once, and the purchase is whatever object the caller passed, including null.
 */
package com.calvofen.jesus.item;

import com.android.billingclient.api.Purchase;

/** A purchase with the billing response state (0 ok). */
public final class PurchaseItem {
    private final Purchase purchase;
    private final int state;

    public PurchaseItem(Purchase purchase, int state) {
        this.purchase = purchase;
        this.state = state;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public int getState() {
        return state;
    }
}
