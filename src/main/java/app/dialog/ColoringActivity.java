/*
 * A dialog over the coloring page that shows hint and bucket counts, offers rewarded-ad taps for
 * each, and sells two consumable packs through Google Play Billing. It registers on EventBus when
 * created and unregisters in dismiss; in between, billing results arrive in onPurchaseResponse.
 * Packs are bound from ProductCache at creation and bound again once the store answers. Any count
 * change refreshes both this dialog and the PlayArea under it.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.calvofen.jesus.PlayArea;
import com.calvofen.jesus.item.PurchaseEntity;
import com.calvofen.jesus.item.PurchaseItem;
import com.calvofen.jesus.orm.ObjectBoxUtils;
import com.cat.paint.by.number.colorjoy.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import app.profile.ProfileUtils;
import app.tap.TapHandler;
import monetization.BillingManager;
import monetization.ProductCache;

/**
 * The reward shop over the coloring page: hint and bucket counts, a rewarded ad offer for each,
 * and the two item packs.
 */
public final class ColoringActivity extends BaseDialog {
    /** Hints and buckets (of each) that a bought pack adds. */
    public static final int SMALL_PACK = 10, LARGE_PACK = 30;

    public final Activity activity;
    /**
     * Product id of the pack being bought. A code 4 event is honoured only while it matches, and
     * it is cleared when the pack is granted.
     */
    public String lastPurchaseItem;

    public ColoringActivity(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_coloring);
        // Registered here and unregistered in dismiss, so billing events reach this dialog from
        // creation until dismiss.
        EventBus.getDefault().register(this);
        showCounts();
        // Each reward view gets its own TapHandler, and its listener is handed this dialog.
        new TapHandler().attach(findViewById(R.id.reward_hint), new RewardHintListener(this));
        new TapHandler().attach(findViewById(R.id.reward_bucket), new RewardBucketListener(this));
        // Without cached products the store is asked; the packs are bound again when it answers (code 2).
        List<ProductDetails> cached = ProductCache.getInstance().products;
        if (cached == null || cached.isEmpty()) BillingManager.getInstance().queryProductDetails(ProductCache.productIds());
        // Bound now with whatever is cached, possibly before the store answers; bound again on
        // code 2.
        bindPacks();
        findViewById(R.id.close).setOnClickListener(new DismissClickListener(this));
    }

    /** Code 2 fills the product cache; code 4 with the pack asked for adds it once and consumes it; code 5 restores premium. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseResponse(PurchaseEntity purchaseEntity) {
        // ThreadMode.MAIN delivers the event on the main thread, so views may be touched directly
        // here.
        if (purchaseEntity.getCode() == 2) {
            ProductCache.getInstance().products = (List<ProductDetails>) purchaseEntity.getParams();
            bindPacks();
        } else if (purchaseEntity.getCode() == 4) {
            Purchase purchase = ((PurchaseItem) purchaseEntity.getParams()).getPurchase();
            // A purchase not yet PURCHASED, or one for a product other than the awaited one, is
            // ignored. Since lastPurchaseItem is cleared below, a repeated event for the same
            // purchase fails the equals check.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || !purchase.getSkus().get(0).equals(lastPurchaseItem)) return;
            // Example: items_large_pack adds 30 hints and 30 buckets; any other matching id adds
            // 10 of each.
            int amount = lastPurchaseItem.equals("items_large_pack") ? LARGE_PACK : SMALL_PACK;
            lastPurchaseItem = null;
            ObjectBoxUtils.updateHint(amount);
            ObjectBoxUtils.updateBucket(amount);
            // Consuming the purchase lets the same pack be bought again; the consume result is not
            // looked at.
            BillingManager.getInstance().billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), (consumed, token) -> { });
            showCounts();
            // The coloring page behind redraws its own counts.
            if (activity instanceof PlayArea) ((PlayArea) activity).refreshAssets();
        } else if (purchaseEntity.getCode() == 5) {
            ProfileUtils.setPrefEnabled(activity); // an owned vip, restored while the shop is open
        }
    }

    private void showCounts() {
        ((TextView) findViewById(R.id.tv_hint)).setText(ProfileUtils.getUserAssetsHint(activity));
        ((TextView) findViewById(R.id.tv_bucket)).setText(ProfileUtils.getUserAssetsBucket(activity));
    }

    private void bindPacks() {
        ProductCache products = ProductCache.getInstance();
        findViewById(R.id.small_pack).setOnClickListener(new SmallPackClickListener(this, products.findProduct("items_small_pack")));
        // Listeners are replaced on every bind, each holding the product found at that moment.
        findViewById(R.id.large_pack).setOnClickListener(new LargePackClickListener(this, products.findProduct("items_large_pack")));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregisters so the closed dialog gets no more billing events. The PlayArea is refreshed
        // again in case rewards changed the counts.
        EventBus.getDefault().unregister(this);
        if (activity instanceof PlayArea) ((PlayArea) activity).refreshAssets();
    }
}
