// Stand-in for an SDK's pending result (the SDK branch of RunnableTask).
package app.async;

/** A result that arrives later; waiters are released once it is completed. */
public class PendingResult {
    private Object value;
    private boolean done;

    public synchronized void complete(Object value) {
        this.value = value;
        done = true;
        notifyAll();
    }

    public synchronized Object await() throws InterruptedException {
        while (!done) wait();
        return value;
    }
}
