// Stand-in for Firebase Remote Config's fetch handler (outside code, not available here): only the members this app calls.
package configs;

import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class ConfigFetcher {
    public final AtomicReference<Task<Object>> fetchedConfigs;
    public final AtomicReference<Task<Object>> activatedConfigs;
    public final Executor executor;

    public ConfigFetcher(Task<Object> fetched, Task<Object> activated, Executor executor) {
        this.fetchedConfigs = new AtomicReference<>(fetched);
        this.activatedConfigs = new AtomicReference<>(activated);
        this.executor = executor;
    }
}
