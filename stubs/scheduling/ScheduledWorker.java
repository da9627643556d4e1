// Stand-in for a shrunk SDK worker that runs its job on its own handler (outside code, not available here).
package scheduling;

import android.os.Handler;

public class ScheduledWorker {
    public final Handler dispatcher;
    public final Runnable job;

    public ScheduledWorker(Handler dispatcher, Runnable job) {
        this.dispatcher = dispatcher;
        this.job = job;
    }
}
