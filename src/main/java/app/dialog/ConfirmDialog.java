/*
 * Shows a non-cancelable yes/cancel prompt with a caller-supplied message. onCreate looks up the
 * two buttons and sets the text inside a try block, then gives each button its own tap action and
 * code. dismiss closes the window first and only then releases the button and presenter
 * references.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import app.callbacks.MultiListener;
import app.listener.DialogListener;
import app.tap.TapHandler;

import com.cat.paint.by.number.colorjoy.R;
import app.tap.DialogTapAction;

public final class ConfirmDialog extends Dialog {
    public TextView yesButton;
    public TextView cancelButton;
    public DialogListener presenter;
    public final String message;

    public ConfirmDialog(Context context, String message) {
        super(context, R.style.pop_dialog_screen);
        this.message = message;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        this.yesButton = null;
        this.cancelButton = null;
        this.presenter = null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_confirm);
        // Back presses and outside touches are ignored, leaving the tap handlers below or an
        // explicit dismiss() call to close the prompt.
        setCancelable(false);
        try {
            this.yesButton = (TextView) findViewById(R.id.dialog_confirm_yes);
            this.cancelButton = (TextView) findViewById(R.id.dialog_confirm_cancel);
            ((TextView) findViewById(R.id.dialog_confirm_message)).setText(this.message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new TapHandler().attach(this.yesButton, new MultiListener(this, 14));
        new TapHandler().attach(this.cancelButton, new DialogTapAction(this, 11));
    }
}
