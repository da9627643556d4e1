// Stand-in for FileDownloader's URL connection helper (outside code, not available here): only the members this app calls.
package connection;

public final class UrlConnection {
    public static class Configuration {
        public int connectTimeout;
        public int readTimeout;
    }

    public static class Creator {
        public final Configuration configuration;

        public Creator(Configuration configuration) {
            this.configuration = configuration;
        }
    }
}
