// Stand-in for Firebase Performance's application info message (outside code, not available here): only the members this app calls.
package perfmodel;

public class AppInfo {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public String appId;
        public AndroidAppInfo.Builder androidAppInfo;

        public Builder setAppId(String appId) { this.appId = appId; return this; }
        public Builder setAndroidAppInfo(AndroidAppInfo.Builder info) { androidAppInfo = info; return this; }
    }
}
