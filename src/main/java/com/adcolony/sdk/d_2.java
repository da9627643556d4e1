// The app's own code under a shrinker's name (not the AdColony SDK): a delayed step of its dialogs.
package com.adcolony.sdk;

import android.app.Dialog;

/** Delayed step of the app's dialogs: kind 5 closes the NativeAdDialog after its link opened. */
public final class d_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        Dialog dialog = (Dialog) target;
        if (dialog.isShowing()) dialog.dismiss();
    }
}
