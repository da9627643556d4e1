// Stand-in for FileDownloader's init parameters (outside code, not available here): only the members this app calls.
package downloader;

import connection.UrlConnection;

public class DownloadParams {
    // The maker is kept and read later, so settings made on it after construction still count.
    public final Maker maker;

    public DownloadParams(Maker maker) {
        this.maker = maker;
    }

    public static class Maker {
        public UrlConnection.Creator connectionCreator;
    }
}
