/*
 * Exit confirmation dialog. onCreate inflates exit_paint_dialog, wires the quit and cancel text
 * buttons through TapHandler and, unless the profile pref is set, loads a native ad into
 * ads_native. dismiss counts a click and drops the listener and button references, so those fields
 * are null after dismiss.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.callbacks.CallbackAdapter2;
import app.tap.TapHandler;
import app.listener.DialogListener;
import ads.AdDisplayer;
import app.profile.ProfileUtils;

import com.cat.paint.by.number.colorjoy.R;
import com.calvofen.jesus.Launcher;
import app.tap.PageTapAction;

/**
 * Dialog shown when the user tries to exit the app.
 */
public final class ExitDialog extends Dialog implements View.OnClickListener {

    public DialogListener quitListener;

    @Override
    public void dismiss() {
        super.dismiss();
        Launcher.clickCount++;
        quitListener = null;
        quitButton = null;
        cancelButton = null;
    }

    // UI components
    public TextView quitButton;
    public TextView cancelButton;

    public final Activity activity;

    public ExitDialog(Activity context) {
        super(context, R.style.pop_dialog_screen);
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_paint_dialog);

        // Find views
        quitButton = (TextView) findViewById(R.id.exit_dialog_quit);
        cancelButton = (TextView) findViewById(R.id.exit_dialog_cancel);

        // Set up listeners using TapHandler
        TapHandler quitHandler = new TapHandler();
        // The quit and cancel buttons each get their own TapHandler; the action objects receive
        // this dialog and a code.
        quitHandler.attach(quitButton, new PageTapAction(this, 17));

        TapHandler cancelHandler = new TapHandler();
        cancelHandler.attach(cancelButton, new CallbackAdapter2(this, 14));

        // Show a native ad unless the pref is enabled
        if (!ProfileUtils.isPrefEnabled(activity)) {
            AdDisplayer.showNativeAd(activity,
                    (FrameLayout) findViewById(R.id.ads_native),
                    android.coloring.tm.monetize.R.layout.dialog_ad_unified,
                    "exitGameApp");
        }
    }
}
