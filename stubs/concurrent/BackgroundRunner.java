// Stand-in for OkHttp's shared background task runner (library internals, not available here): only the members this app calls.
package concurrent;

import java.util.concurrent.Executors;

public final class BackgroundRunner extends TaskScheduler {
    public static final BackgroundRunner instance = new BackgroundRunner();

    private BackgroundRunner() {
        // Non-daemon threads here; OkHttp's are daemon.
        super(new Backend(Executors.newCachedThreadPool()));
    }
}
