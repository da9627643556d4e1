/*
 * Creates the reminder notification channel. Channels exist only from Android 8, so older versions
 * return at once. Creating a channel whose id already exists leaves it in place, so start can run
 * on every launch.
 */
package services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** Sets up the app's background services at start: the channel its reminder notifications use. */
public final class ServiceBootstrap {
    public static final String CHANNEL_ID = "notify";

    public static void start(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_DEFAULT));
    }
}
