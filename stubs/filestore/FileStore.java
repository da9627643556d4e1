// Stand-in for Crashlytics' file store (outside code, not available here): only the members this app calls.
package filestore;

import java.io.File;

public class FileStore {
    public final File filesDir;

    public FileStore(File filesDir) {
        this.filesDir = filesDir;
    }
}
