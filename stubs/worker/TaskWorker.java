// Stand-in for a shrunk SDK task worker (outside code, not available here): only the members this app calls.
package worker;

import java.util.concurrent.ConcurrentLinkedQueue;

public class TaskWorker {
    public final ConcurrentLinkedQueue<Runnable> pending = new ConcurrentLinkedQueue<>();

    public static void runPending(TaskWorker worker) {
        for (Runnable r; (r = worker.pending.poll()) != null; ) {
            r.run();
        }
    }
}
