// Stand-in for a shrunk SDK worker runnable (outside code, not available here): runs the worker's job.
package work;

import scheduling.ScheduledWorker;

public class WorkRunnable implements Runnable {
    private final ScheduledWorker worker;

    public WorkRunnable(ScheduledWorker worker, int kind) {
        this.worker = worker;
    }

    @Override
    public void run() {
        worker.job.run();
    }
}
