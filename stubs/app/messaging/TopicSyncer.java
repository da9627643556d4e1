// Stand-in for Firebase Messaging's topic sync (the SDK branch of MultiListener).
package app.messaging;

import java.util.ArrayDeque;
import java.util.Timer;
import java.util.TimerTask;

/** Syncs pending topic (un)subscriptions; one sync runs at a time. */
public class TopicSyncer {
    public final Store store = new Store();
    public boolean syncRunning;

    public synchronized void scheduleSync(long delayMs) {
        syncRunning = true;
        new Timer(true).schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (TopicSyncer.this) {
                    while (store.nextOperation() != null) store.pending.poll();
                    syncRunning = false;
                }
            }
        }, delayMs);
    }

    /** Pending topic operations in order. */
    public static class Store {
        final ArrayDeque<String> pending = new ArrayDeque<>();

        public synchronized String nextOperation() {
            return pending.peek();
        }

        public synchronized void add(String operation) {
            pending.add(operation);
        }
    }
}
