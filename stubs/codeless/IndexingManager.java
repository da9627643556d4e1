// Stand-in for the Facebook SDK codeless indexing manager (outside code, not available here): only the members this app calls.
package codeless;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class IndexingManager {
    public static final AtomicBoolean appIndexingEnabled = new AtomicBoolean(false);
    public static String deviceSessionId;
    public static ScreenIndexer screenIndexer;
    public static volatile boolean checkingSession;

    public static synchronized String currentDeviceSessionId() {
        if (deviceSessionId == null) {
            deviceSessionId = UUID.randomUUID().toString();
        }
        return deviceSessionId;
    }

    public interface ScreenIndexer {
        void schedule();
    }
}
