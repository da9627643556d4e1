/*
 * Base for popups using the pop_dialog_screen style; it keeps the constructing Context for
 * subclasses and declares two single-method callbacks, one for an action and one for a dismissal.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.cat.paint.by.number.colorjoy.R;

public abstract class BaseDialog extends Dialog {
    public final Context context;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.pop_dialog_screen);
        this.context = context;
    }

    public interface ActionCallback {
        void onAction();
    }

    public interface DismissCallback {
        void onDismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
