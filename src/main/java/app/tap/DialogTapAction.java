/*
 * Each instance binds one target and one kind. run casts the target to the dialog type for that
 * kind, reads its listener, dismisses the dialog and then calls the listener. Any kind other than
 * 11 takes the WatchRewardConfirmDialog branch, so the target must match the kind or the cast
 * throws.
 */
package app.tap;

import app.dialog.BaseDialog;
import app.dialog.ConfirmDialog;
import app.dialog.WatchRewardConfirmDialog;
import app.listener.DialogListener;

/**
 * Tap actions of the app's dialogs by kind: 11 ConfirmDialog's cancel closes it (telling the
 * presenter), 12 WatchRewardConfirmDialog's watch button closes it and runs its action.
 */
public final class DialogTapAction implements TapHandler.ActionCallback {
    public final Object target;
    public final int kind;

    public DialogTapAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 11) {
            ConfirmDialog dialog = (ConfirmDialog) target;
            // The listener is read before dismissing and called after, so the dialog is already
            // closed when the listener runs.
            DialogListener presenter = dialog.presenter;
            dialog.dismiss();
            if (presenter != null) presenter.onCancel();
        } else {
            WatchRewardConfirmDialog dialog = (WatchRewardConfirmDialog) target;
            BaseDialog.ActionCallback action = dialog.actionListener;
            dialog.dismiss();
            if (action != null) action.onAction();
        }
    }
}
