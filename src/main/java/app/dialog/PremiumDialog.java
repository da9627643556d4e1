/*
 * Full-screen, non-cancelable dialog selling the "vip" product. onCreate registers the dialog on
 * the default EventBus and either shows the cached price or asks BillingManager to query the
 * product list. The query answer and purchase results come back as PurchaseEntity events on the
 * main thread, and dismiss unregisters the dialog again. Buying or restoring "vip" sets the
 * profile pref and closes the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.cat.paint.by.number.colorjoy.R;
import com.calvofen.jesus.Launcher;
import com.calvofen.jesus.item.PurchaseEntity;
import com.calvofen.jesus.item.PurchaseItem;

import monetization.BillingManager;
import app.profile.ProfileUtils;
import util.Analytics;
import app.util.ScheduledActions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import monetization.ProductCache;

/**
 * Dialog offering the "vip" premium purchase.
 */
public final class PremiumDialog extends BaseDialog {

    public ImageView closeButton;

    /**
     * Null until the "vip" entry is found; while it is null the buy button gets no purchase
     * action.
     */
    public ProductDetails productDetails;
    public LinearLayout buyButton;
    public TextView buyLabel;
    public final Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is MATCH_PARENT for both dimensions, so the window fills the screen.
        getWindow().setLayout(-1, -1);
        EventBus.getDefault().register(this);

        closeButton = (ImageView) findViewById(R.id.close);
        buyLabel = (TextView) findViewById(R.id.shop_vip_buy_label);
        buyButton = (LinearLayout) findViewById(R.id.shop_vip_buy);
        closeButton.setOnClickListener(new DialogCloseClickListener(this));

        List<ProductDetails> productDetailsList = (List<ProductDetails>) ProductCache.getInstance().products;
        // A cached non-empty list is used directly; otherwise the query result arrives later as a
        // code-2 event.
        if (productDetailsList != null && productDetailsList.size() != 0) {
            productDetails = ProductCache.getInstance().findProduct("vip");
            showProductPrice();
        } else {
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.queryProductDetails(ProductCache.productIds());
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    public PremiumDialog(@NonNull FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        // Content is set in the constructor, so the views exist before onCreate looks them up.
        setContentView(R.layout.dialog_premium);
        setCancelable(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseResponse(PurchaseEntity purchaseEntity) {
        if (purchaseEntity == null) {
            return;
        }

        purchaseEntity.getCode();
        // Handled codes are 1 (connection failure toast), 2 (product list loaded), 4 (purchase
        // result) and 5 (restore); any other code is ignored.
        switch (purchaseEntity.getCode()) {
            case 1:
                Toast.makeText(activity, R.string.gp_connection_fail, 1).show();
                break;
            default:
                break;
            case 5:
                // Restore acts only when the pref is not yet set: it sets the pref, logs
                // pay_restore and closes the dialog.
                if (!ProfileUtils.isPrefEnabled(getContext())) {
                    ProfileUtils.setPrefEnabled(getContext());
                    getContext();
                    Analytics.logEvent("pay_restore");
                    dismiss();
                    break;
                }
                break;
            case 4:
                PurchaseItem purchaseItem = (PurchaseItem) purchaseEntity.getParams();
                Purchase purchase = purchaseItem.getPurchase();
                // Takes the first SKU of the purchase.
                String skuType = purchase.getSkus().get(0);
                // Only item state 0 together with Play purchase state 1 (PURCHASED) counts; any
                // other combination leaves the dialog open. The pref is set only for the "vip"
                // SKU, but the dialog closes for any purchased product.
                if (purchaseItem.getState() == 0 && purchase.getPurchaseState() == 1) {
                    Toast.makeText(activity, R.string.buy_success, 1).show();
                    if (skuType.equals("vip")) {
                        ProfileUtils.setPrefEnabled(getContext());
                    }
                    dismiss();
                    break;
                }
                break;
            case 2:
                buyButton.setClickable(true);
                // Stores the fetched list in ProductCache, so later opens take the cached path in
                // onCreate.
                ProductCache.getInstance().products = (List<ProductDetails>) purchaseEntity.getParams();
                productDetails = ProductCache.getInstance().findProduct("vip");
                showProductPrice();
                break;
        }
    }

    public final void showProductPrice() {
        if (productDetails != null) {
            // Shows the one-time offer's formatted price. The click handler and the delayed close
            // button are set up only when a product exists, so with none the close button is not
            // handed to showDelayed here.
            buyLabel.setText(productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Launcher.clickCount++;
                    BillingManager billingManager = BillingManager.getInstance();
                    billingManager.launchPurchase(activity, productDetails);
                }
            });
            // Passes closeButton and 2500 to ScheduledActions.showDelayed, the same helper the
            // other dialogs use with their buttons.
            ScheduledActions.showDelayed(2500, closeButton);
        }
    }
}
