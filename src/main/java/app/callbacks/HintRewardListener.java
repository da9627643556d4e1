/*
 * Links a dismiss callback to the stored hint count of one PlayArea.
 */
package app.callbacks;

import com.calvofen.jesus.PlayArea;
import com.calvofen.jesus.orm.ObjectBoxUtils;

import app.dialog.BaseDialog;

/** After the hint reward ad was watched: one hint more, shown at once. */
public final class HintRewardListener implements BaseDialog.DismissCallback {
    public final PlayArea area;

    public HintRewardListener(PlayArea area) {
        this.area = area;
    }

    @Override
    public void onDismiss() {
        ObjectBoxUtils.updateHint(1);
        // Redraws the page so the count shown matches the store.
        area.refreshAssets();
    }
}
