/*
 * A gift dialog whose claim button is, in this class, the only path to rewardListener.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;

import com.cat.paint.by.number.colorjoy.R;

import util.Analytics;

/** Offers a gift; claiming it closes the dialog and grants the reward through rewardListener. */
public final class RewardDialog extends BaseDialog {
    public final Activity activity;
    public boolean fromProgress;
    public BaseDialog.ActionCallback rewardListener;

    public RewardDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_reward);
        findViewById(R.id.reward_claim).setOnClickListener(v -> {
            // The listener is taken before dismiss, so the dialog closes before the reward runs. A
            // null listener still logs the claim.
            BaseDialog.ActionCallback listener = rewardListener;
            dismiss();
            if (listener != null) listener.onAction();
            // fromProgress picks the event name, e.g. true logs progress_reward_claim.
            Analytics.logEvent(fromProgress ? "progress_reward_claim" : "reward_claim");
        });
    }
}
