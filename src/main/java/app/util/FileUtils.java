/*
 * Reads whole files as UTF-8 text through one shared read helper. Internal files yield null when
 * missing or unreadable, while asset reads throw IOException to the caller. cleanup empties a
 * directory by deleting plain files and passing subdirectories to AppUtils.deleteDir.
 */
package app.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

/** Reads text files and cleans directories. */
public final class FileUtils {
    private FileUtils() {
    }

    /** The text of a file in the app's files directory, or null when it is missing. */
    public static String readInternalFile(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        // A missing file returns null without opening it; an IOException during reading also
        // returns null, so callers cannot tell the two cases apart.
        if (!file.exists()) return null;
        try (InputStream in = new FileInputStream(file)) {
            return read(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static String readAssetFile(Context context, String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            return read(in);
        }
    }

    /** Deletes everything inside the directory (a path string or a File), keeping the directory. */
    public static void cleanup(Object dir) {
        // Anything other than a File is turned into a path through its toString. A null argument,
        // a path that is not a directory, or an unlistable directory leaves everything untouched.
        if (dir == null) return;
        File file = dir instanceof File ? (File) dir : new File(dir.toString());
        File[] children = file.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) AppUtils.deleteDir(child);
            else child.delete();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        // All bytes are decoded at once, so a multi-byte UTF-8 character split across two reads
        // still decodes correctly.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
