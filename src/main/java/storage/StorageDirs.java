/*
 * Returns the absolute path of the works folder in internal storage, creating the folder on the
 * first call.
 */
package storage;

import android.content.Context;

import java.io.File;

/** Where the user's work is kept: one folder per picture under the app's files dir. */
public final class StorageDirs {
    public static String getRootPath(Context context) {
        File root = new File(context.getFilesDir(), "works");
        if (!root.exists()) root.mkdirs();
        return root.getAbsolutePath();
    }
}
