// Stand-in for Firebase Performance's transport manager (outside code, not available here): only the members this app calls.
package transport;

import android.content.Context;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import lifecycle.AppStateTracker;
import perfmodel.AppInfo;

public class TransportController {
    public static TransportController instance;
    public App firebaseApp;
    public Context appContext;
    public String packageName;
    public config.PerfConfig configResolver;
    public EventRateLimiter rateLimiter;
    public AppStateTracker appStateMonitor;
    public LogTransport logTransport;
    public Object transportFactoryProvider;
    public AppInfo.Builder appInfoBuilder;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final ConcurrentLinkedQueue<Object> pendingEvents = new ConcurrentLinkedQueue<>();
    public Executor executor;

    /** The Firebase app the controller reports for. */
    public static class App {
        public final Context context;
        public final Options options;
        public boolean deleted;

        public App(Context context, String applicationId) {
            this.context = context;
            this.options = new Options(applicationId);
        }

        public void checkNotDeleted() {
            if (deleted) throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public static class Options {
        public final String applicationId;

        /**
         * Accepts a null or blank id in this stub, unlike FirebaseOptions, which fails with
         * "ApplicationId must be set."
         */
        Options(String applicationId) {
            this.applicationId = applicationId;
        }
    }
}
