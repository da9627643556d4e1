/*
 * Handles a click on the native ad dialog's action button. It posts a DismissDialogTask for the
 * dialog to run 2000 ms later, then splits dialog.url on "|" and passes the two parts to
 * Analytics.openLink with the dialog's context and WebView. Finally it logs a link-click event for
 * the banner source.
 */
package app.dialog;

import android.os.Handler;
import android.view.View;

import util.Analytics;

/**
 * Listener for the action button click in the dialog.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final NativeAdDialog owner;

    public ActionClickListener(NativeAdDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NativeAdDialog dialog = this.owner;

        try {
            new Handler().postDelayed(new DismissDialogTask(dialog, 5), 2000L);

            // A url of "a|b" yields ["a","b"]. Without a "|" the array has one element and the
            // method returns, but the dismiss has already been scheduled.
            String[] linkParts = dialog.url.split("\\|");
            if (linkParts.length < 2) {
                return;
            }

            Analytics.openLink(dialog.hostContext, dialog.webView, linkParts[0], linkParts[1]);
            Analytics.logEvent("track_link_click", dialog.bannerSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
