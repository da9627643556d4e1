/*
 * Each instance binds one target and one kind. The switch casts the target to the type that
 * belongs to that kind. Dialog kinds dismiss first and then call the listener read beforehand.
 * Every kind not listed, 18 included, falls to the default branch, which only dismisses a
 * WatchRewardConfirmDialog.
 */
package app.tap;

import com.calvofen.jesus.Completed;

import app.dialog.AppInstallDialog;
import app.dialog.ExitDialog;
import app.dialog.WatchRewardConfirmDialog;
import app.listener.DialogListener;

/**
 * Tap actions of the app's pages by kind: 1 Completed's action button leaves the page,
 * 16 AppInstallDialog's install confirms, 17 ExitDialog's quit confirms, 18 WatchRewardConfirmDialog's
 * cancel closes it.
 */
public final class PageTapAction implements TapHandler.ActionCallback {
    public final Object target;
    public final int kind;

    public PageTapAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((Completed) target).finishWithResult();
                break;
            case 16: {
                AppInstallDialog dialog = (AppInstallDialog) target;
                DialogListener listener = dialog.controller;
                dialog.dismiss();
                if (listener != null) listener.onConfirm();
                break;
            }
            case 17: {
                ExitDialog dialog = (ExitDialog) target;
                DialogListener listener = dialog.quitListener;
                dialog.dismiss();
                if (listener != null) listener.onConfirm();
                break;
            }
            default:
                ((WatchRewardConfirmDialog) target).dismiss();
        }
    }
}
