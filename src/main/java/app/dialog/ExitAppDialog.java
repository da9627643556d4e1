package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ads.AdDisplayer;
import app.callbacks.ClickHandler;
import app.profile.ProfileUtils;

import com.cat.paint.by.number.colorjoy.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet for leaving the app. Each time it shows, it loads a native ad unless
 * ProfileUtils.isPrefEnabled is true.
 */
public final class ExitAppDialog extends BottomSheetDialog {
    public final Activity activity;

    public ExitAppDialog(@NonNull Activity activity2) {
        // The theme is resolved in a static helper, because it must be known before the superclass
        // constructor runs.
        super(activity2, resolveBottomSheetTheme(activity2));
        this.activity = activity2;
    }

    // The theme's bottom sheet dialog style if it sets one, else the default light one.
    private static int resolveBottomSheetTheme(Activity activity2) {
        TypedValue typedValue = new TypedValue();
        if (activity2.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, typedValue, true)) {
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
            // Feature 1 is Window.FEATURE_NO_TITLE. requestFeature throws once content exists, so
            // a failure is logged and creation goes on.
            requestWindowFeature(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.dialog_exit_app);
        findViewById(R.id.tvExit).setOnClickListener(new ClickHandler(this, 3));
        // ExitKeyListener receives this dialog's key events.
        setOnKeyListener(new ExitKeyListener(this));
    }

    @Override
    public final void show() {
        super.show();
        // Full width and wrap-content height. This is set after super.show(), so it applies after
        // the first show has run onCreate.
        getWindow().setLayout(-1, -2);
        Activity activity2 = this.activity;
        if (!ProfileUtils.isPrefEnabled(activity2)) {
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.ads_native);
            int i = android.coloring.tm.monetize.R.layout.dialog_ad_unified;
            // The ad is requested on every show, tagged "exitApp".
            AdDisplayer.showNativeAd(activity2, frameLayout, i, "exitApp");
        }
    }
}
