/*
 * Dismisses its NativeAdDialog when the close button is clicked, through
 * NativeAdDialog.dismissSelf.
 */
package app.dialog;

import android.view.View;

/**
 * Listener for dialog close button click.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final NativeAdDialog owner;

    public CloseClickListener(NativeAdDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NativeAdDialog.dismissSelf(owner);
    }
}
