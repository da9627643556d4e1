/*
 * A themed dialog whose layout holds the policy text; the caller supplies the theme.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.cat.paint.by.number.colorjoy.R;

/** Shows the privacy policy text; the close button or back dismisses it. */
public final class MenuDialog extends Dialog {
    public final Activity activity;

    public MenuDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_menu);
        // The close button dismisses; back is left to Dialog's default cancel.
        findViewById(R.id.menu_close).setOnClickListener(v -> dismiss());
    }
}
