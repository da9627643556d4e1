/*
 * Runs one of three dialog follow-ups chosen by taskType, posted through a Handler by the dialogs
 * that create it. target must be the type its case casts to: NativeAdDialog for 0, RestartDialog
 * for 1, and WatchAdConfirmDialog for any other value. Otherwise run throws ClassCastException.
 */
package app.dialog;

import android.app.Dialog;

import app.util.ScheduledActions;

/**
 * Delayed task run for a dialog; the task type selects the action.
 */
public final class DelayedTask implements Runnable {
    public final int taskType;
    public final Dialog target;

    public DelayedTask(Dialog target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0:
                ScheduledActions.showDelayed(3000, ((NativeAdDialog) target).actionButton);
                break;
            case 1:
                ((RestartDialog) target).dismiss();
                break;
            default:
                ScheduledActions.showDelayed(2000, ((WatchAdConfirmDialog) target).actionButton);
                break;
        }
    }
}
