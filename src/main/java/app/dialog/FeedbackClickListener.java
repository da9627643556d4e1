/*
 * Opens a prefilled feedback mail from the settings dialog's activity.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cat.paint.by.number.colorjoy.R;

/** Settings click, kind 1: writes feedback by e-mail. */
public final class FeedbackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FeedbackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Activity activity = ((SettingsDialog) target).activity;
        // SENDTO with a mailto uri reaches only mail apps; the address comes from a string
        // resource.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.appa_feedback_email)));
        // The subject is the app name and the feedback word, joined by a space.
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " " + activity.getString(R.string.feedback));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // Without a mail app the exception is printed and the tap does nothing.
            e.printStackTrace();
        }
    }
}
