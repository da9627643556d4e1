/*
 * Mostly forwards to Analytics and ObjectBoxUtils. clearProgress deletes the stored row for an
 * item, then deletes the directory named by that item id under the storage root, using deleteDir's
 * depth-first removal.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import com.calvofen.jesus.orm.ObjectBoxUtils;

import java.io.File;

import storage.StorageDirs;
import util.Analytics;

/** Small helpers for works, events and files. */
public final class AppUtils {
    private AppUtils() {
    }

    /** The page can still take work (not finishing, not destroyed). */
    public static boolean canProceed(Activity activity) {
        // Defers entirely to Analytics.isReady.
        return Analytics.isReady(activity);
    }

    /** Forgets a work's progress: its stored row and its saved files. */
    public static void clearProgress(Context context, String itemId) {
        ObjectBoxUtils.deletePaintingItem(itemId);
        deleteDir(new File(StorageDirs.getRootPath(context), itemId));
    }

    public static void logEvent(String event) {
        Analytics.logEvent(event);
    }

    public static void logEventWithValue(String event, String value) {
        Analytics.logEvent(event, value);
    }

    /** Deletes the directory's contents and then the directory itself. */
    public static boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) deleteDir(child);
                else child.delete();
            }
        }
        return dir.delete();
    }
}
