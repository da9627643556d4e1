/*
 * Handles the rate-us click of SettingsDialog and offers open, a shared helper that fires a VIEW
 * intent for any url; PrivacyPolicyClickListener uses it too.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dialog.SettingsDialog;

/** Settings click, kind 4: rate us opens the app's store page. */
public final class ViewAction implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // target must be a SettingsDialog, else the cast fails.
        Context context = ((SettingsDialog) target).activity;
        open(context, "market://details?id=" + context.getPackageName());
    }

    /** Opens the url in whatever app handles it; nothing happens when none does. */
    public static void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a context that is not an Activity start the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
