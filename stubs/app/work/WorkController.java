// Stand-in for an SDK's work queue internals (the SDK branches of RunnableTask).
package app.work;

import app.jobs.JobQueue;

/** Queues its work so that one job runs at a time. */
public class WorkController {
    public final JobQueue jobQueue = new JobQueue();
    public int runs;

    public void work() {
        runs++;
    }
}
