// Stand-in for a shrunk SDK queued operation (outside code, not available here): only the members this app calls.
package operations;

import java.util.ArrayDeque;

public abstract class Operation {
    public Queue queue;

    public abstract void run();

    public static class Queue {
        public final ArrayDeque<Operation> pending = new ArrayDeque<>();
        public Operation current;

        /** Runs the pending operations one after another; current is null again when done. */
        public void runNext() {
            while ((current = pending.poll()) != null) {
                current.run();
            }
        }
    }
}
