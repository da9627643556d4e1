// Stand-in for the Facebook SDK's report file store (the SDK branches of MultiListener and SettingsCacheReader).
package app.storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import sdk.FacebookSdk;

/** Writes small text files under the app's files directory. */
public class FileStore {
    public static void write(String name, String text) throws IOException {
        File root = FacebookSdk.getApplicationContext().getFilesDir();
        try (FileOutputStream out = new FileOutputStream(new File(root, name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
