/*
 * Click listener that dispatches on a type code. Type 0 requests image storage access for the
 * completed-picture screen, types 1 and 2 forward the click and its view to static helpers, and
 * any other type opens the shading colour picker from the settings dialog.
 */
package app.callbacks;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.cat.paint.by.number.colorjoy.R;
import com.calvofen.jesus.Completed;
import com.calvofen.jesus.Launcher;
import com.vungle.ads.p0_2;

import app.dialog.ColorPickerDialog;
import app.dialog.SettingsDialog;
import app.event.ActivityCallback;
import app.permissions.PermissionHelper;

public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (type) {
            case 0:
                Completed completed = (Completed) target;
                // getClass throws NullPointerException for a null target before the click is
                // counted.
                completed.getClass();
                Launcher.clickCount++;
                // From Android 13, READ_MEDIA_IMAGES replaces WRITE_EXTERNAL_STORAGE. Each branch
                // passes its own result callback: AdReward type 0 on newer releases and
                // ActivityCallback on older ones.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionHelper.with(completed)
                            .permissions(Manifest.permission.READ_MEDIA_IMAGES)
                            .request(new AdReward(completed, 0));
                } else {
                    PermissionHelper.with(completed)
                            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request(new ActivityCallback(completed));
                }
                break;
            case 1:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.d(
                        (com.applovin.impl.mediation.debugger.ui.testmode.a_2) target, view);
                break;
            case 2:
                p0_2.c((p0_2) target, view);
                break;
            default:
                final SettingsDialog dialog = (SettingsDialog) target;
                dialog.getClass();
                Launcher.clickCount++;
                Activity activity = dialog.activity;
                final ColorPickerDialog colorPicker = new ColorPickerDialog(activity, R.style.pop_dialog_screen);
                colorPicker.activity = activity;
                colorPicker.setContentView(R.layout.dialog_shading_effect_setting);
                // Colour changes go to a ResultAdapter of type 10 bound to the settings dialog.
                colorPicker.colorChangeListener = new ResultAdapter(dialog, 10);
                colorPicker.show();
                break;
        }
    }
}
