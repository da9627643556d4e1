// Stand-in for the Facebook SDK settings (outside code, not available here): only the members this app calls.
package sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class SdkSettings {
    public static String domain = "facebook.com";
    private static Executor executor;

    public static synchronized Executor getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }
}
