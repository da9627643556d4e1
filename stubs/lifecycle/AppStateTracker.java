// Stand-in for Firebase Performance's app state monitor (outside code, not available here): only the members this app calls.
package lifecycle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AppStateTracker {
    private static AppStateTracker instance;
    public final List<WeakReference<?>> callbacks = new ArrayList<>();

    public static synchronized AppStateTracker getInstance() {
        if (instance == null) {
            instance = new AppStateTracker();
        }
        return instance;
    }

    public void register(WeakReference<?> callback) {
        synchronized (callbacks) {
            callbacks.add(callback);
        }
    }
}
