/*
 * Every helper reads or writes the private app_prefs file. getString returns null for a missing
 * key, which callers take to mean not set.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings and small flags, kept in one SharedPreferences file. */
public final class PrefsUtils {
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return getPrefs(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background, but the next get already sees the new value.
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }
}
