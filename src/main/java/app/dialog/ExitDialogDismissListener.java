/*
 * Click listener that dismisses the ColorPickerDialog given at construction, whatever view was
 * clicked.
 */
package app.dialog;

import android.view.View;

public final class ExitDialogDismissListener implements View.OnClickListener {
    public final ColorPickerDialog dialog;

    public ExitDialogDismissListener(ColorPickerDialog colorPickerDialog) {
        this.dialog = colorPickerDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
