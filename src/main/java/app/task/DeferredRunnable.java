/*
 * Holds a target and a kind for a later run; only kind 1 does anything, dismissing the target as a
 * Dialog, and any other kind does nothing.
 */
package app.task;

import android.app.Dialog;

/** Runs a dialog step later: kind 1 dismisses the dialog. */
public final class DeferredRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) ((Dialog) target).dismiss();
    }
}
