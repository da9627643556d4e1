/*
 * Keeps at most one loading dialog in a static field, so whichever page needs to close it can
 * reach it.
 */
package data;

import android.app.Dialog;

/** The one loading dialog shown before an ad, kept across page restarts so it can be closed. */
public final class LoadingDialogHolder {
    public static Dialog loadingDialog;
}
