// Stand-in for an SDK's work queue internals (the SDK branches of RunnableTask).
package app.jobs;

import java.util.ArrayDeque;

/** Runs queued jobs one after another. */
public final class JobQueue {
    public final ArrayDeque<Job> pending = new ArrayDeque<>();
    public Job current;

    public void runNext() {
        current = pending.poll();
        if (current != null) current.run();
    }

    void finished(Job job) {
        if (current == job) current = null;
        if (current == null && !pending.isEmpty()) runNext();
    }
}
