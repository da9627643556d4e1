/*
 * Shows a non-cancelable prompt with a caller-supplied message, a close icon that dismisses it and
 * a tappable bottom area. View lookup, the message text and the close listener all sit in one try
 * block, so a failure there skips the steps after it; the bottom tap action is attached afterwards
 * either way.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callbacks.CallbackAdapter2;
import app.listener.DialogListener;
import app.tap.TapHandler;

import com.cat.paint.by.number.colorjoy.R;

public final class DeleteConfirmDialog extends Dialog {
    public LinearLayout bottomLayout;
    public DialogListener controller;
    public ImageView closeButton;
    public final String message;

    public DeleteConfirmDialog(Context context, String message) {
        super(context, R.style.pop_dialog_screen);
        this.message = message;
    }

    @Override
    public final void dismiss() {
        // The window closes before the bottom layout and controller references are released.
        super.dismiss();
        this.bottomLayout = null;
        this.controller = null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_delete);
        setCancelable(false);
        try {
            this.bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
            this.closeButton = (ImageView) findViewById(R.id.iv_close);
            ((TextView) findViewById(R.id.dialog_confirm_message)).setText(this.message);
            this.closeButton.setOnClickListener(new DeleteDismissListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        new TapHandler().attach(this.bottomLayout, new CallbackAdapter2(this, 13));
    }
}
