/*
 * Confirm dialog for restarting a work. It shows the restart tip, closes on the close icon, and on
 * a tap of the bottom area hands itself to AdBridge with kind 2.
 */
package app.mywork;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.cat.paint.by.number.colorjoy.R;

import app.callbacks.AdBridge;
import app.dialog.BaseDialog;
import app.tap.TapHandler;

/** Asks before a work starts again from scratch; confirming clears it and opens it (AdBridge kind 2). */
public final class RestartDialog extends BaseDialog {
    public final Activity activity;
    public final String itemId;

    public RestartDialog(Activity activity, String itemId) {
        super(activity);
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_restart);
        ((TextView) findViewById(R.id.dialog_confirm_message)).setText(R.string.appa_restart_tips);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // The cast picks the ActionCallback form of attach for the lambda; AdBridge gets this
        // dialog and kind 2.
        new TapHandler().attach(findViewById(R.id.layout_bottom), (TapHandler.ActionCallback) () -> new AdBridge(this, 2).onConfirm());
    }
}
