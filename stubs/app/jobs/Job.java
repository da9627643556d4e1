// Stand-in for an SDK's work queue internals (the SDK branches of RunnableTask).
package app.jobs;

/** One queued job; tells its queue when done so the next can start. */
public abstract class Job implements Runnable {
    public JobQueue queue;

    protected abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } finally {
            if (queue != null) queue.finished(this);
        }
    }
}
