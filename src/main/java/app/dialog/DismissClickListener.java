/*
 * Forwards a click to dismiss on the ColoringActivity it was built with, and does nothing else.
 */
package app.dialog;

import android.view.View;

/**
 * Listener for dialog dismiss click.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final ColoringActivity owner;

    public DismissClickListener(ColoringActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
