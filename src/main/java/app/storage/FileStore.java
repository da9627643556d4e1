package app.storage;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Writes small text files under the app's files directory (set by init). */
public class FileStore {
    public static File root;
    public final File filesDir;

    public FileStore(Context context) {
        filesDir = context.getFilesDir();
        if (root == null) root = filesDir;
    }

    public static void write(String name, String text) throws IOException {
        if (root == null) throw new IOException("no store");
        try (FileOutputStream out = new FileOutputStream(new File(root, name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
