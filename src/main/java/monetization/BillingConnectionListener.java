/*
 * Handles the billing client's connection results. A successful setup asks the store for owned
 * in-app purchases and passes them to restore. restore forwards each owned, purchased "vip" as
 * code 5 when some PurchaseEntity subscriber exists, and otherwise enables the premium preference
 * directly. A failed setup and any later disconnect both post code 1 through BillingManager.post.
 */
package monetization;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.calvofen.jesus.item.PurchaseEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.profile.ProfileUtils;

/** Once the store connects, an owned "vip" is restored; a failed connection is reported (code 1). */
public final class BillingConnectionListener implements BillingClientStateListener {
    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // Any code other than OK counts as no connection, so no purchase query is made.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            BillingManager.post(1, null);
            return;
        }
        BillingManager.getInstance().billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build(), (owned, purchases) -> restore(purchases));
    }

    /** The store's answer: an owned "vip" is restored. */
    private static void restore(List<Purchase> purchases) {
        // Every matching purchase acts on its own, so two owned vip purchases would be handed over
        // twice.
        for (Purchase p : purchases) {
            if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED && p.getSkus().contains("vip")) {
                // With a store page open (premium page or shop) it is handed over as code 5; otherwise restored quietly.
                if (EventBus.getDefault().hasSubscriberForEvent(PurchaseEntity.class)) {
                    BillingManager.post(5, p);
                } else {
                    ProfileUtils.setPrefEnabled(BillingManager.getInstance().context);
                }
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // To subscribers, a disconnect after a good setup looks the same as a failed setup, and
        // nothing here reconnects.
        BillingManager.post(1, null);
    }
}
