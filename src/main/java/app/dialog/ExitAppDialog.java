/*
 * Shows an exit bottom sheet that closes on outside touch or back, with an exit action and a key
 * listener wired in onCreate. show() makes the window full width once displayed and, unless
 * ProfileUtils.isPrefEnabled reports true for the activity, fills the ads_native view with a
 * native ad tagged "exitApp".
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import ads.AdDisplayer;
import app.callbacks.ClickHandler;
import app.profile.ProfileUtils;

import com.cat.paint.by.number.colorjoy.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ExitAppDialog extends BottomSheetDialog {
    public final Activity activity;

    public ExitAppDialog(@NonNull Activity activity) {
        // A static helper picks the theme because instance code cannot run before the super
        // constructor call.
        super(activity, resolveBottomSheetTheme(activity));
        this.activity = activity;
    }

    // The theme's bottom sheet dialog style if it sets one, else the default light one.
    private static int resolveBottomSheetTheme(Activity activity) {
        TypedValue typedValue = new TypedValue();
        // Passing true resolves references, so resourceId names the final style rather than an
        // attribute reference.
        if (activity.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, typedValue, true)) {
            return typedValue.resourceId;
        }
        return R.style.Theme_Design_Light_BottomSheetDialog;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        try {
            // requestFeature throws once content exists, so
            // a failure is logged and creation goes on.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.dialog_exit_app);
        findViewById(R.id.tvExit).setOnClickListener(new ClickHandler(this, 3));
        setOnKeyListener(new ExitKeyListener(this));
    }

    @Override
    public final void show() {
        super.show();
        // Applied after super.show(), once onCreate has run, making the window span the screen
        // width and only as tall as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Activity activity2 = this.activity;
        if (!ProfileUtils.isPrefEnabled(activity2)) {
            AdDisplayer.showNativeAd(activity2, findViewById(R.id.ads_native), android.coloring.tm.monetize.R.layout.dialog_ad_unified, "exitApp");
        }
    }
}
