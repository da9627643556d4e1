/*
 * Static one-call wrappers around platform APIs: fixed-pattern date-time formatters, notification
 * channel lookup and creation, broadcast receiver registration with flags, an in-memory dex class
 * loader, and small bitmap and canvas helpers. None of them keeps state, and each formatter method
 * builds a new formatter on every call.
 */
package app.callbacks;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.calvofen.jesus.PlayArea;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;
import java.time.format.DateTimeFormatter;

public final class AppUtils {
    /**
     * The three date-time patterns differ only in field order and separator, and HH is the 24-hour
     * clock in all of them.
     */
    public static DateTimeFormatter createSlashDateTimeFormatter() {
        return DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
    }

    public static DateTimeFormatter createUsDateTimeFormatter() {
        return DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss");
    }

    public static DateTimeFormatter createIsoDateTimeFormatter() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    }

    public static NotificationChannel getOfflineNotificationChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this id has been created.
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    public static NotificationChannel createAvailabilityChannel(String string) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH. The channel exists only after it is
        // passed to createNotificationChannel.
        return new NotificationChannel("com.google.android.gms.availability", string, 4);
    }

    public static Intent registerStickyReceiver(Context context, IntentFilter intentFilter) {
        // With a null receiver nothing is registered. The call only returns the current sticky
        // broadcast that matches the filter, or null.
        return context.registerReceiver(null, intentFilter, 4);
    }

    public static InMemoryDexClassLoader createInMemoryDexLoader(ByteBuffer byteBuffer, ClassLoader classLoader) {
        return new InMemoryDexClassLoader(byteBuffer, classLoader);
    }

    public static DateTimeFormatter createDashDateFormatter() {
        return DateTimeFormatter.ofPattern("dd-MM-yyyy");
    }

    public static void registerReceiverWithFlags(Context context, BroadcastReceiver broadcastReceiver,
                                                 IntentFilter intentFilter, int flags) {
        context.registerReceiver(broadcastReceiver, intentFilter, flags);
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    public static void registerAreaReceiver(PlayArea playArea, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so other apps cannot deliver broadcasts to this
        // receiver.
        playArea.registerReceiver(broadcastReceiver, intentFilter, 4);
    }
}
