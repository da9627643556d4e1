// Stand-in for the datatransport uploader (outside code, not available here): only the members this app calls.
package scheduling;

import java.util.concurrent.ConcurrentLinkedQueue;

public class Uploader {
    public final WorkQueue workQueue = new WorkQueue();

    public static class WorkQueue {
        public final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();

        public void drain() {
            for (Runnable r; (r = tasks.poll()) != null; ) {
                r.run();
            }
        }
    }
}
