// Stand-in for the datatransport work initializer (outside code, not available here): only the members this app calls.
package scheduling;

import persistence.EventStore;

public class StartupScheduler {
    public final EventStore store;
    public final Scheduler scheduler;

    public StartupScheduler(EventStore store, Scheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }

    public interface Scheduler {
        void schedule(Object context, int attempt);
    }
}
