/*
 * Keeps one shared billing wrapper. Callers ask for product listings with queryProductDetails and
 * start a purchase with launchPurchase. Every outcome becomes a PurchaseEntity on the event bus
 * instead of a return value. connected guards both calls. Purchase results come back through
 * purchasesUpdatedListener, which acknowledges new vip purchases and posts each purchase as code
 * 4. billingClient and context are set from outside, and BillingConnectionListener reads both.
 */
package monetization;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.calvofen.jesus.item.PurchaseEntity;
import com.calvofen.jesus.item.PurchaseItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's store: lists products and buys them over the billing client, reporting on the bus as
 * PurchaseEntity (1 no connection, 2 product list, 4 purchase, 5 restored).
 */
public final class BillingManager {
    private static final BillingManager INSTANCE = new BillingManager();

    public BillingClient billingClient;
    public Context context;
    /**
     * Results of launchBillingFlow reach the PurchasesUpdatedListener the client was built with.
     * Only an OK result with a non-null list is handled; any other response posts nothing.
     */
    public final PurchasesUpdatedListener purchasesUpdatedListener = (result, purchases) -> {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase p : purchases) {
                // A bought "vip" is acknowledged, or the store refunds it; the packs are consumed by the shop.
                if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED && p.getSkus().contains("vip") && !p.isAcknowledged()) {
                    // The acknowledgement's result is ignored. Already acknowledged purchases are
                    // skipped, so a repeated update does not acknowledge twice.
                    billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(p.getPurchaseToken()).build(), acknowledged -> { });
                }
                // Every purchase in an OK update is posted as code 4, whatever its state or
                // product, so subscribers decide what to grant.
                post(4, new PurchaseItem(p, 0));
            }
        }
    };

    public static BillingManager getInstance() {
        return INSTANCE;
    }

    /**
     * Package-private so BillingConnectionListener reports with the same event type.
     */
    static void post(int code, Object params) {
        EventBus.getDefault().post(new PurchaseEntity(code, params));
    }

    /**
     * Called at the start of each public call. Every call that finds a missing or unready client
     * posts its own code 1.
     */
    private boolean connected() {
        if (billingClient != null && billingClient.isReady()) return true;
        post(1, null);
        return false;
    }

    /** The store's listing of the given product ids. */
    public void queryProductDetails(List<String> productIds) {
        if (!connected()) return;
        List<QueryProductDetailsParams.Product> asked = new ArrayList<>();
        for (String id : productIds) {
            asked.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(BillingClient.ProductType.INAPP).build());
        }
        // The found list is posted as code 2 as soon as the store answers; nothing is cached here.
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(asked).build(), (result, found) -> post(2, found));
    }

    /** Runs the purchase flow; a cancelled flow reports nothing. */
    public void launchPurchase(Activity activity, ProductDetails product) {
        // Nothing is returned here; the outcome arrives later through purchasesUpdatedListener.
        if (!connected()) return;
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product).build())).build());
    }
}
