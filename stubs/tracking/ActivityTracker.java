// Stand-in for an SDK's activity tracker (outside code, not available here): only the members this app calls.
package tracking;

import android.app.Application;
import listeners.LifecycleListener;

public class ActivityTracker {
    public Application application;
    public ActivityCallbacks callbacks;
    public LifecycleListener listener;
}
