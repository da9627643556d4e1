/*
 * Runs start-up work picked by kind once the user enters the app; only kind 0 does anything.
 */
package callbacks;

import com.calvofen.jesus.Launcher;

import app.callbacks.TaskRunner;

/** Work once the user has entered the app; kind 0 connects the store (TaskRunner's billing start). */
public final class LaunchTask implements Runnable {
    public final Launcher launcher;
    public final int kind;

    public LaunchTask(Launcher launcher, int kind) {
        this.launcher = launcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A new TaskRunner is built on every run; any kind other than 0 is ignored.
        if (kind == 0) new TaskRunner(launcher, 0).run();
    }
}
