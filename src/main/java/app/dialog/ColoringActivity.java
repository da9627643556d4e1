package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.calvofen.jesus.PlayArea;
import com.cat.paint.by.number.colorjoy.R;

import app.profile.ProfileUtils;
import app.tap.TapHandler;

/**
 * The reward shop over the coloring page: hint and bucket counts, a rewarded ad offer for each,
 * and the two item packs.
 */
public final class ColoringActivity extends BaseDialog {
    public final Activity activity;
    public String lastPurchaseItem;

    public ColoringActivity(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_coloring);
        ((TextView) findViewById(R.id.tv_hint)).setText(ProfileUtils.getUserAssetsHint(activity));
        ((TextView) findViewById(R.id.tv_bucket)).setText(ProfileUtils.getUserAssetsBucket(activity));
        new TapHandler().attach(findViewById(R.id.reward_hint), new RewardHintListener(this));
        new TapHandler().attach(findViewById(R.id.reward_bucket), new RewardBucketListener(this));
        com.facebook.internal.r_2 products = com.facebook.internal.r_2.c();
        findViewById(R.id.small_pack).setOnClickListener(new SmallPackClickListener(this, products.e("items_small_pack")));
        findViewById(R.id.large_pack).setOnClickListener(new LargePackClickListener(this, products.e("items_large_pack")));
        findViewById(R.id.close).setOnClickListener(new DismissClickListener(this));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (activity instanceof PlayArea) ((PlayArea) activity).refreshAssets();
    }
}
