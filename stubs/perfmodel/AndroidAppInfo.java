// Stand-in for Firebase Performance's Android app info message (outside code, not available here): only the members this app calls.
package perfmodel;

import android.os.Build;

public class AndroidAppInfo {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public String packageName;
        public String sdkVersion;
        public String versionName;

        public Builder setPackageName(String name) { packageName = name; return this; }
        public Builder applySdkVersion() { sdkVersion = String.valueOf(Build.VERSION.SDK_INT); return this; }
        public Builder setVersionName(String name) { versionName = name; return this; }
    }
}
