package app.monetize;

import android.app.Activity;
import android.content.Context;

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
 * The app's side of Play Billing. Answers go out on the event bus as PurchaseEntity:
 * 1 no connection, 2 the product list, 4 a purchase (state 0 = ok).
 */
public final class BillingManager {
    private static final BillingManager INSTANCE = new BillingManager();

    public BillingClient billingClient;
    public Context context;

    public final PurchasesUpdatedListener purchasesUpdatedListener = (result, purchases) -> {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) return;
        for (Purchase purchase : purchases) {
            EventBus.getDefault().post(new PurchaseEntity(4, new PurchaseItem(purchase, 0)));
        }
    };

    public static BillingManager getInstance() {
        return INSTANCE;
    }

    /** Asks the store for the products with these ids; answers with event 2 (or 1 without a client). */
    public void queryProductDetails(List<String> productIds) {
        BillingClient client = billingClient;
        if (client == null || !client.isReady()) {
            EventBus.getDefault().post(new PurchaseEntity(1, null));
            return;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String id : productIds) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id).setProductType(BillingClient.ProductType.INAPP).build());
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        client.queryProductDetailsAsync(params, (result, list) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                EventBus.getDefault().post(new PurchaseEntity(2, list));
            }
        });
    }

    /** Starts the store's purchase flow; its end arrives at purchasesUpdatedListener. */
    public void launchPurchase(Activity activity, ProductDetails productDetails) {
        BillingClient client = billingClient;
        if (productDetails == null || client == null || !client.isReady()) {
            EventBus.getDefault().post(new PurchaseEntity(1, null));
            return;
        }
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build()))
                .build();
        client.launchBillingFlow(activity, params);
    }
}
