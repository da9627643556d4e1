// Stand-in for an SDK's lifecycle registry (outside code, not available here): only the members this app calls.
package lifecycle;

import android.app.Application;
import listeners.LifecycleListener;

public final class LifecycleManager {
    public static LifecycleListener listener;
    public static Application application;
    public static Object tracker;
}
