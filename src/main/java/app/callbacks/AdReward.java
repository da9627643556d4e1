/*
 * Two callbacks in one class, picked by how the object is used rather than by kind. c expects
 * target to be a Completed and onAction a PlayArea; a wrong target fails the cast.
 */
package app.callbacks;

import com.calvofen.jesus.Completed;
import com.calvofen.jesus.PlayArea;
import com.calvofen.jesus.orm.ObjectBoxUtils;

import app.dialog.BaseDialog;
import app.util.AppUtils;
import app.util.Notifier;

/**
 * Kind 0: the media permission answer of a Completed page (granted: save the image).
 * Kind 1: the progress reward of a PlayArea: two hints are added to the stored count.
 */
public final class AdReward implements id.a_2, BaseDialog.ActionCallback {
    public final Object target;
    public final int kind;

    public AdReward(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void c(boolean granted) {
        Completed completed = (Completed) target;
        // A failed check and a denied answer both show the failure notice instead of saving.
        if (granted && AppUtils.canProceed(completed)) {
            completed.generateImage(false);
        } else {
            Notifier.showFailure();
        }
    }

    @Override
    public void onAction() {
        PlayArea area = (PlayArea) target;
        ObjectBoxUtils.updateHint(2);
        // Redraws the page so the new hint count shows.
        area.refreshAssets();
    }
}
