/*
 * Starts the billing purchase flow for the given large-pack ProductDetails on the owner's
 * activity, then sets owner.lastPurchaseItem to "items_large_pack". The field changes when the
 * flow is launched, not when a purchase completes.
 */
package app.dialog;

import android.view.View;

import com.android.billingclient.api.ProductDetails;

import monetization.BillingManager;

/**
 * Listener for large pack purchase button click.
 */
public final class LargePackClickListener implements android.view.View.OnClickListener {
    public final ProductDetails productDetails;
    public final ColoringActivity owner;

    public LargePackClickListener(ColoringActivity owner, ProductDetails productDetails) {
        this.owner = owner;
        this.productDetails = productDetails;
    }

    @Override
    public void onClick(View v) {
        BillingManager billingManager = BillingManager.getInstance();
        billingManager.launchPurchase(owner.activity, productDetails);
        owner.lastPurchaseItem = "items_large_pack";
    }
}
