// Stand-in for Firebase Performance's log source flag (the SDK branch of DispatchRunnable).
package config;

import java.util.HashMap;
import java.util.Map;

/** The flag naming the log source performance events go to, chosen by a remote value. */
public final class LogSourceFlag {
    public static LogSourceFlag instance;
    public static final Map<Long, String> logSourceNames = new HashMap<>();

    static {
        logSourceNames.put(461L, "FIREPERF_AUTOPUSH");
        logSourceNames.put(462L, "FIREPERF");
        logSourceNames.put(675L, "FIREPERF_INTERNAL_LOW");
        logSourceNames.put(676L, "FIREPERF_INTERNAL_HIGH");
    }

    public String deviceCacheKey() {
        return "com.google.firebase.perf.LogSourceName";
    }
}
